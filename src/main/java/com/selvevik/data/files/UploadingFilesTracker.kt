/*
 * Uploads files one at a time until the coroutine is cancelled. Each pass waits for the DAO flow
 * to emit a non-null id in READY_TO_UPLOAD, then uploads it.
 */
package com.selvevik.data.files

import com.selvevik.data.files.db.FileStateDao
import com.selvevik.data.files.db.FileStateDto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class UploadingFilesTracker(
    private val fileStateDao: FileStateDao,
    private val fileUploader: FileUploader
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            // The loop only checks for cancellation between uploads, and first() suspends until an
            // id appears.
            while (isActive) {
                val id = fileStateDao.getFirstFileStatesInStatus(FileStateDto.Status.READY_TO_UPLOAD)
                    .filterNotNull()
                    .first()
                // The next id is not requested until this call returns, and any exception it
                // throws ends the loop.
                fileUploader.uploadFile(id)
            }
        }
    }
}
