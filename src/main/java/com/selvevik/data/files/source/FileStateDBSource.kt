/*
 * Contract for reading and writing persisted file states keyed by a Long id. Overloads that take a
 * status change that status together with the given field. getFileState streams updates, while the
 * Once variants read a single time.
 */
package com.selvevik.data.files.source

import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.data.files.db.FileStateDto
import kotlinx.coroutines.flow.Flow

interface FileStateDBSource {

    suspend fun updateStatus(id: Long, status: FileStateDto.Status)
    /**
     * Also records whether the upload is a secret one.
     */
    suspend fun updateStatus(id: Long, status: FileStateDto.Status, secretUploading: Boolean)
    suspend fun updateDownloadingUri(id: Long, downloadingRID: LocalRID?)
    suspend fun updateDownloadingUri(id: Long, status: FileStateDto.Status, downloadingRID: LocalRID?)
    suspend fun updateLocalRID(id: Long, localRID: LocalRID?)
    suspend fun updateLocalRID(id: Long, status: FileStateDto.Status, localRID: LocalRID?)
    /**
     * Also stores the file's size and its dimensions alongside the remote RID.
     */
    suspend fun updateRemoteRID(id: Long, status: FileStateDto.Status, remoteRID: RemoteRID?, sizeInBytes: Long, height: Int, width: Int)
    suspend fun updateRemoteRID(id: Long, status: FileStateDto.Status, remoteRID: RemoteRID?)

    fun getFileState(id: Long): Flow<FileStateDto>
    /**
     * The result is nullable, so callers must handle a missing id.
     */
    suspend fun getFileStateOnce(id: Long): FileStateDto?

    suspend fun getFileStatesOnce(ids: List<Long>): List<FileStateDto>

    /**
     * The returned DTO is the one the caller should use from now on.
     */
    suspend fun saveFileState(fileState: FileStateDto): FileStateDto
}
