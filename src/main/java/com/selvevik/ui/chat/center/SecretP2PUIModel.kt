/*
 * Secret P2P center state: the intro flag plus its SecretP2P.Access for messages.
 */
package com.selvevik.ui.chat.center

import com.selvevik.domain.chat.entity.SecretP2P

internal data class SecretP2PUIModel(
    val isChatIntroNotShowed: Boolean,
    val accessToMessages: SecretP2P.Access,
) : ChatCenterStateUIModel
