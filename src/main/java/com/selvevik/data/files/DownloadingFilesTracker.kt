/*
 * Launches downloads for file states the DAO reports as READY_TO_DOWNLOAD, collecting that flow in
 * the app lifecycle's coroutine scope. The started-id set is shared by the collector and the
 * download coroutines, so an id emitted again mid-download is not relaunched.
 */
package com.selvevik.data.files

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.data.files.db.FileStateDao
import com.selvevik.data.files.db.FileStateDto
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class DownloadingFilesTracker(
    private val fileStateDao: FileStateDao,
    private val fileDownloader: FileDownloader,
) {

    private val startedDownloadingFileStateIds = mutableSetOf<Long>()

    fun setup(appLifecycle: Lifecycle) {
        // скачиваем файлы со статусом READY_TO_DOWNLOAD
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            val fileStateIds = fileStateDao.getFileStatesInStatus(FileStateDto.Status.READY_TO_DOWNLOAD)
                .distinctUntilChanged()
            // Set difference, with null treated as empty: if {1, 2, 3} arrives while 2 is still
            // downloading, only 1 and 3 start.
            fileStateIds.collect { fileStateIdsSet ->
                (fileStateIdsSet.orEmpty() - startedDownloadingFileStateIds)
                    .forEach { fileStateId ->
                        startedDownloadingFileStateIds.add(fileStateId)
                        // Each download gets its own coroutine, so the collector keeps receiving
                        // emissions while files download.
                        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
                            fileDownloader.downloadFile(fileStateId)
                            // Once cleared, a later emission still listing this id starts a new
                            // download.
                            startedDownloadingFileStateIds.remove(fileStateId)
                        }
                    }
            }
        }
    }

}
