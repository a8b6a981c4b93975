/*
 * Holds the immutable UI state for one chat message with an image, a link and text but no
 * forwarded content. It uses the same interfaces as the forward variant, minus
 * ForwardMessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * All ten properties are overrides, so ImagePublisherCommentUIModel, LinkMessageUIModel and
 * MyPublisherCommentUIModel fix the field set. Data-class equality covers every field, and copy
 * can replace one field while keeping the rest.
 */
data class MyImageLinkPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
) : ImagePublisherCommentUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
