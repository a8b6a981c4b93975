/*
 * Suspending helpers that wait on a file state's stream until the upload or download reaches an
 * end. Upload and download status are both derived from the same status field, through
 * getUploadStatus and getDownloadStatus.
 */
package com.selvevik.data.files.source

import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.getDownloadStatus
import com.selvevik.data.files.db.getUploadStatus
import kotlinx.coroutines.flow.first

/**
 * Suspends until the upload status is SUCCESS, FAILED or CANCELED, then returns it. A file that
 * stays NOT_UPLOADED keeps the caller waiting. If the flow completes without such a status, first
 * throws NoSuchElementException.
 */
suspend fun FileStateDBSource.waitUploadingComplete(fileStateId: Long): FileStateDto.UploadStatus {
    return getFileState(fileStateId)
        .first {
            when(getUploadStatus(it.status)) {
                FileStateDto.UploadStatus.NOT_UPLOADED,
                FileStateDto.UploadStatus.IN_PROGRESS -> false
                FileStateDto.UploadStatus.SUCCESS,
                FileStateDto.UploadStatus.FAILED,
                FileStateDto.UploadStatus.CANCELED -> true
            }
        }
        .let { getUploadStatus(it.status) }
}

/**
 * Same waiting rule as for uploads, but the first state with a terminal download status is
 * returned whole.
 */
suspend fun FileStateDBSource.waitDownloadingComplete(fileStateId: Long): FileStateDto {
    return getFileState(fileStateId)
        .first {
            when(getDownloadStatus(it.status)) {
                FileStateDto.DownloadStatus.NOT_DOWNLOADED,
                FileStateDto.DownloadStatus.IN_PROGRESS -> false
                FileStateDto.DownloadStatus.SUCCESS,
                FileStateDto.DownloadStatus.FAILED,
                FileStateDto.DownloadStatus.CANCELED -> true
            }
        }
}
