/*
 * Room access to stored incoming key requests: saved singly or in bulk with replace-on-conflict,
 * observed as one Flow across many chats, and deleted per request or per chat.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import kotlinx.coroutines.flow.Flow

@Dao
interface IncomingKeysRequestDao {

    @Query("SELECT * FROM incomingKeysRequests WHERE chat_id IN (:chatIds)")
    fun getIncomingRequests(chatIds: List<Long>): Flow<List<IncomingKeysRequestDto>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(request: IncomingKeysRequestDto)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun save(request: List<IncomingKeysRequestDto>)

    /**
     * A row is removed only when both chat and request id match, so the same request id under
     * another chat stays.
     */
    @Query("DELETE FROM incomingKeysRequests WHERE chat_id = :chatId and id = :requestId")
    suspend fun delete(chatId: Long, requestId: Long)

    @Query("DELETE FROM incomingKeysRequests WHERE chat_id = :chatId")
    suspend fun delete(chatId: Long)
}
