/*
 * Runs three poll actions (finish, cancel my vote, vote) on a poll attached to a message given by
 * its internal id. Each action first reads the poll's global id and the message's global id from
 * the local database, then calls the poll API on the IO dispatcher, then applies the same change
 * to the local message store. A missing poll row, message row or global id throws before any
 * request is sent. Local writes run only if the API call returns without throwing.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dao.attachments.PollDao
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.domain.chat.messages.PollMessageRepository
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.PollSpaceControllerApi
import com.selvevik.network.api.models.CancelVoteRequest
import com.selvevik.network.api.models.FinishPollRequest
import com.selvevik.network.api.models.VoteRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

/**
 * Toothpick supplies the constructor arguments; the environment is used only to tag the
 * message-updated event.
 */
@InjectConstructor
class PollMessageRepositoryImpl(
    private val environment: Environment,
    private val pollDao: PollDao,
    private val messagesDBSource: MessagesDBSource,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    private val pollSpaceControllerApi: PollSpaceControllerApi
) : PollMessageRepository {

    override suspend fun finishPoll(internalMessageId: InternalMessageId) {
        // The `!!` throws NullPointerException when no poll row exists, and requireNotNull throws
        // IllegalArgumentException when the row has no global poll id.
        val globalPollId = requireNotNull(pollDao.getPollByInternalMessageId(internalMessageId.value)!!.globalPollId)
        val globalMessageId = requireNotNull(getGlobalMessageId(internalMessageId))

        // Only the network request is moved to Dispatchers.IO; the database reads above run in the
        // caller's context.
        withContext(Dispatchers.IO) {
            pollSpaceControllerApi.finishPoll(
                FinishPollRequest(
                    pollId = globalPollId.pollId,
                    messageId = globalMessageId.messageInChatId,
                    groupId = globalMessageId.chatId
                )
            )
        }
        // The update event is emitted only when the database source reports true, so listeners are
        // not notified when it returns false.
        if (messagesDBSource.finishPoll(globalPollId)) {
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
        }
    }

    override suspend fun cancelMyVote(internalMessageId: InternalMessageId) {
        val pollDto = pollDao.getPollByInternalMessageId(internalMessageId.value)!!
        val globalPollId = requireNotNull(pollDto.globalPollId)
        val globalMessageId = requireNotNull(getGlobalMessageId(internalMessageId))

        withContext(Dispatchers.IO) {
            pollSpaceControllerApi.cancelVote(
                CancelVoteRequest(
                    pollId = globalPollId.pollId,
                    messageId = globalMessageId.messageInChatId,
                    groupId = globalMessageId.chatId
                )
            )
        }
        // No update event is emitted here, unlike finishPoll.
        messagesDBSource.removeMyVotes(globalPollId)
    }

    override suspend fun sendVote(internalMessageId: InternalMessageId, optionIndexes: List<Int>) {
        val globalMessageId = requireNotNull(getGlobalMessageId(internalMessageId))

        val pollDto = pollDao.getPollByInternalMessageId(internalMessageId.value)!!
        val globalPollId = requireNotNull(pollDto.globalPollId)

        // Map the chosen option positions to the ids of those options, skipping options without an id
        val selectedOptionIds = pollDto.statistics.options
            ?.filterIndexed { index, _ -> optionIndexes.contains(index) }
            ?.mapNotNull(PollDto.Option::id)
            .orEmpty()

        // Example: options with ids 7, null, 9 and optionIndexes [1, 2, 5] send only [9]. Index 1
        // has no id and index 5 is out of range. When nothing matches, an empty list is still
        // sent.
        withContext(Dispatchers.IO) {
            pollSpaceControllerApi.vote(
                VoteRequest(
                    pollId = globalPollId.pollId,
                    messageId = globalMessageId.messageInChatId,
                    groupId = globalMessageId.chatId,
                    options = selectedOptionIds
                )
            )
        }
        // The same filtered ids that were sent are stored as the user's votes.
        messagesDBSource.addMyVotes(globalPollId, selectedOptionIds)
    }

    /**
     * Throws when the message row is missing. Returns null only when the message exists without a
     * global id, and callers reject that case with requireNotNull.
     */
    private suspend fun getGlobalMessageId(internalMessageId: InternalMessageId): GlobalMessageIdDto? =
        messagesDBSource.getMessageWithAttachmentsOnce(internalMessageId.value)!!.message.globalId
}
