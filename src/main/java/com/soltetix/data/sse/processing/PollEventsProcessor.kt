/*
 * Writes poll updates from server events into the stored poll messages, finding each poll by its
 * id together with its original group id. The my-vote event also stores the current user's chosen
 * options. Only the finished event notifies listeners of a message update.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.mapper.network.toDb
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.PusherPollFinishedPayload
import com.selvevik.network.api.models.PusherPollMyVotePayload
import com.selvevik.network.api.models.PusherPollStatisticsUpdatePayload
import toothpick.InjectConstructor

@InjectConstructor
class PollEventsProcessor(
    private val environment: Environment,
    private val messagesDBSource: MessagesDBSource,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource
) {

    suspend fun process(payload: PusherPollMyVotePayload) {
        messagesDBSource.updateStatistics(
            globalPollId = GlobalPollIdDto(payload.id, payload.originalGroup.groupId),
            statistics = payload.pollStatistics.toDb(),
            myVotes = payload.userOptions
        )
    }

    suspend fun process(payload: PusherPollFinishedPayload) {
        // The result tells whether the stored poll was updated. It decides whether listeners are
        // notified.
        val updateSuccess = messagesDBSource.updateStatisticsAndFinish(
            globalPollId = GlobalPollIdDto(payload.id, payload.originalGroup.groupId),
            statistics = payload.pollStatistics.toDb()
        )

        if (updateSuccess) {
            // No event is emitted when the update fails, so observers refresh only when the stored
            // message changed.
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
        }
    }

    suspend fun process(payload: PusherPollStatisticsUpdatePayload) {
        messagesDBSource.updateStatistics(
            globalPollId = GlobalPollIdDto(payload.id, payload.originalGroup.groupId),
            statistics = payload.pollStatistics.toDb()
        )
    }
}
