/*
 * Holds one chat message as an immutable value: a publisher comment that combines a link preview,
 * the message it replies to, and a channel avatar and name. It has the same fields, in the same
 * order, as the forward variant, except that repliedMessage takes the place of forward and
 * ReplyMessageUIModel takes the place of ForwardMessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Every parameter overrides an interface property, so code that sees only LinkMessageUIModel or
 * ReplyMessageUIModel reads these values directly. Equality and hashing compare all twelve fields.
 */
data class LinkReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : LinkMessageUIModel, NotMyPublisherCommentUIModel, ReplyMessageUIModel
