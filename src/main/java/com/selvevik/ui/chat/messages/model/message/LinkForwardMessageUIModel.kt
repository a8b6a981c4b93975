/*
 * Holds the fields for a message that has both a link and a forward component, all as read-only
 * properties. Its constructor properties implement LinkMessageUIModel, NotMyMessageUIModel,
 * StackableMessage, ForwardMessageUIModel and MessageCommentsUIModel together, so one object
 * serves wherever any of these five types is expected. As a data class, it also gets field-based
 * equals, hashCode, copy and component functions.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Every one of the sixteen properties is an override, so the class adds no members of its own.
 * senderUserAlias and comments are the only nullable ones, and two instances are equal only when
 * all sixteen values match.
 */
data class LinkForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderUserName: UserNameUIModel,
    override val senderUserAlias: UserAliasUIModel?,
    override val avatar: AvatarImage,
    override val isP2PChat: Boolean,
    override val forward: ForwardUIModel,
    override val senderId: UserId,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val comments: CommentsUIModel?,
) : LinkMessageUIModel, NotMyMessageUIModel, StackableMessage, ForwardMessageUIModel, MessageCommentsUIModel
