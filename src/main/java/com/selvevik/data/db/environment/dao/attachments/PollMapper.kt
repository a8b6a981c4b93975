/*
 * Extension functions that rebuild PollDto copies after the user's own votes or server statistics
 * change. mergeWithMyVotes and mergeWithRemoveMyVotes adjust voter counters locally. The list
 * merges use hasDiffInStatistics and hasDiffInMyVotes to drop any poll that would not change, so
 * callers get back only polls worth saving.
 */
package com.selvevik.data.db.environment.dao.attachments

import com.selvevik.data.db.environment.dto.attachments.PollDto

/**
 * Returns null when there is nothing to undo; otherwise clears myVotes and decrements counters
 * only when that is consistent.
 */
fun PollDto.mergeWithRemoveMyVotes(): PollDto? {
    val myVotes = myVotes
    if (myVotes.isNullOrEmpty()) {
        return null
    }
    val statistics = statistics
    var options = statistics.options
    // Counters are only decremented when none of the voted options is already at zero
    val newOptionsNeeded = statistics.numberOfVoters > 0L && options != null &&
            options.all { !myVotes.contains(it.id) || it.numberOfVoters > 0L }
    // Example: total voters 3 and voted option A at 2 become 2 and 1; if voted option A were at 0,
    // both counters stay as they are.
    if (newOptionsNeeded) {
        options = options?.map { option ->
            if (myVotes.contains(option.id)) {
                option.copy(numberOfVoters = (option.numberOfVoters - 1).coerceAtLeast(0))
            } else {
                option
            }
        }
    }
    return copy(
        statistics = statistics.copy(
            options = options,
            numberOfVoters =
            if (newOptionsNeeded) (statistics.numberOfVoters - 1).coerceAtLeast(0)
            else statistics.numberOfVoters
        ),
        myVotes = null
    )
}

/**
 * Each voted option gains one, but the total gains only one because it counts voters: myVotes [5,
 * 7] raises options 5 and 7 and the total by one each.
 */
fun PollDto.mergeWithMyVotes(myVotes: List<Long>): PollDto {
    val statistics = statistics
    return copy(
        statistics = statistics.copy(
            options = statistics.options?.map { option ->
                if (myVotes.contains(option.id)) {
                    option.copy(numberOfVoters = option.numberOfVoters + 1)
                } else {
                    option
                }
            },
            numberOfVoters = statistics.numberOfVoters + 1
        ),
        myVotes = myVotes
    )
}

/**
 * A poll is kept, with the new statistics, only when they count as newer; mapNotNull drops the
 * others.
 */
fun List<PollDto>.mergeWithStatistic(
    statistics: PollDto.Statistics
): List<PollDto> = mapNotNull { poll ->
    poll.takeIf { hasDiffInStatistics(it.statistics, statistics) }?.copy(statistics = statistics)
}

fun List<PollDto>.mergeWithStatisticAndMyVote(
    newStatistics: PollDto.Statistics,
    myVotes: List<Long>
): List<PollDto> = mapNotNull { poll ->
    val hasDiffInVotes = hasDiffInMyVotes(poll.myVotes, myVotes)
    val hasDiffInStatistics = hasDiffInStatistics(poll.statistics, newStatistics)
    // The two changes are applied independently, so a poll may get only new votes, only new
    // statistics, or both.
    if (hasDiffInVotes || hasDiffInStatistics) {
        poll
            .let {
                if (hasDiffInVotes) it.copy(myVotes = myVotes)
                else it
            }
            .let {
                if (hasDiffInStatistics) it.copy(statistics = newStatistics)
                else it
            }
    } else {
        null
    }
}

fun List<PollDto>.mergeWithStatisticAndFinish(
    newStatistics: PollDto.Statistics
): List<PollDto> = mapNotNull { poll ->
    val hasDiffInStatistics = hasDiffInStatistics(poll.statistics, newStatistics)
    // A poll is dropped only when it is already completed and the incoming statistics are not
    // newer.
    if (poll.isCompleted && !hasDiffInStatistics) {
        null
    } else {
        poll
            .let {
                if (!poll.isCompleted) it.copy(isCompleted = true)
                else it
            }
            .let {
                if (hasDiffInStatistics) it.copy(statistics = newStatistics)
                else it
            }
    }
}

/**
 * A null stored list means no votes, so an empty new list is not a difference.
 */
private fun hasDiffInMyVotes(old: List<Long>?, list: List<Long>): Boolean = when (old) {
    null -> list.isNotEmpty()
    else -> old != list
}

/**
 * Decides by update timestamps: no new timestamp means no difference, a new one over a missing old
 * one means a difference.
 */
private fun hasDiffInStatistics(old: PollDto.Statistics, statistics: PollDto.Statistics): Boolean {
    val oldTimestamp = old.updateTimestampInMillis
    val newTimestamp = statistics.updateTimestampInMillis
    return when {
        oldTimestamp == null && newTimestamp == null
                || oldTimestamp != null && newTimestamp == null -> false
        oldTimestamp == null && newTimestamp != null -> true
        else -> oldTimestamp!! <= newTimestamp!!
    }
}
