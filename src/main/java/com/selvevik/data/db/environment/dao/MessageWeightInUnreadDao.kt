/*
 * Stores, looks up and clears per-position message weights for a chat state, keyed by chat state
 * id and position.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto

@Dao
interface MessageWeightInUnreadDao {

    /**
     * With ABORT, a key clash raises an error rather than overwriting the row.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun save(messageWeight: MessageWeightInUnreadDto)

    /**
     * Null when no weight is stored for that position.
     */
    @Query("SELECT * FROM messageWeightInUnread WHERE chatStateId = :chatStateId AND position = :position")
    suspend fun getMessageWeightByPosition(chatStateId: Long, position: Long): MessageWeightInUnreadDto?

    @Query("DELETE FROM messageWeightInUnread WHERE chatStateId = :chatStateId")
    suspend fun delete(chatStateId: Long)
}
