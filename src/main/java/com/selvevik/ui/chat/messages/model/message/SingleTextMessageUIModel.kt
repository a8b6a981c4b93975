/*
 * Holds the data for showing one text message in a chat list: its ids, position and creation time,
 * sender name, alias and avatar, the text, its MessageState and optional comments. It has no logic
 * of its own. Every property overrides one declared by the implemented interfaces, so adding a
 * member to any of them means adding a matching constructor parameter here.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.useralias.UserAliasUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.kit.user.avatar.AvatarImage

/**
 * Being a data class, equals, hashCode and copy use every constructor property, so instances that
 * differ only in state or comments are unequal. senderUserAlias and comments may be null. Unlike
 * SingleVideoMessageUIModel, it also implements StackableMessage.
 */
data class SingleTextMessageUIModel(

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

    override val comments: CommentsUIModel?

) : TextMessageUIModel, NotMyMessageUIModel, StackableMessage, MessageCommentsUIModel
