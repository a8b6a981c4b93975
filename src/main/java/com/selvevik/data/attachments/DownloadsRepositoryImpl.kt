/*
 * Turns download requests into status writes and exposes download progress as a grouped flow.
 * Starting or cancelling a download only changes the stored status of a file state through the
 * database source. Progress comes back from the separate downloading state source as id-status
 * pairs, which the flow buckets by status. The class holds no state of its own.
 */
package com.selvevik.data.attachments

import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.dto.DownloadingProcessStatusDto
import com.selvevik.data.files.source.FileDownloadingStateSource
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.domain.attachments.DownloadsRepository
import com.selvevik.domain.attachments.entity.DownloadsState
import com.selvevik.domain.common.entity.FileStateId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

@InjectConstructor
internal class DownloadsRepositoryImpl(
    private val fileStateDBSource: FileStateDBSource,
    private val fileDownloadingStateSource: FileDownloadingStateSource
) : DownloadsRepository {

    /**
     * Only records the request: the call returns once the status is written, and no downloading
     * happens in this class.
     */
    override suspend fun downloadFile(fileStateId: FileStateId) {
        fileStateDBSource.updateStatus(fileStateId.value, FileStateDto.Status.READY_TO_DOWNLOAD)
    }

    override suspend fun cancelFileDownload(fileStateId: FileStateId) {
        fileStateDBSource.updateStatus(fileStateId.value, FileStateDto.Status.DOWNLOADING_CANCELED)
    }

    // Groups file ids by their current downloading status.
    override val downloadsState: Flow<DownloadsState> get() = fileDownloadingStateSource
        .getProcessStatus()
        .map {
            // Example: a and b DOWNLOADING, c FAILED give downloading {a, b}, failed {c} and
            // empty sets elsewhere; any other status is dropped.
            it.toList()
                .groupBy { value -> value.second }
                .mapValues { (_, value) -> value.map { it.first }.toSet() }
                .run {
                    // Statuses with no ids become empty sets, so every field is set.
                    // distinctUntilChanged below then drops any result that equals the previous
                    // one.
                    DownloadsState(
                        downloading = get(DownloadingProcessStatusDto.DOWNLOADING) ?: setOf(),
                        success = get(DownloadingProcessStatusDto.SUCCESS) ?: setOf(),
                        failed = get(DownloadingProcessStatusDto.FAILED) ?: setOf(),
                        waitingConnection = get(DownloadingProcessStatusDto.WAIT_CONNECTION) ?: setOf(),
                        retrying = get(DownloadingProcessStatusDto.RETRYING) ?: setOf()
                    )
                }
        }
        .distinctUntilChanged()
}
