/*
 * Carries the display data for a chat message with text and one link. It is an immutable data
 * class whose constructor supplies every member of the four interfaces it implements. It holds no
 * logic of its own, and every value comes from whoever constructs it.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Equality and hashCode span all fifteen properties, so a changed state, text, link or comments
 * yields an unequal instance, and updates go through copy(). Unlike SingleImageMessageUIModel, it
 * also implements StackableMessage. Only senderUserAlias and comments are nullable here.
 */
data class SingleLinkMessageUIModel(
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
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val comments: CommentsUIModel?,
) : LinkMessageUIModel,
    NotMyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
