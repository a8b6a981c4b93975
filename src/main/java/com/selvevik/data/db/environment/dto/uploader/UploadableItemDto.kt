package com.selvevik.data.db.environment.dto.uploader

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.selvevik.common.LocalRID

/**
 * The internal_counter_id index is not unique, so several items may share one counter id.
 */
@Entity(
    tableName = UploadableItemDto.TABLE_NAME,
    indices = [Index(value = ["internal_counter_id"])]
)
/**
 * internalId defaults to 0, which Room treats as unset on insert and replaces with a generated
 * key.
 */
data class UploadableItemDto(
    @ColumnInfo(name = "internal_counter_id")
    val internalCounterId: Long,

    @ColumnInfo(name = "name")
    val name : String,

    @ColumnInfo(name = "size")
    val sizeInBytes: Long,

    @ColumnInfo(name = "as_media")
    val asMedia: Boolean,

    @ColumnInfo(name = "mime_type")
    val mimeType: String,

    @Embedded
    val localRID : LocalRID,

    @ColumnInfo(name = "height")
    val height: Int?,

    @ColumnInfo(name = "width")
    val width: Int?,

    @ColumnInfo(name = "internal_duration_in_seconds")
    val durationInSeconds: Long? = null,

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "internal_id")
    val internalId: Long = 0
) {
    companion object {
        const val TABLE_NAME = "uploadable_item"
    }
}
