package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Emojis-comment to the post sent by current user.
 *
 * @property metadata is metadata.
 * @property chatStateId is cache chat id.
 * @property id is global id of a message.
 * @property internalId is internal message id.
 * @property position is order's position in chat.
 * @property emojis is emojis model.
 * @property createdDateInMillis is create date in milliseconds.
 * @property state is current Message state.
 *  */
data class MyEmojisPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        val emojis: EmojisUIModel,
        val state: MessageState)
    : MyPublisherCommentUIModel
