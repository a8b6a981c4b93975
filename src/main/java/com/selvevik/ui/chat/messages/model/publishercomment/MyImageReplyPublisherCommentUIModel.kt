/*
 * Holds one chat message entry that carries an image and a replied-to message, with only read-only
 * properties and no logic. Unlike the link variant it has no link or text and does not implement
 * LinkMessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel

/**
 * The generated equals, hashCode and copy cover all nine constructor properties. Adding a property
 * here changes equality wherever these instances are compared.
 */
data class MyImageReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val repliedMessage: RepliedMessageUIModel,
) : ImagePublisherCommentUIModel, ReplyMessageUIModel, MyPublisherCommentUIModel
