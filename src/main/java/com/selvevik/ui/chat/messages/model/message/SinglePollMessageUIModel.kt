/*
 * Holds, as one immutable value, what a message row needs to show a poll along with sender
 * details, delivery state and optional comments. It has the same sender, position and state fields
 * as the multimedia model, but carries a single poll value instead of a media list.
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
import com.selvevik.ui.message.component.poll.model.PollUIModel

/**
 * Unlike the multimedia model, this type also implements StackableMessage, so checks for that
 * interface treat the two differently. Equality compares all fourteen values, so whether two
 * instances match also depends on how PollUIModel defines equals; senderUserAlias and comments may
 * be null.
 */
data class SinglePollMessageUIModel(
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
    override val poll: PollUIModel,
    override val comments: CommentsUIModel?
) : PollMessageUIModel, NotMyMessageUIModel, StackableMessage, MessageCommentsUIModel
