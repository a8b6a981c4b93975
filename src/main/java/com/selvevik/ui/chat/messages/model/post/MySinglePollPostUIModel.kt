/*
 * Holds, with no logic of its own, a post's PollUIModel, comments and shared message fields,
 * filling the properties that PollMessageUIModel and MyPostUIModel declare.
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
 * The generated equals compares poll, state, position and every other constructor value, each by
 * its own equals; copy swaps single values, such as an updated poll, and keeps the rest.
 */
data class MySinglePollPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val poll: PollUIModel,
    override val comments: CommentsUIModel
) : PollMessageUIModel, MyPostUIModel
