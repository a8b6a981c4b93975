/*
 * Turns a stored poll record into a domain Poll whose state is a StateFlow fed by the message
 * database. The first state is built from the given record, and later states are rebuilt whenever
 * the owning message's poll changes. Vote flags, option counts and the auto-complete time are all
 * derived in createPollState.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.domain.attachments.entity.Poll
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import toothpick.InjectConstructor

@InjectConstructor
internal class PollMapperImpl(
    private val exceptionHandler: ExceptionHandler,
    private val messagesDBSource: MessagesDBSource,
) : PollMapper {

    override fun map(dto: PollDto): Poll {
        val state = trackState(dto)
        return dto.toEntity(state)
    }

    private fun PollDto.toEntity(state: StateFlow<Poll.State>) = Poll(
        question = question,
        availableMultiChoice = availableMultiChoice,
        isCompleted = isCompleted,
        state = state
    )

    /**
     * Messages with no poll, and missing messages, are dropped by mapNotNull. distinctUntilChanged
     * skips a rebuild when the poll record equals the last one. Errors go to exceptionHandler
     * through catchAll, and withState serves initialState until the database emits.
     */
    private fun trackState(dto: PollDto): StateFlow<Poll.State> {
        val initialState = dto.createPollState()
        return messagesDBSource.getMessageWithAttachments(dto.internalMessageId)
            .mapNotNull { it?.poll }
            .distinctUntilChanged()
            .map { poll -> poll.createPollState() }
            .catchAll(exceptionHandler)
            .withState(initialState)
    }

    private fun PollDto.createPollState() = Poll.State(
        options = statistics.options?.map { option ->
            val isVotedOption = myVotes?.any { myVote -> myVote == option.id } == true
            Poll.Option(
                text = option.text,
                numberOfVoters = option.numberOfVoters,
                hasMyVote = isVotedOption
            )
        } ?: emptyList(),
        numberOfVoters = statistics.numberOfVoters,
        autoComplete = when {
            availableAutoComplete -> {
                // lifetime must be non-null whenever availableAutoComplete is true, or !! throws.
                // For example, created at 1000 ms with a 60000 ms lifetime gives an end time of
                // 61000.
                val timestamp = createdDateInMillis + lifetime!!.countMilliseconds()
                Poll.AutoComplete.Enabled(timestamp)
            }
            else -> Poll.AutoComplete.Disabled
        },
    )
}
