/*
 * Gives Room access to polls keyed by their message: a lookup by internal message id, and saves
 * that replace conflicting rows.
 */
package com.selvevik.data.db.environment.dao.attachments

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.attachments.PollDto

@Dao
interface PollDao {

    /**
     * Returns null when no poll belongs to that message.
     */
    @Query("SELECT * FROM PollDto WHERE internalMessageId = :internalMessageId")
    suspend fun getPollByInternalMessageId(internalMessageId: Long): PollDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(poll: PollDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(poll: List<PollDto>)
}
