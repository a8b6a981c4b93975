/*
 * Describes one image publisher comment of the "My" kind as an immutable value that serves as both
 * an ImagePublisherCommentUIModel and a MyPublisherCommentUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * All eight constructor values override supertype properties, so the generated equals, hashCode
 * and copy cover every one of them, metadata, position and image included.
 */
data class MySingleImagePublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,

        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,

        override val image: ImageUIModel
) : ImagePublisherCommentUIModel, MyPublisherCommentUIModel
