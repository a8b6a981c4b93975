/*
 * Room entity for the pin_message table, holding one row per pinned message. The composite key of
 * chat and server message id means a message can be stored as pinned only once per chat, whatever
 * its pin_id or user_id.
 */
package com.selvevik.data.db.environment.dto.pin

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.selvevik.data.db.environment.dto.ChatStateDto

@Entity(
    tableName = PinMessageDto.TABLE_NAME,
    primaryKeys = ["chat_id", "server_message_id"],
    foreignKeys = [
        ForeignKey(
            entity = ChatStateDto::class,
            parentColumns = ["chatId"],
            childColumns = ["chat_id"],
            onDelete = ForeignKey.CASCADE
        ),
    ],
)
data class PinMessageDto(
    @ColumnInfo(name = "pin_id")
    val pinId: Long,

    @ColumnInfo(name = "server_message_id")
    val serverMessageId: Long,

    @ColumnInfo(name = "chat_id")
    val chatId: Long,

    @ColumnInfo(name = "user_id")
    val userId: Long,
) {
    companion object {
        const val TABLE_NAME = "pin_message"
    }
}
