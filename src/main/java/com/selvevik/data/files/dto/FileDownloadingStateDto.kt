/*
 * Models a download's state as four sealed cases sharing a FileStateId, letting a when expression
 * cover every case.
 */
package com.selvevik.data.files.dto

import com.selvevik.domain.common.entity.FileStateId

sealed interface FileDownloadingStateDto {
    val id: FileStateId

    /**
     * Carries both byte counts when the total size is known.
     */
    data class InProgress(
        override val id: FileStateId,
        val totalSizeInBytes: Long,
        val downloadedSizeInBytes: Long,
    ) : FileDownloadingStateDto

    data class InIndeterminateProgress(
        override val id: FileStateId,
    ) : FileDownloadingStateDto

    data class Failed(
        override val id: FileStateId,
    ) : FileDownloadingStateDto

    data class Complete(
        override val id: FileStateId,
        val localUri: String,
    ) : FileDownloadingStateDto

}
