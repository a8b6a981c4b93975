/*
 * An interface for a suspending cache of file state records keyed by numeric id. It offers
 * one-shot reads, a Flow per id, batch writes, in-place updates through a transform function, and
 * clearing.
 */
package com.selvevik.data.files.cache

import com.selvevik.common.RemoteRID
import com.selvevik.data.files.db.FileStateDto
import kotlinx.coroutines.flow.Flow

interface FileStateCache {
    suspend fun getFileStateOnce(id: Long): FileStateDto?

    suspend fun getByRemoteRID(remoteRID: RemoteRID): FileStateDto?

    fun getFileState(id: Long): Flow<FileStateDto>

    suspend fun getFileStatesOnce(ids: List<Long>): List<FileStateDto>

    suspend fun contains(id: Long): Boolean

    suspend fun setFileStates(fileStates: List<FileStateDto>)

    /**
     * Writing one record is a one-element batch, so implementers only need to provide
     * setFileStates.
     */
    suspend fun setFileState(fileState: FileStateDto) =
        setFileStates(listOf(fileState))

    suspend fun onUpdated(
        id: Long,
        transform: (FileStateDto) -> FileStateDto
    )

    suspend fun clear()

    suspend fun hasNotFileStates(ids: List<Long>): List<Long>
}
