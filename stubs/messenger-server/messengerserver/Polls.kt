/*
 * Stand-in server, messages area: polls (PollSpaceControllerApi). A poll is a message of its chat (Messages.kt)
 * that carries its id; its options, votes and state live here and are read into the message for each viewer,
 * with that viewer's own votes. Votes and the end of a poll reach the members of every chat it was sent or
 * forwarded to, with the event types of the program's PollEventsProcessor.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.models.CancelVoteRequest
import com.selvevik.network.api.models.FinishPollRequest
import com.selvevik.network.api.models.MessageMetadata
import com.selvevik.network.api.models.Poll
import com.selvevik.network.api.models.PollGroup
import com.selvevik.network.api.models.PollOption
import com.selvevik.network.api.models.PollOptionStatistics
import com.selvevik.network.api.models.PollResponse
import com.selvevik.network.api.models.PollSettings
import com.selvevik.network.api.models.PollStatistics
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherPollFinishedPayload
import com.selvevik.network.api.models.PusherPollMyVotePayload
import com.selvevik.network.api.models.PusherPollStatisticsUpdatePayload
import com.selvevik.network.api.models.SendPollMessageRequest
import com.selvevik.network.api.models.VoteRequest

class Polls(private val store: Store, private val messages: Messages) {

    private class State(
        val id: Long,
        val title: String,
        val options: List<Pair<Long, String>>,
        val settings: PollSettings,
        val countDownMillis: Long?,
        val createdBy: Long,
        val origin: PollGroup,
    ) {
        val groups = mutableListOf(origin)
        val votes = LinkedHashMap<Long, List<Long>>()
        var finished = false
        var lastUpdated = System.currentTimeMillis()
    }

    private val polls = HashMap<Long, State>()

    fun createPoll(request: SendPollMessageRequest): PollResponse {
        val poll = request.poll
        if (poll.title.isBlank() || poll.options.size < 2 || poll.options.any { it.title.isBlank() }) {
            throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        }
        val user = caller().user.id
        val pollId = store.nextId()
        val sent = messages.send(request.groupId, request.peerId, request.clientRandomId, request.replyMsgId) { message ->
            val state = State(
                pollId, poll.title, poll.options.map { store.nextId() to it.title },
                PollSettings(poll.settings.anonymous, poll.settings.multiChoice), poll.countDownMillis, user,
                PollGroup(caller().space, message.groupId, message.id),
            )
            polls[pollId] = state
            state.countDownMillis?.let { messages.later(it) { finish(state) } }
            message.copy(pollId = pollId, metadata = MessageMetadata(MessageMetadata.Type.POLL.value))
        }
        return PollResponse(sent.messageId, pollFor(pollId, user)!!)
    }

    fun vote(request: VoteRequest) {
        val user = caller().user.id
        val state = active(request.pollId, request.groupId, request.messageId)
        val options = request.options.distinct()
        if (options.any { id -> state.options.none { it.first == id } } || (!state.settings.multiChoice && options.size > 1)) {
            throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        }
        if (options.isEmpty()) state.votes.remove(user) else state.votes[user] = options
        voted(state, user, EventType.POLL_MY_VOTE)
    }

    fun cancelVote(request: CancelVoteRequest) {
        val user = caller().user.id
        val state = active(request.pollId, request.groupId, request.messageId)
        if (state.votes.remove(user) != null) voted(state, user, EventType.POLL_MY_VOTE_CANCEL)
    }

    fun finishPoll(request: FinishPollRequest) {
        val state = active(request.pollId, request.groupId, request.messageId)
        if (state.createdBy != caller().user.id) throw ServerError(403)
        finish(state)
    }

    /** The poll [pollId] as [viewer] sees it: with the viewer's own votes (none for a null viewer). */
    fun pollFor(pollId: Long, viewer: Long?): Poll? = polls[pollId]?.let { state ->
        val statistics = statistics(state)
        Poll(
            id = state.id,
            title = state.title,
            options = state.options.map { (id, title) -> PollOption(id, title, statistics.optionsStatistics.first { it.optionId == id }.totalVotes) },
            settings = state.settings,
            pollGroups = state.groups.toList(),
            originalGroup = state.origin,
            status = (if (state.finished) Poll.Status.FINISHED else Poll.Status.ACTIVE).value,
            uniqueVotersCount = statistics.uniqueVotersCount,
            lastUpdated = state.lastUpdated,
            userOptions = viewer?.let { state.votes[it] }.orEmpty(),
            pollStatistics = statistics,
            countDownMillis = state.countDownMillis,
        )
    }

    /** The poll [pollId] was forwarded as the message [messageId] of the chat [groupId]. */
    fun forwarded(pollId: Long, spaceId: Long, groupId: Long, messageId: Long) {
        polls[pollId]?.groups?.add(PollGroup(spaceId, groupId, messageId))
    }

    private fun active(pollId: Long, groupId: Long, messageId: Long): State {
        val state = polls[pollId]?.takeIf { s -> s.groups.any { it.groupId == groupId && it.messageId == messageId } }
            ?: throw ServerError(400, RequestExceptionType.MESSAGE_DOES_NOT_EXIST)
        store.chats.memberChat(caller().user, groupId)
        if (state.finished) throw ServerError(403)
        return state
    }

    private fun voted(state: State, user: Long, type: EventType) {
        state.lastUpdated = System.currentTimeMillis()
        val statistics = statistics(state)
        store.sse.push(listOf(user), type, PusherPollMyVotePayload(state.id, state.lastUpdated, statistics, state.votes[user].orEmpty(), state.groups.toList(), state.origin))
        toMembers(state, EventType.POLL_STATISTICS_UPDATE, PusherPollStatisticsUpdatePayload(state.id, state.lastUpdated, statistics, state.groups.toList(), state.origin))
    }

    private fun finish(state: State) {
        if (state.finished) return
        state.finished = true
        state.lastUpdated = System.currentTimeMillis()
        toMembers(state, EventType.POLL_FINISH, PusherPollFinishedPayload(state.id, state.lastUpdated, statistics(state), state.groups.toList(), state.origin))
    }

    private fun toMembers(state: State, type: EventType, payload: Any) =
        state.groups.forEach { store.sse.push(store.chats.members(it.groupId), type, payload, it.workspaceId, it.groupId) }

    private fun statistics(state: State): PollStatistics {
        val voters = state.votes.size.toLong()
        return PollStatistics(
            uniqueVotersCount = voters,
            optionsStatistics = state.options.map { (id, title) ->
                val votes = state.votes.values.count { id in it }.toLong()
                PollOptionStatistics(id, title, votes, if (voters == 0L) 0 else Math.round(votes * 100.0 / voters).toInt())
            },
            lastUpdated = state.lastUpdated,
        )
    }
}
