/*
 * Immutable UI-layer record for a message whose content is an EmojisUIModel and which is typed as
 * a NotMyMessageUIModel. Besides the emojis it carries sender name, optional alias, avatar, sender
 * id, position, creation time in milliseconds, MessageState and an optional comments block. Every
 * constructor property is declared override, so each one satisfies a member of one of the four
 * interfaces it implements, and the instance can be handled through any of them.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * As a data class, its generated equals, hashCode and copy cover all fourteen constructor
 * properties. Two instances with the same id are therefore unequal once any other field differs,
 * such as a new state or changed emojis. comments and senderUserAlias may be null, while emojis
 * may not.
 */
data class NotMyEmojisCommentsMessageUIModel(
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
    override val comments: CommentsUIModel?,
    override val emojis: EmojisUIModel,
    override val state: MessageState,
) : NotMyMessageUIModel, StackableMessage, MessageCommentsUIModel, EmojisMessageUIModel
