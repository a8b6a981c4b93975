/*
 * Holds the display state for a chat message that combines an image, a link and text, with
 * optional comments. Every constructor value overrides a property from one of the five implemented
 * interfaces, so code written against any of those interfaces can read the same instance without
 * knowing this concrete type.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * As a data class, equals and hashCode compare all sixteen constructor values, so a change in
 * state or position alone makes two instances unequal; copy() derives an updated instance. Only
 * senderUserAlias and comments may be null.
 */
data class ImageLinkMessageUIModel(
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
    override val image: ImageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : ImageMessageUIModel,
    LinkMessageUIModel,
    NotMyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
