/*
 * Models an upload's state as four sealed cases sharing a FileStateId; unlike the download states,
 * Complete carries no local URI.
 */
package com.selvevik.data.files.dto

import com.selvevik.domain.common.entity.FileStateId

sealed interface FileUploadingStateDto {
    val id: FileStateId

    /**
     * Reports uploaded bytes against the known total size.
     */
    data class InProgress(
        override val id: FileStateId,
        val totalSizeInBytes: Long,
        val uploadedSizeInBytes: Long,
    ) : FileUploadingStateDto

    data class InIndeterminateProgress(
        override val id: FileStateId,
    ) : FileUploadingStateDto

    data class Failed(
        override val id: FileStateId,
    ) : FileUploadingStateDto

    data class Complete(
        override val id: FileStateId,
    ) : FileUploadingStateDto

}
