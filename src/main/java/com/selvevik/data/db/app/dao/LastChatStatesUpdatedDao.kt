/*
 * Keeps one chat-states-updated record per account and space; callers read several spaces in one
 * query, and insert replaces any record whose key clashes.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.LastChatStatesUpdatedDto

@Dao
interface LastChatStatesUpdatedDao {

    /**
     * Spaces with no stored row are simply absent, so the result can be shorter than spaceIds.
     */
    @Query("SELECT * FROM last_chat_states_updated_table WHERE accountId = :accountId AND spaceId IN (:spaceIds)")
    suspend fun getLastProcessedEvent(accountId: Long, spaceIds: List<Long>): List<LastChatStatesUpdatedDto>

    @Query("DELETE FROM last_chat_states_updated_table WHERE accountId = :accountId AND spaceId = :spaceId")
    suspend fun delete(accountId: Long, spaceId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(processedEvent: LastChatStatesUpdatedDto)

}
