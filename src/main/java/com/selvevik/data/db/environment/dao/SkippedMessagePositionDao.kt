package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto

@Dao
interface SkippedMessagePositionDao {
    /**
     * With IGNORE, saving a position that is already stored leaves the existing row as it was
     * instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(request: SkippedMessagePositionDto)

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun save(request: List<SkippedMessagePositionDto>)

    /**
     * Null when this position was never recorded for the chat state.
     */
    @Query("SELECT * FROM skipped_message_positions WHERE position = :position AND chatStateId = :chatStateId")
    suspend fun getSkippedPosition(chatStateId: Long, position: Long): SkippedMessagePositionDto?

    @Query("SELECT position FROM skipped_message_positions WHERE position BETWEEN :firstPosition AND :lastPosition AND chatStateId = :chatStateId")
    fun getSkippedPositionsByRange(
        chatStateId: Long,
        firstPosition: Long,
        lastPosition: Long,
    ): List<Long>
}
