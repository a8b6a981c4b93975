/*
 * Stores past calls keyed by pastCallId and pages through them newest first: getLastCalls gives
 * the first page, getCallsOlderFrom the next page below an id, and the count queries tell how many
 * rows exist or remain.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.PastCallDto

@Dao
interface PastCallDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pastCall: PastCallDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(pastCalls: List<PastCallDto>)

    /**
     * Highest pastCallId first, at most limit rows.
     */
    @Query("SELECT * FROM past_call_table ORDER BY pastCallId DESC LIMIT :limit")
    suspend fun getLastCalls(limit: Int, limitId: Long): List<PastCallDto>

    @Query("SELECT * FROM past_call_table ORDER BY pastCallId DESC")
    suspend fun getLastCalls(limitId: Long): List<PastCallDto>

    @Query("SELECT count(pastCallId) FROM past_call_table")
    suspend fun count(): Int

    /**
     * Counts rows strictly below the id, e.g. ids 1 to 10 with 4 gives 3.
     */
    @Query("SELECT count(pastCallId) FROM past_call_table WHERE pastCallId < :startCallIdExclusive")
    suspend fun countOlderFrom(startCallIdExclusive: Long): Int

    /**
     * Passing the last id of the previous page excludes that row, so no call repeats across pages.
     */
    @Query("SELECT * FROM past_call_table WHERE pastCallId < :startCallIdExclusive ORDER BY pastCallId DESC LIMIT :limit")
    suspend fun getCallsOlderFrom(startCallIdExclusive: Long, limit: Int, limitId: Long): List<PastCallDto>

    @Query("DELETE FROM past_call_table WHERE pastCallId = :pastCallId")
    suspend fun delete(pastCallId: Long)

}
