/*
 * Turns a network message's poll into the database poll record, and returns null when the message
 * is deleted or has no poll. PollStatistics.toDb supplies the nested statistics, copying each
 * option's id, title and vote total along with the last-update value and the unique voter count.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.common.ktx.milliseconds
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.Poll
import com.selvevik.network.api.models.PollStatistics

internal fun Message.toDbPoll(internalMessageId: Long): PollDto? {
    if (deleted) return null
    val networkPoll = poll ?: return null
    // Poll.Status.valueOf throws IllegalArgumentException when the status string matches no
    // constant. A non-null countdown marks the poll as auto-completing and is also stored as its
    // lifetime.
    return PollDto(
            globalPollId = GlobalPollIdDto(networkPoll.id, networkPoll.originalGroup.groupId),
            internalMessageId = internalMessageId,
            question = networkPoll.title,
            availableMultiChoice = networkPoll.settings.multiChoice,
            isCompleted = Poll.Status.valueOf(networkPoll.status) == Poll.Status.FINISHED,
            createdDateInMillis = date,
            availableAutoComplete = networkPoll.countDownMillis != null,
            lifetime = networkPoll.countDownMillis?.let { milliseconds(it) },
            statistics = networkPoll.pollStatistics.toDb(),
            myVotes = networkPoll.userOptions
    )
}

fun PollStatistics.toDb() : PollDto.Statistics {
    return PollDto.Statistics(
        lastUpdated,
        optionsStatistics.map { PollDto.Option(it.optionId, it.title, it.totalVotes) },
        uniqueVotersCount
    )
}
