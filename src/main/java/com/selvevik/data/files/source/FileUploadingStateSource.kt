/*
 * Upload counterpart of FileDownloadingStateSource, with the same shape. It has a per-file
 * StateFlow of uploading state, set through changeState, and a map of process statuses for all
 * files. That map is changed per id with changeProcessStatus, and an entry is removed with
 * cancelProcess.
 */
package com.selvevik.data.files.source

import com.selvevik.data.files.dto.FileUploadingStateDto
import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.domain.common.entity.FileStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface FileUploadingStateSource {

    /**
     * Emits the uploading state of the file, starting from [defaultState] if none is known yet.
     */
    fun getUploadProgress(
        id: FileStateId,
        defaultState: () -> FileUploadingStateDto
    ): StateFlow<FileUploadingStateDto>

    fun changeState(state: FileUploadingStateDto)

    fun getProcessStatus(): Flow<Map<FileStateId, UploadingProcessStatusDto>>

    fun changeProcessStatus(id: FileStateId, status: UploadingProcessStatusDto)

    fun cancelProcess(id: FileStateId)

}
