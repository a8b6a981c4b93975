/*
 * Holds the UI state of a publisher comment that shows an image and carries forwarded-message
 * data, all set once through the constructor as read-only properties.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Implementing ImagePublisherCommentUIModel, ForwardMessageUIModel and MyPublisherCommentUIModel
 * lets code written against any of them accept this type; data-class equality compares all nine
 * properties.
 */
data class MyImageForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel
) :
    ImagePublisherCommentUIModel,
    ForwardMessageUIModel,
    MyPublisherCommentUIModel
