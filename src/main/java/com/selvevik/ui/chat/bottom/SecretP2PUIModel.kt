/*
 * Wraps one SecretP2P; values typed as the interface are boxed.
 */
package com.selvevik.ui.chat.bottom

import com.selvevik.domain.chat.entity.SecretP2P

@JvmInline
value class SecretP2PUIModel(
    val secretP2P: SecretP2P,
) : ChatBottomStateUIModel
