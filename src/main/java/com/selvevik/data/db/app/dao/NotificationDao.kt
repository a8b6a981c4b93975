/*
 * Stores notifications and lets callers read them all, per space, or per space and receiver, and
 * remove them by chat, by space, by a receiverId bound or as given entities; save upserts one row
 * with REPLACE.
 */
package com.selvevik.data.db.app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.selvevik.data.db.app.dto.NotificationDto

@Dao
abstract class NotificationDao {

    @Query("SELECT * FROM notification_table")
    abstract suspend fun getAllNotifications(): List<NotificationDto>

    /**
     * Overload of the unfiltered read above, chosen by passing spaceId.
     */
    @Query("SELECT * FROM notification_table WHERE spaceId = :spaceId")
    abstract suspend fun getAllNotifications(spaceId: Long): List<NotificationDto>

    @Query("SELECT * FROM notification_table WHERE spaceId = :spaceId AND receiverId = :receiverId")
    abstract suspend fun getBySpaceIdAndReceiverId(spaceId: Long, receiverId: Long): List<NotificationDto>

    /**
     * Matches the chat in every space, unlike the deletes below that also filter on spaceId.
     */
    @Query("DELETE FROM notification_table WHERE chatId = :chatId")
    abstract suspend fun deleteByChatId(chatId: Long)

    @Query("DELETE FROM notification_table WHERE spaceId = :spaceId AND chatId = :chatId AND receiverId = :messageId")
    abstract suspend fun deleteMessage(spaceId: Long, chatId: Long, messageId: Long)

    /**
     * Removes rows in the chat whose receiverId is at or below the given value, e.g. 10 drops rows
     * with 3 and 10 but keeps 11.
     */
    @Query("DELETE FROM notification_table WHERE spaceId = :spaceId AND chatId = :chatId AND receiverId <= :messageId")
    abstract suspend fun deleteMessageAndOlder(spaceId: Long, chatId: Long, messageId: Long)

    @Query("DELETE FROM notification_table WHERE spaceId = :spaceId")
    abstract suspend fun deleteBySpaceId(spaceId: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(notification: NotificationDto)

    /**
     * Room matches each entity by primary key; entities with no matching row change nothing.
     */
    @Delete
    abstract suspend fun delete(notifications: List<NotificationDto>)

}
