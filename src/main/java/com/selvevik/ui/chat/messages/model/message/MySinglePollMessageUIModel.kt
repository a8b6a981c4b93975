/*
 * Holds one poll message as an immutable value, and every constructor property overrides a member
 * of the four implemented interfaces, so code written against any of those interfaces can read
 * this instance without casting to it.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.message.component.poll.model.PollUIModel

/**
 * As a data class, equality covers all ten properties, so two instances that differ only in state
 * or comments are unequal; comments may be null, and copy() produces a changed version.
 */
data class MySinglePollMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val poll: PollUIModel,
    override val comments: CommentsUIModel?
) : PollMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
