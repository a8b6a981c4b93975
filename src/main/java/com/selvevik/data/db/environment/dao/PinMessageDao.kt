package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.pin.PinMessageDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class PinMessageDao {
    @Query("SELECT * FROM pin_messages WHERE pinId = :pinId")
    abstract suspend fun getPin(pinId: Long): PinMessageDto?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(messages: List<PinMessageDto>)

    /**
     * True if any chat has a pin on this server message id.
     */
    suspend fun contains(globalMessageId: Long): Boolean = countByMessageId(globalMessageId) > 0

    @Query("SELECT COUNT(*) FROM pin_messages WHERE serverMessageId = :globalMessageId")
    protected abstract suspend fun countByMessageId(globalMessageId: Long): Int

    @Query("DELETE FROM pin_messages WHERE chatId IN (:chatIds)")
    protected abstract suspend fun deletePinnedMessagesByChatIds(chatIds: List<Long>)

    /**
     * Deletes then inserts inside one transaction, so each chat named in the list ends up with
     * exactly the given pins and readers never see it half-replaced. Chats not in the list keep
     * their pins. An empty list changes nothing.
     */
    @Transaction
    open suspend fun saveAllPinnedMessagesForChats(pins: List<PinMessageDto>) {
        val chatIds = pins.map { it.chatId }.distinct()
        deletePinnedMessagesByChatIds(chatIds)
        save(pins)
    }

    @Transaction
    @Query("SELECT * FROM pin_messages WHERE chatId = :chatId")
    abstract fun getChatPins(chatId: Long): Flow<List<PinMessageDto>>

    @Transaction
    @Query("SELECT * FROM pin_messages WHERE chatId = :chatId AND serverMessageId = :globalMessageId")
    abstract fun getMessagePins(chatId: Long, globalMessageId: Long): Flow<List<PinMessageDto>>

    @Transaction
    @Query("SELECT * FROM pin_messages WHERE chatId = :chatId AND serverMessageId = :globalMessageId")
    abstract suspend fun getMessagePinsOnce(chatId: Long, globalMessageId: Long): List<PinMessageDto>

    /**
     * Null when the chat has no pins. Otherwise it returns lastPinId from the row with the highest
     * pos.
     */
    @Query("SELECT s.lastPinId FROM pin_messages AS s WHERE s.chatId = :chatId ORDER BY s.pos DESC LIMIT 1")
    abstract suspend fun getLastPinByChatId(chatId: Long): Long?

    @Query("SELECT COUNT(s.pinId) FROM pin_messages AS s WHERE s.chatId = :chatId")
    abstract suspend fun countPinnedMessagesByChatId(chatId: Long): Int

    /**
     * The bound is inclusive. For example, 100 removes this chat's pins on messages up to and
     * including 100.
     */
    @Query("DELETE FROM pin_messages WHERE chatId = :chatId AND serverMessageId <= :serverMessageId")
    abstract suspend fun deleteOlderPinnedMessagesIncludingId(chatId: Long, serverMessageId: Long)

    @Query("DELETE FROM pin_messages WHERE pinId = :pinId")
    abstract suspend fun deletePin(pinId: Long)

    @Query("DELETE FROM pin_messages WHERE pinId IN (:pinIds)")
    abstract suspend fun deletePins(pinIds: List<Long>)
}
