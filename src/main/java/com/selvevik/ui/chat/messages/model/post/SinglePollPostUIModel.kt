/*
 * Holds what is shown for a post that carries a poll, with the same metadata, ids, position,
 * timestamp and state fields as the other single posts, exposed through PollMessageUIModel and
 * NotMyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.PollMessageUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel

/**
 * If the poll compares unequal, the whole post is unequal; copy(poll = ...) replaces only the poll
 * and keeps every other field.
 */
data class SinglePollPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val poll: PollUIModel,
    override val comments: CommentsUIModel
) : PollMessageUIModel, NotMyPostUIModel
