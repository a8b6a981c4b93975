/*
 * Holds the display data for one chat message that carries a contact, as an immutable value that
 * satisfies four UI-model interfaces at once. Every constructor property overrides a member
 * declared by those interfaces, so code written against any one of them can read this message
 * without knowing its concrete type. It matches the file variant beside it except for the contact
 * payload and the first supertype.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * As a data class, equals, hashCode and copy cover all fourteen properties, so a change to any one
 * of them, such as position, state or comments, makes a different value; senderUserAlias and
 * comments may be null.
 */
data class SingleContactMessageUIModel(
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
    override val senderId: UserId,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
    override val comments: CommentsUIModel?
) : ContactMessageUIModel,
    NotMyMessageUIModel, StackableMessage, MessageCommentsUIModel
