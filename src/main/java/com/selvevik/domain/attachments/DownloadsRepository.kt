/*
 * Starts and cancels file downloads by FileStateId and reports their progress as a Flow of
 * DownloadsState snapshots, which callers collect to follow each file.
 */
package com.selvevik.domain.attachments

import com.selvevik.domain.attachments.entity.DownloadsState
import com.selvevik.domain.common.entity.FileStateId
import kotlinx.coroutines.flow.Flow

interface DownloadsRepository {
    val downloadsState: Flow<DownloadsState>

    suspend fun downloadFile(fileStateId: FileStateId)
    suspend fun cancelFileDownload(fileStateId: FileStateId)
}
