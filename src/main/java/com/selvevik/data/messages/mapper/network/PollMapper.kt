package com.selvevik.data.messages.mapper.network

import com.selvevik.common.ktx.milliseconds
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.Poll
import com.selvevik.network.api.models.PollStatistics

internal fun Message.toDbPoll(internalMessageId: Long): PollDto? {
    // A deleted message gives no poll row, even if the payload still carries a poll.
    if (deleted) return null
    val networkPoll = poll ?: return null
    // Poll.Status.valueOf throws on a status string the enum lacks, so an unknown status fails the
    // whole mapping rather than counting as unfinished.
    return PollDto(
            id = GlobalPollIdDto(networkPoll.id, networkPoll.originalGroup.groupId),
            messageId = internalMessageId,
            title = networkPoll.title,
            multiChoice = networkPoll.settings.multiChoice,
            finished = Poll.Status.valueOf(networkPoll.status) == Poll.Status.FINISHED,
            date = date,
            hasTimer = networkPoll.countDownMillis != null,
            timer = networkPoll.countDownMillis?.milliseconds(),
            statistics = networkPoll.pollStatistics.toDb(),
            userOptions = networkPoll.userOptions
    )
}

fun PollStatistics.toDb() : PollDto.Statistics {
    return PollDto.Statistics(
        lastUpdated,
        optionsStatistics.map { PollDto.Option(it.optionId, it.title, it.totalVotes) },
        uniqueVotersCount
    )
}
