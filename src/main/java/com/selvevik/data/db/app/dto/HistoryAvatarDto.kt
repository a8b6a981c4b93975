/*
 * Ties one avatar entry of a user, at a given position, to a file state row.
 */
package com.selvevik.data.db.app.dto

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.selvevik.data.files.db.FileStateDto

@Entity(
    foreignKeys = [
        ForeignKey(
            entity = FileStateDto::class,
            parentColumns = ["id"],
            childColumns = ["fileStateId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class HistoryAvatarDto(
    @PrimaryKey val id: String,
    val userId: Long,
    val position: Int,
    val fileStateId: Long
)
