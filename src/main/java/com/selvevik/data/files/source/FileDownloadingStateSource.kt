/*
 * Contract for tracking file downloads in memory, keyed by FileStateId. It keeps two separate
 * things: a per-file downloading state observed through a StateFlow, and a map of process statuses
 * observed as a whole.
 */
package com.selvevik.data.files.source

import com.selvevik.data.files.dto.DownloadingProcessStatusDto
import com.selvevik.data.files.dto.FileDownloadingStateDto
import com.selvevik.domain.common.entity.FileStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FileDownloadingStateSource {

    /**
     * Emits the downloading state of the file, starting from [defaultState] if none is known yet.
     */
    fun getDownloadProgress(
        id: FileStateId,
        defaultState: () -> FileDownloadingStateDto
    ): StateFlow<FileDownloadingStateDto>

    /**
     * The file to update is taken from the state's own id.
     */
    fun changeState(state: FileDownloadingStateDto)

    /**
     * Emits the whole map of process statuses, not one file's entry.
     */
    fun getProcessStatus(): Flow<Map<FileStateId, DownloadingProcessStatusDto>>

    fun changeProcessStatus(id: FileStateId, status: DownloadingProcessStatusDto)

    /**
     * Drops the file's process status entry.
     */
    fun cancelProcess(id: FileStateId)

}
