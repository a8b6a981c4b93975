/*
 * Holds one chat message entry that carries an image, a replied-to message and a link with text,
 * as a plain value with no logic of its own. Every constructor property overrides a property
 * required by the implemented interfaces, so the same instance can be handled as an image, reply,
 * link or MyPublisherCommentUIModel message.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * As a data class, equals, hashCode and copy use all eleven constructor properties. Changing only
 * position or state through copy gives an instance that is not equal to the original.
 */
data class MyImageLinkReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
) : ImagePublisherCommentUIModel, ReplyMessageUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
