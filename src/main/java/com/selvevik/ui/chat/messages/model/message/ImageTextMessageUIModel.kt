/*
 * Holds everything needed to show one chat message that pairs an image with text: identity,
 * position, creation time, sender details, delivery state and optional comments. Every property
 * overrides a member of the implemented interfaces, so code written against any one of those
 * interfaces can accept this model.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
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
 * As a data class, equality and hashCode cover all fifteen constructor properties, so two
 * instances differ if even their state or comments differ. The sender alias and comments are
 * nullable and may be absent.
 */
data class ImageTextMessageUIModel(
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
    override val text: MessageText,
    override val comments: CommentsUIModel?,
) :
    ImageMessageUIModel,
    TextMessageUIModel,
    NotMyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
