/*
 * Reads poll rows that match a global poll id, changes them in memory and writes the changed rows
 * back. Every public method follows the same path: it fetches through getPollsByGlobalPollId and
 * returns an empty list at once if nothing matched. Otherwise it transforms the rows and saves
 * them through the list _insert with REPLACE, so each rewritten row overwrites the stored row with
 * the same primary key. Callers get back only the rows that were written, not the whole match set.
 */
package com.selvevik.data.db.environment.dao.attachments

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.dto.attachments.PollDto

/**
 * A global poll id (pollId plus chatId) is matched against the poll rows' own columns, which are
 * not unique, so one id can match several poll rows.
 */
@Dao
abstract class InternalPollDao {

    @Query("select * from polldto where pollId = :pollId and chatId = :chatId")
    /**
     * An unknown id gives an empty list.
     */
    protected abstract suspend fun _getPollsByGlobalPollId(pollId: Long, chatId: Long): List<PollDto>

    /**
     * Merges both the statistics and my votes into each matched row; the takeIf skips the insert
     * when the merge yields nothing, and that case also returns an empty list.
     */
    open suspend fun updateStatistics(globalPollId: GlobalPollIdDto, statistics: PollDto.Statistics, myVotes: List<Long>): List<PollDto> {
        val polls: List<PollDto> = getPollsByGlobalPollId(globalPollId)
        if (polls.isEmpty()) {
            return emptyList()
        } else {
            return polls.mergeWithStatisticAndMyVote(statistics, myVotes)
                .takeIf { it.isNotEmpty() }
                ?.also { _insert(it) }
                ?: emptyList()
        }
    }

    /**
     * Follows the same path as the overload above, but merges only the statistics.
     */
    open suspend fun updateStatistics(globalPollId: GlobalPollIdDto, statistics: PollDto.Statistics): List<PollDto> {
        val polls: List<PollDto> = getPollsByGlobalPollId(globalPollId)
        if (polls.isEmpty()) {
            return emptyList()
        } else {
            return polls.mergeWithStatistic(statistics)
                .takeIf { it.isNotEmpty() }
                ?.also { _insert(it) }
                ?: emptyList()
        }
    }

    /**
     * Follows the same path again, with mergeWithStatisticAndFinish in place of the plain merge.
     */
    open suspend fun updateStatisticsAndFinish(globalPollId: GlobalPollIdDto, statistics: PollDto.Statistics): List<PollDto> {
        val polls: List<PollDto> = getPollsByGlobalPollId(globalPollId)
        if (polls.isEmpty()) {
            return emptyList()
        } else {
            return polls.mergeWithStatisticAndFinish(statistics)
                .takeIf { it.isNotEmpty() }
                ?.also { _insert(it) }
                ?: emptyList()
        }
    }

    open suspend fun addMyVotes(globalPollId: GlobalPollIdDto, myVotes: List<Long>): List<PollDto> {
        val polls: List<PollDto> = getPollsByGlobalPollId(globalPollId)
        if (polls.isEmpty()) {
            return emptyList()
        } else {
            // Only polls without an existing vote of mine get the new votes
            return polls.filter { it.myVotes.isNullOrEmpty() }.map { it.mergeWithMyVotes(myVotes) }.also {
                // Unlike the statistics updates, this insert runs even if the filter left no rows;
                // the returned list holds only the polls that received votes.
                _insert(it)
            }
        }
    }

    open suspend fun removeMyVotes(globalPollId: GlobalPollIdDto): List<PollDto> {
        val polls: List<PollDto> = getPollsByGlobalPollId(globalPollId)
        if (polls.isEmpty()) {
            return emptyList()
        } else {
            // Rows for which mergeWithRemoveMyVotes returns null are dropped, so they are neither
            // rewritten nor returned.
            return polls.mapNotNull { it.mergeWithRemoveMyVotes() }.also {
                _insert(it)
            }
        }
    }

    open suspend fun finishPoll(globalPollId: GlobalPollIdDto): List<PollDto> {
        val polls: List<PollDto> = getPollsByGlobalPollId(globalPollId)
        if (polls.isEmpty()) {
            return emptyList()
        } else {
            // Already completed rows are skipped, so a second call for the same id writes nothing
            // new and returns an empty list.
            return polls.filter { !it.isCompleted }.map { it.copy(isCompleted = true) }.also {
                _insert(it)
            }
        }
    }

    private suspend fun getPollsByGlobalPollId(
        globalPollId: GlobalPollIdDto
    ): List<PollDto> {
        return _getPollsByGlobalPollId(globalPollId.pollId, globalPollId.chatId)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(poll: PollDto): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(polls: List<PollDto>): List<Long>
}
