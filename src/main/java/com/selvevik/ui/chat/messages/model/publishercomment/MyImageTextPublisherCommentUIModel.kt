/*
 * Holds the same values as MyImageTextForwardPublisherCommentUIModel except for the forward
 * property. It therefore implements only the image, text and MyPublisherCommentUIModel contracts.
 * As a data class, its equality and copy cover its nine fields.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * All nine parameters override interface properties and have no defaults, so each must be passed
 * explicitly.
 */
data class MyImageTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val text: MessageText
) : ImagePublisherCommentUIModel, TextMessageUIModel, MyPublisherCommentUIModel
