/*
 * Room entity for the reaction table, holding one row per reaction symbol that a user put on a
 * locally stored message.
 */
package com.selvevik.data.db.environment.dto.reactions

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.selvevik.data.db.environment.dto.message.MessageDto

@Entity(
    tableName = ReactionDto.TABLE_NAME,
    primaryKeys = ["internal_message_id", "user_id", "symbol"],
    foreignKeys = [
        ForeignKey(
            entity = MessageDto::class,
            parentColumns = [MessageDto.COLUMN_INTERNAL_ID],
            childColumns = ["internal_message_id"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class ReactionDto(
    @ColumnInfo(name = "internal_message_id")
    val internalMessageId: Long,

    @ColumnInfo(name = "symbol")
    val symbol: String,

    @ColumnInfo(name = "user_id")
    val userId: Long
) {
    companion object {
        const val TABLE_NAME = "reaction"
    }
}
