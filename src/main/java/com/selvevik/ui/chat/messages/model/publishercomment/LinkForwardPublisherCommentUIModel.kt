/*
 * Holds one chat message as an immutable value: a publisher comment that combines a link preview,
 * a forwarded-message block and a channel avatar and name. Every constructor field is an override,
 * so the type adds no state of its own beyond what LinkMessageUIModel,
 * NotMyPublisherCommentUIModel and ForwardMessageUIModel declare.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, two instances with equal fields are equal and hash alike, and copy can swap one
 * field, such as state, while keeping the others.
 */
data class LinkForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : LinkMessageUIModel, NotMyPublisherCommentUIModel, ForwardMessageUIModel
