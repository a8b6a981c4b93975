/*
 * Keeps one past-calls state row per account with a missed-calls count, the call id that count
 * starts from, and last seen and last synced seen ids. updateNumberOfMissedCalls and
 * updateLastSeenId each read the current row, create it when absent, then write a changed copy and
 * return whether the new value was taken. A seen id that reaches countFromId clears the count, and
 * a count starting below the seen id is refused. getPastCallsState streams the row as a Flow.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.PastCallsStateDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PastCallsStateDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(pastCall: PastCallsStateDto)

    /**
     * A new count is stored only if countFromId is not below the stored start nor below
     * lastSeenId; e.g. with lastSeenId 50, countFromId 40 returns false and keeps the old count,
     * while 60 is stored.
     */
    open suspend fun updateNumberOfMissedCalls(
        accountId: Long,
        numberOfMissedCalls: Long,
        countFromId: Long,
        isInitState: Boolean
    ): Boolean {
        val dto = getPastCallsStateOnce(accountId)

        if (dto == null) {
            _insert(
                PastCallsStateDto(
                    accountId = accountId,
                    isSyncFirstTime = isInitState,
                    lastSeenId = null,
                    lastSyncedSeenId = null,
                    numberOfMissedCalls = numberOfMissedCalls,
                    countFromId = countFromId
                )
            )
            return true
        }

        // Even when the count is refused, isInitState still sets isSyncFirstTime, so the
        // first-sync flag is kept.
        if (dto.countFromId != null && dto.countFromId > countFromId) {
            if (isInitState) {
                _insert(dto.copy(isSyncFirstTime = true))
            }
            return false
        }

        if (dto.lastSeenId != null && dto.lastSeenId > countFromId) {
            if (isInitState) {
                _insert(dto.copy(isSyncFirstTime = true))
            }
            return false
        }

        // isSyncFirstTime can only turn on here, never off; lastSeenId and lastSyncedSeenId keep
        // their stored values.
        _insert(
            dto.copy(
                isSyncFirstTime = dto.isSyncFirstTime || isInitState,
                numberOfMissedCalls = numberOfMissedCalls,
                countFromId = countFromId
            )
        )

        return true
    }

    @Query("SELECT * FROM past_calls_state_table WHERE accountId = :accountId")
    abstract fun getPastCallsState(accountId: Long): Flow<PastCallsStateDto?>

    @Query("SELECT * FROM past_calls_state_table WHERE accountId = :accountId")
    abstract suspend fun getPastCallsStateOnce(accountId: Long): PastCallsStateDto?

    @Query("UPDATE past_calls_state_table SET lastSyncedSeenId = :lastSyncedSeenId WHERE accountId = :accountId")
    abstract suspend fun updateLastSyncedSeenId(accountId: Long, lastSyncedSeenId: Long)

    /**
     * Moves lastSeenId forward only and returns false when the new id is not greater than the
     * stored one.
     */
    open suspend fun updateLastSeenId(accountId: Long, lastSeenId: Long): Boolean {
        val dto = getPastCallsStateOnce(accountId)
        if (dto == null) {
            _insert(
                PastCallsStateDto(
                    accountId = accountId,
                    isSyncFirstTime = false,
                    lastSeenId = lastSeenId,
                    lastSyncedSeenId = null,
                    numberOfMissedCalls = null,
                    countFromId = null
                )
            )
            return true
        }

        // An equal id counts as no change, e.g. stored 20 and new 20 returns false.
        if (dto.lastSeenId != null && dto.lastSeenId >= lastSeenId) {
            return false
        }

        // The seen id is still below where counting starts, so the count stays; e.g. countFromId
        // 30 with lastSeenId 25 keeps it, and a null countFromId falls through to the reset.
        if (dto.countFromId != null && dto.countFromId > lastSeenId) {
            _insert(
                dto.copy(
                    lastSeenId = lastSeenId
                )
            )
            return true
        }

        // The missed-calls counter is reset once the seen id reaches its starting point
        _insert(
            dto.copy(
                lastSeenId = lastSeenId,
                numberOfMissedCalls = null,
                countFromId = null
            )
        )
        return true
    }

}
