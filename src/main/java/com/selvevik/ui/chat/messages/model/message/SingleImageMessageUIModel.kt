/*
 * Holds the display data for a chat message that carries one image. It is an immutable data class,
 * and each of its constructor values fills a member of one of the three message interfaces it
 * implements. Nothing is computed here, so callers build it and read it.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Being a data class, its equality and hashCode cover all fourteen properties, so a change in
 * state or comments alone makes an unequal instance. copy() is the way to produce an updated
 * message. Only senderUserAlias and comments may be null.
 */
data class SingleImageMessageUIModel(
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
    override val comments: CommentsUIModel?,
) : ImageMessageUIModel,
    NotMyMessageUIModel,
    MessageCommentsUIModel
