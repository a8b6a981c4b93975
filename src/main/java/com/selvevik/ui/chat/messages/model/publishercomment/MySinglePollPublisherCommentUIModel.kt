/*
 * Holds one poll entry's display data as an immutable value that satisfies both PollMessageUIModel
 * and MyPublisherCommentUIModel, so code typed against either interface accepts it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.PollMessageUIModel
import com.selvevik.ui.message.component.poll.model.PollUIModel

/**
 * Every property overrides an interface member, so the class adds nothing of its own; the
 * generated equals, hashCode and copy cover all eight values, so a changed poll or state yields an
 * unequal instance.
 */
data class MySinglePollPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val poll: PollUIModel,
) : PollMessageUIModel, MyPublisherCommentUIModel
