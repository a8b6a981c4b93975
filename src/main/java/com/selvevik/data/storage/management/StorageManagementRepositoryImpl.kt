/*
 * Reports how the device's internal storage is split up and clears cached file data tracked in a
 * file-state database. getStorageInfo builds on getCacheSize, which watches records in four
 * statuses (SYNC, UPLOADING_CANCELED, DOWNLOADING_FAILED, DOWNLOADING_CANCELED) and sums their
 * sizes in chunks. That running total is combined with free, total and app-size figures taken from
 * StatFs and the platform's storage APIs. clearCache loads the same four statuses once and resets
 * each record through clear. The index of each finished record is turned into throttled progress
 * states.
 */
package com.selvevik.data.storage.management

import android.annotation.TargetApi
import android.app.usage.StorageStatsManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.os.UserHandle
import android.os.storage.StorageManager
import com.selvevik.common.ktx.toRID
import com.selvevik.data.files.FileMetadataExtractor
import com.selvevik.data.files.db.FileStateDao
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.domain.storage.management.StorageManagementRepository
import com.selvevik.domain.storage.management.entity.ClearCacheState
import com.selvevik.domain.storage.management.entity.FileSize
import com.selvevik.domain.storage.management.entity.StorageInfo
import java.io.File
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import toothpick.InjectConstructor

@InjectConstructor
internal class StorageManagementRepositoryImpl(
    private val context: Context,
    private val fileStateDBSource: FileStateDBSource,
    private val internalFileStore: InternalFileStore,
    private val fileMetadataExtractor: FileMetadataExtractor,
    private val fileStateDao: FileStateDao,
) : StorageManagementRepository {

    companion object {
        /**
         * Number of file-state ids fetched per database query while summing the cache size; each
         * chunk also produces one intermediate cache-size emission.
         */
        private const val CHUNK_SIZE_FOR_COUNTING_CACHE_SIZE = 100
        /**
         * Name of the shared placeholder file that cleared UPLOADING_CANCELED records are pointed
         * at.
         */
        private const val EMPTY_FILE_NAME_FOR_FILE_WITH_CANCELED_UPLOADING = "empty_file"
    }

    /**
     * Resolved on first access only: an existing file with this name is reused, otherwise one is
     * created, so every cleared canceled upload refers to the same file.
     */
    private val emptyFile by lazy {
        internalFileStore.getFileByName(EMPTY_FILE_NAME_FOR_FILE_WITH_CANCELED_UPLOADING)
            ?: internalFileStore.createEmptyFileWithName(EMPTY_FILE_NAME_FOR_FILE_WITH_CANCELED_UPLOADING)
    }

    /**
     * Each cache size is emitted four times, 100 ms apart, and every emission re-reads free space
     * and app size, so those figures get a chance to catch up after files change. transformLatest
     * drops pending repeats when a new cache size arrives, and distinctUntilChanged removes
     * identical results.
     */
    override fun getStorageInfo(): Flow<StorageInfo> {
        return getCacheSize()
            .transformLatest { cacheSize ->
                // re-emit the cache size a few more times with a short delay in between
                emitAll(flow {
                    var count = 0
                    emit(cacheSize)
                    // count runs 0, 1, 2, giving three delayed emissions after the first one.
                    while (count < 3) {
                        delay(100)
                        emit(cacheSize)
                        count++
                    }
                })
            }
            .map { cacheSize ->
                val freeInternalMemorySize = getAvailableInternalMemorySize()
                val appSize = FileSize(FileSize.Unit.BYTE, getAppSize(context))
                // Space used by everything except this app, computed as total minus free minus app
                // size; for example, 64 GB total, 20 GB free and 2 GB app gives 42 GB.
                val otherAppsSize =
                    getTotalInternalMemorySize().minus(freeInternalMemorySize).minus(appSize)
                StorageInfo(
                    freeSize = freeInternalMemorySize,
                    usedSize = otherAppsSize,
                    messengerSize = appSize,
                    cacheSize = cacheSize
                )
            }.distinctUntilChanged()
    }

    /**
     * The record list is read once on the IO dispatcher, but the returned flow is cold. Records
     * are cleared only while it is collected, on the collector's context. With no matching
     * records, the flow completes without emitting any state.
     */
    override suspend fun clearCache(): Flow<ClearCacheState> {
        return withContext(Dispatchers.IO) {
            val fileStatesToBeRemoved = fileStateDao.getFileStatesInStatusesOnce(
                statuses = listOf(
                    FileStateDto.Status.SYNC,
                    FileStateDto.Status.UPLOADING_CANCELED,
                    FileStateDto.Status.DOWNLOADING_FAILED,
                    FileStateDto.Status.DOWNLOADING_CANCELED
                )
            ).orEmpty()
            // Mutable timestamp shared by the filter below. It starts at the moment clearCache
            // runs, so a record finishing within 100 ms of that call reports no progress.
            var lastEmitTimestamp = System.currentTimeMillis()
            fileStatesToBeRemoved.asFlow()
                .withIndex()
                .cancellable()
                .map { (index, fileState) ->
                    withContext(NonCancellable) {
                        clear(fileState)
                    }
                    index
                }
                .filter { index ->
                    val currentTimeMillis = System.currentTimeMillis()
                    // The last index always passes, so the final Completed state is never dropped
                    // by throttling.
                    if (index != fileStatesToBeRemoved.lastIndex) {
                        // skip progress items when prev progress was emitted less than 100ms ago
                        if (currentTimeMillis - lastEmitTimestamp > 100) {
                            lastEmitTimestamp = currentTimeMillis
                            true
                        } else {
                            false
                        }
                    } else {
                        true
                    }
                }
                .map { index ->
                    if (index >= fileStatesToBeRemoved.lastIndex) {
                        ClearCacheState.Completed
                    } else {
                        val progress = ((index + 1f) / fileStatesToBeRemoved.size * 100).toInt()
                        ClearCacheState.InProgress(progress)
                    }
                }
        }
    }

    /**
     * In each branch the database record is updated before its file is deleted. Statuses outside
     * the four cleared ones are left untouched.
     */
    private suspend fun clear(fileState: FileStateDto) {
        when (fileState.status) {
            FileStateDto.Status.SYNC -> {
                // A synced file loses its local copy and becomes NOT_DOWNLOADED.
                fileStateDBSource.updateLocalRID(
                    id = fileState.id,
                    localRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED
                )
                fileState.localRID?.let { internalFileStore.deleteFile(it) }
            }
            FileStateDto.Status.UPLOADING_CANCELED -> {
                // A canceled upload is repointed at the shared empty placeholder and marked
                // CLEARED.
                fileStateDBSource.updateLocalRID(
                    id = fileState.id,
                    localRID = emptyFile.toRID(),
                    status = FileStateDto.Status.CLEARED
                )
                fileState.localRID?.let { internalFileStore.deleteFile(it) }
            }
            FileStateDto.Status.DOWNLOADING_FAILED, FileStateDto.Status.DOWNLOADING_CANCELED -> {
                // A failed or canceled download loses its partial file and returns to
                // NOT_DOWNLOADED.
                fileStateDBSource.updateDownloadingUri(
                    id = fileState.id,
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED
                )
                fileState.downloadingRID?.let { internalFileStore.deleteFile(it) }
            }
            FileStateDto.Status.UPLOADING_FAILED,
            FileStateDto.Status.CLEARED,
            FileStateDto.Status.NOT_UPLOADED,
            FileStateDto.Status.READY_TO_UPLOAD,
            FileStateDto.Status.NOT_DOWNLOADED,
            FileStateDto.Status.READY_TO_DOWNLOAD -> Unit
        }
    }

    /**
     * The DAO flow yields record ids. distinctUntilChanged skips recounting an unchanged id list,
     * and transformLatest abandons a running sum once the list changes. The total is emitted
     * cumulatively after each chunk; for example, 250 ids emit after 100, 200 and 250 records.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun getCacheSize(): Flow<FileSize> {
        return fileStateDao.getFileStatesInStatuses(
            statuses = listOf(
                FileStateDto.Status.SYNC,
                FileStateDto.Status.UPLOADING_CANCELED,
                FileStateDto.Status.DOWNLOADING_FAILED,
                FileStateDto.Status.DOWNLOADING_CANCELED
            )
        )
            .map { it.orEmpty() }
            .distinctUntilChanged()
            .transformLatest { fileStatesIds: List<Long> ->
                val cacheSizeFlow = if (fileStatesIds.isEmpty()) {
                    // An empty list emits zero at once, since the chunk loop would emit nothing.
                    flowOf(FileSize(unit = FileSize.Unit.BYTE, value = 0))
                } else {
                    flow {
                        var cacheSizeInBytes = 0L
                        fileStatesIds.chunked(CHUNK_SIZE_FOR_COUNTING_CACHE_SIZE)
                            .forEach { fileStatesIds ->
                                val fileStates = fileStateDBSource.getFileStatesOnce(fileStatesIds)
                                val sizeOnDrive = fileStates.sumOf { fileState ->
                                    fileState.requireSizeInBytes()
                                }
                                cacheSizeInBytes += sizeOnDrive
                                emit(FileSize(unit = FileSize.Unit.BYTE, value = cacheSizeInBytes))
                            }
                    }
                }
                emitAll(cacheSizeFlow)
            }
    }

    /**
     * Synced files and canceled uploads use the stored size. Failed or canceled downloads read the
     * size from the partial file's metadata. A missing value counts as 0.
     */
    private suspend fun FileStateDto.requireSizeInBytes(): Long {
        return when (status) {
            FileStateDto.Status.SYNC -> sizeInBytes ?: 0L
            FileStateDto.Status.UPLOADING_CANCELED -> sizeInBytes ?: 0L
            FileStateDto.Status.DOWNLOADING_FAILED, FileStateDto.Status.DOWNLOADING_CANCELED -> {
                this.downloadingRID?.let {
                    fileMetadataExtractor.extractMetadata(it).sizeInBytes
                } ?: 0
            }
            FileStateDto.Status.UPLOADING_FAILED,
            FileStateDto.Status.CLEARED,
            FileStateDto.Status.NOT_UPLOADED,
            FileStateDto.Status.READY_TO_UPLOAD,
            FileStateDto.Status.NOT_DOWNLOADED,
            FileStateDto.Status.READY_TO_DOWNLOAD -> 0
        }
    }

    /**
     * Chooses the size query by API level, because StorageStatsManager exists only from Oreo.
     */
    private fun getAppSize(context: Context): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getAppSizeForOreoAndAbove(context)
        } else {
            getAppSizeForPreOreo(context)
        }
    }

    /**
     * Sums APK, data and cache bytes for the current user's package on the default internal
     * volume.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private fun getAppSizeForOreoAndAbove(context: Context): Long {
        val storageStatsManager =
            context.getSystemService(Context.STORAGE_STATS_SERVICE) as StorageStatsManager
        val storageStats = storageStatsManager.queryStatsForPackage(
            StorageManager.UUID_DEFAULT,
            context.packageName,
            UserHandle.getUserHandleForUid(android.os.Process.myUid())
        )
        return storageStats.appBytes + storageStats.dataBytes + storageStats.cacheBytes
    }

    /**
     * Walks every file under the data directory and adds the APK size at sourceDir. The whole tree
     * is traversed on the calling thread.
     */
    private fun getAppSizeForPreOreo(context: Context): Long {
        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
        val dataFile = File(applicationInfo.dataDir)
        val appFile = File(applicationInfo.sourceDir)
        val totalSize = dataFile.walkTopDown().filter { it.isFile }.sumOf { it.length() }
        return totalSize + appFile.length()
    }

    /**
     * A new StatFs is created on every call, so each StorageInfo reflects the data partition's
     * current state.
     */
    private fun getTotalInternalMemorySize(): FileSize {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.totalBytes
        return FileSize(unit = FileSize.Unit.BYTE, value = blockSize)
    }

    private fun getAvailableInternalMemorySize(): FileSize {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val availableBlocks = stat.availableBytes
        return FileSize(unit = FileSize.Unit.BYTE, value = availableBlocks)
    }
}
