/*
 * Serves file-state records from an in-memory cache that is filled from the Room database on
 * demand. Each read first loads any requested ids missing from the cache, inside a database
 * transaction, and then answers from the cache. Each update writes the DAO first and then applies
 * the same field changes to the cached copy through onUpdated. saveFileState reuses an existing
 * record with the same remote RID rather than inserting a second one.
 */
package com.selvevik.data.files.source

import androidx.room.withTransaction
import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.data.files.cache.FileStateCache
import com.selvevik.data.files.db.FileStateDao
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FilesDB
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import toothpick.InjectConstructor

@InjectConstructor
class FileStateDBSourceImpl(
    private val filesDB: FilesDB,
    private val fileStateDao: FileStateDao,
    private val fileStateCache: FileStateCache
) : FileStateDBSource {

    // Warms the cache once, then follows the cached state.
    override fun getFileState(id: Long): Flow<FileStateDto> {
        // The suspend lambda emits a single Unit once warming finishes, and flatMapLatest only
        // then switches to the cache flow, so subscribers never read the cache before the load has
        // run.
        return suspend { warmCacheForId(id) }.asFlow()
            .flatMapLatest { fileStateCache.getFileState(id) }
    }

    override suspend fun getFileStatesOnce(ids: List<Long>): List<FileStateDto> {
        // Only ids absent from the cache reach the database, so repeated batch reads of warm ids
        // cost no query.
        warmCacheForIds(ids)
        return fileStateCache.getFileStatesOnce(ids)
    }

    override suspend fun getFileStateOnce(id: Long): FileStateDto? {
        warmCacheForId(id)
        return fileStateCache.getFileStateOnce(id)
    }

    override suspend fun updateStatus(id: Long, status: FileStateDto.Status) {
        // The DAO write comes before the cache change, so an exception from the database leaves
        // the cached copy untouched.
        fileStateDao.updateStatus(id, status)
        fileStateCache.onUpdated(id) { it.copy(status = status) }
    }

    override suspend fun updateStatus(
        id: Long,
        status: FileStateDto.Status,
        secretUploading: Boolean
    ) {
        fileStateDao.updateStatus(id, status, secretUploading)
        fileStateCache.onUpdated(id) {
            it.copy(status = status, secretUploading = secretUploading)
        }
    }

    override suspend fun updateLocalRID(id: Long, localRID: LocalRID?) {
        fileStateDao.updateLocalRID(id, localRID)
        fileStateCache.onUpdated(id) { it.copy(localRID = localRID) }
    }

    override suspend fun updateLocalRID(
        id: Long,
        status: FileStateDto.Status,
        localRID: LocalRID?
    ) {
        fileStateDao.updateLocalRID(id, status, localRID)
        fileStateCache.onUpdated(id) { it.copy(localRID = localRID, status = status) }
    }

    override suspend fun updateRemoteRID(
        id: Long,
        status: FileStateDto.Status,
        remoteRID: RemoteRID?
    ) {
        fileStateDao.updateRemoteUri(id, status, remoteRID)
        fileStateCache.onUpdated(id) { it.copy(remoteRID = remoteRID, status = status) }
    }

    override suspend fun updateRemoteRID(
        id: Long,
        status: FileStateDto.Status,
        remoteRID: RemoteRID?,
        sizeInBytes: Long,
        height: Int,
        width: Int
    ) {
        fileStateDao.updateRemoteUri(id, status, remoteRID, sizeInBytes, height, width)
        fileStateCache.onUpdated(id) {
            it.copy(
                sizeInBytes = sizeInBytes,
                height = height,
                width = width,
                remoteRID = remoteRID,
                status = status
            )
        }
    }

    override suspend fun updateDownloadingUri(id: Long, downloadingRID: LocalRID?) {
        fileStateDao.updateDownloadingUri(id, downloadingRID)
        fileStateCache.onUpdated(id) { it.copy(downloadingRID = downloadingRID) }
    }

    override suspend fun updateDownloadingUri(
        id: Long,
        status: FileStateDto.Status,
        downloadingRID: LocalRID?
    ) {
        fileStateDao.updateDownloadingUri(id, status, downloadingRID)
        fileStateCache.onUpdated(id) { it.copy(downloadingRID = downloadingRID, status = status) }
    }

    /**
     * When the remote RID is already cached, that record is returned and nothing from the argument
     * is written. For example, saving a DTO whose remote RID matches row 7 returns row 7 as
     * cached.
     */
    override suspend fun saveFileState(fileState: FileStateDto): FileStateDto {
        val remoteRID = fileState.remoteRID
        if (remoteRID != null) {
            val cachedFileState = fileStateCache.getByRemoteRID(
                remoteRID = remoteRID
            )

            if (cachedFileState != null) {
                return cachedFileState
            }
        }

        // The remote-RID lookup and the insert share one transaction. A DTO with a null remote RID
        // skips the lookup and is always inserted.
        val result = filesDB.withTransaction {
            val remoteFileState = fileState.remoteRID?.let {
                fileStateDao.getFileStateOnce(remoteRID = it).firstOrNull()
            }

            if (remoteFileState != null) {
                fileStateCache.setFileState(fileState = remoteFileState)
                remoteFileState
            } else {
                val id = fileStateDao.insert(fileState = fileState)
                // The DAO insert returns the new row id, which is copied in so both the cache and
                // the caller get the saved id.
                val newFileState = fileState.copy(id = id)
                fileStateCache.setFileState(fileState = newFileState)
                newFileState
            }
        }

        return result
    }

    private suspend fun warmCacheForId(id: Long) {
        // An id with no database row is never stored in the cache, so every later read of that id
        // queries the database again.
        if (fileStateCache.contains(id)) {
            return
        }
        filesDB.withTransaction {
            fileStateDao.getFileStateOnce(id = id)?.let { fileStateCache.setFileState(fileState = it) }
        }
    }

    private suspend fun warmCacheForIds(ids: List<Long>) {
        // For ids [1, 2, 3] with only 2 cached, notCached is [1, 3], and only those two are
        // fetched and stored.
        val notCached = fileStateCache.hasNotFileStates(ids)

        if (notCached.isEmpty()) {
            return
        }

        filesDB.withTransaction {
            fileStateCache.setFileStates(
                fileStates = fileStateDao.getFileStatesOnce(ids = notCached)
            )
        }
    }

}
