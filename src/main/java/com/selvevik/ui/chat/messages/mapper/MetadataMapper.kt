/*
 * Builds per-message UI metadata, flagging whether a message is at either edge of the visible
 * range.
 */
package com.selvevik.ui.chat.messages.mapper

import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.VisibleMessagesRange
import com.selvevik.ui.chat.messages.model.ChatMessageMetadataUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Each flag is true only when the internalId equals that bound. For a range whose first and last
 * message are the same, that message gets both flags set.
 */
fun ChatMessage.toUIMetadata(visibleMessagesRange: VisibleMessagesRange): MessageUIModel.Metadata =
    ChatMessageMetadataUIModel(
        original = metadata,
        isFirstVisible = original.internalId == visibleMessagesRange.firstMessage,
        isLastVisible = original.internalId == visibleMessagesRange.lastMessage,
    )
