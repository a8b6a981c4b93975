/*
 * The Room entity for one tracked file, plus the status enums it uses. The init block requires a
 * local or a remote RID, and also the RID that the chosen status needs. A violation throws
 * IllegalArgumentException during construction, including when Room builds a row read from the
 * table.
 */
package com.selvevik.data.files.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.data.files.db.FileStateDto.Status.*

@Entity
data class FileStateDto(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String?,
    val sizeInBytes: Long?,
    val height: Int?,
    val width: Int?,
    val localRID: LocalRID?,
    val remoteRID: RemoteRID?,
    val downloadingRID: LocalRID?,
    val status: Status,
    val compressImageUploading: Boolean,
    val secretUploading: Boolean
) {
    enum class Status {
        SYNC,
        NOT_UPLOADED,
        READY_TO_UPLOAD,
        UPLOADING_FAILED,
        UPLOADING_CANCELED,
        CLEARED,

        NOT_DOWNLOADED,
        READY_TO_DOWNLOAD,
        DOWNLOADING_FAILED,
        DOWNLOADING_CANCELED
    }

    // UploadStatus and DownloadStatus are not fields of the entity; the extensions in
    // FileStateDtoKt derive them from Status.
    enum class UploadStatus {
        NOT_UPLOADED,
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        CANCELED
    }

    enum class DownloadStatus {
        NOT_DOWNLOADED,
        IN_PROGRESS,
        SUCCESS,
        FAILED,
        CANCELED
    }

    init {
        require(localRID != null || remoteRID != null)

        when (status) {
            // For example, SYNC with a null remoteRID fails here even though the first check
            // passed.
            SYNC -> {
                require(localRID != null && remoteRID != null)
            }
            NOT_UPLOADED,
            READY_TO_UPLOAD,
            UPLOADING_FAILED,
            UPLOADING_CANCELED,
            CLEARED -> {
                // Upload-side statuses, including CLEARED, need a local file.
                require(localRID != null)
            }
            NOT_DOWNLOADED,
            READY_TO_DOWNLOAD,
            DOWNLOADING_FAILED,
            DOWNLOADING_CANCELED -> {
                // Download-side statuses need only the remote reference.
                require(remoteRID != null)
            }
        }
    }
}
