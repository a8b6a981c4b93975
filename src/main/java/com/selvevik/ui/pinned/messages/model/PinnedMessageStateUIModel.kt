/*
 * Pairs a domain pinned message with whether it may be unpinned.
 */
package com.selvevik.ui.pinned.messages.model

import com.selvevik.domain.chat.messages.entity.PinnedMessage

internal data class PinnedMessageStateUIModel(
    val message: PinnedMessage,
    val canUnpin: Boolean,
)
