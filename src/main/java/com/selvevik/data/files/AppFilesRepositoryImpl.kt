/*
 * Keeps private copies of files inside the app's storage and exports downloaded files to the
 * device's public Downloads. copyFileToApp copies a local resource into internal storage, saves a
 * NOT_UPLOADED state row for it and returns a LocalAppFile. Export requests from
 * downloadFileToDevice go into a replaying shared flow that setup collects on the app lifecycle
 * scope, so setup must be called before any queued export runs. Each export waits until the file's
 * download state settles, then writes the bytes through MediaStore on Android Q and later, or into
 * a public file registered with DownloadManager on older versions.
 */
package com.selvevik.data.files

import android.app.DownloadManager
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.selvevik.common.LocalRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toRID
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FileStateDto.DownloadStatus
import com.selvevik.data.files.db.downloadStatus
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.files.source.InternalFileStore
import com.selvevik.data.files.source.waitDownloadingComplete
import com.selvevik.domain.app.files.AppFilesRepository
import com.selvevik.domain.app.files.entity.LocalAppFile
import com.selvevik.domain.common.entity.FileStateId
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import toothpick.InjectConstructor

@InjectConstructor
internal class AppFilesRepositoryImpl(
    private val context: Context,
    private val fileStateDBSource: FileStateDBSource,
    private val fileMetadataExtractor: FileMetadataExtractor,
    private val internalFileStore: InternalFileStore,
    private val exceptionHandler: ExceptionHandler,
) : AppFilesRepository, DownloadingToDeviceTracker {

    /**
     * Both capacities are unbounded, so every requested id is retained and replayed: ids emitted
     * before setup starts collecting are still delivered, and tryEmit never has to suspend.
     */
    private val downloadsQueue = MutableSharedFlow<FileStateId>(
        replay = Int.MAX_VALUE,
        extraBufferCapacity = Int.MAX_VALUE
    )

    /**
     * Resolved lazily because only the pre-Q export path uses it.
     */
    private val downloadManager by lazy {
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    private val contentResolver by lazy {
        context.contentResolver
    }

    override fun createNewTempFile(fileExtension: String): LocalRID {
        return internalFileStore.createNewTempFile(fileExtension).toRID()
    }

    override fun createNewFile(fileExtension: String): LocalRID {
        // Unlike createNewTempFile, the dot is added here, so "pdf" is passed on as ".pdf".
        return internalFileStore.createNewEmptyFile(".$fileExtension").toRID()
    }

    override suspend fun copyFileToApp(localRID: LocalRID): LocalAppFile {
        val metadata = fileMetadataExtractor.extractMetadata(localRID)
        val mimeType = metadata.mimeType

        // The copy is named after the source's metadata name and is deleted in the catch if
        // copying, metadata reading or saving fails, so no copy is left without a state row.
        val emptyFile = internalFileStore.createNewEmptyFile(metadata.name)
        try {
            val fileRID = emptyFile.toRID()
            internalFileStore.copyFile(localRID, emptyFile)

            // For image and video types, name, size and dimensions are read again from the copied
            // file; other types reuse the source metadata and leave height and width null.
            val fileStateDto = if (mimeType.startsWith("image") || mimeType.startsWith("video")) {
                val mediaMetadata = fileMetadataExtractor.extractMediaMetadata(fileRID)
                FileStateDto(
                    0L,
                    mediaMetadata.name,
                    mediaMetadata.sizeInBytes,
                    mediaMetadata.height,
                    mediaMetadata.width,
                    fileRID,
                    null,
                    null,
                    FileStateDto.Status.NOT_UPLOADED,
                    false,
                    false
                )
            } else {
                FileStateDto(
                    0L,
                    metadata.name,
                    metadata.sizeInBytes,
                    null,
                    null,
                    fileRID,
                    null,
                    null,
                    FileStateDto.Status.NOT_UPLOADED,
                    false,
                    false
                )
            }
            fileStateDBSource.saveFileState(fileStateDto)
            // localRID is the fileRID set just above, so the non-null assertion cannot fail here.
            return LocalAppFile(fileStateDto.localRID!!, mimeType, metadata.name)
        } catch (t: Throwable) {
            emptyFile.delete()
            throw t
        }
    }

    override suspend fun getLocalAppFile(fileStateId: FileStateId): LocalAppFile {
        // Throws NullPointerException if no row exists for the id or if the row has no local copy.
        val finished = fileStateDBSource
            .getFileStateOnce(fileStateId.value)!!

        val local = finished.localRID!!
        val metadata = fileMetadataExtractor.extractMetadata(local)

        return LocalAppFile(local, metadata.mimeType, metadata.name)
    }

    override fun setup(appLifecycle: Lifecycle) {
        // The outer coroutine collects for as long as the lifecycle scope lives; each id gets its
        // own child launch, so a long wait on one download does not hold up later ids.
        appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
            downloadsQueue.collect {
                appLifecycle.coroutineScope.launch(ExceptionHandlers.default) {
                    internalDownloadFileToDevice(it)
                }
            }
        }
    }

    override suspend fun downloadFileToDevice(fileStateId: FileStateId) {
        // Only queues the id; the work happens in the collector started by setup.
        downloadsQueue.tryEmit(fileStateId)
    }

    private suspend fun internalDownloadFileToDevice(fileStateId: FileStateId) {
        var fileState = fileStateDBSource.getFileStateOnce(fileStateId.value)!!
        // FAILED, CANCELED and NOT_DOWNLOADED are first reset to READY_TO_DOWNLOAD and then
        // awaited, IN_PROGRESS is only awaited, and SUCCESS is copied at once. If the wait ends in
        // any state other than SUCCESS, nothing is copied and no error is raised.
        when (fileState.status.downloadStatus) {
            DownloadStatus.FAILED,
            DownloadStatus.CANCELED,
            DownloadStatus.NOT_DOWNLOADED -> {
                fileStateDBSource.updateStatus(fileState.id, FileStateDto.Status.READY_TO_DOWNLOAD)
                fileState = fileStateDBSource.waitDownloadingComplete(fileState.id)

                if (fileState.status.downloadStatus == DownloadStatus.SUCCESS) {
                    copyToDevice(fileState)
                }
            }
            DownloadStatus.IN_PROGRESS -> {
                fileState = fileStateDBSource.waitDownloadingComplete(fileState.id)

                if (fileState.status.downloadStatus == DownloadStatus.SUCCESS) {
                    copyToDevice(fileState)
                }
            }
            DownloadStatus.SUCCESS -> {
                copyToDevice(fileState)
            }
        }
    }

    /**
     * Runs on the IO dispatcher because all of the work below is blocking file and content
     * resolver I/O.
     */
    private suspend fun copyToDevice(dto: FileStateDto) = withContext(Dispatchers.IO) {
        val file = dto.localRID!!.toFile()
        val mimeType = fileMetadataExtractor.extractMimeType(file)

        exceptionHandler.runSafe {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The name is shortened to fit MAX_FILE_NAME_LENGTH before it is used as the
                // display name.
                val displayName = dto.name!!.compatibleFileName()

                // The entry stays pending until the content is fully written
                val values = ContentValues().apply {
                    put(MediaStore.Downloads.DISPLAY_NAME, displayName)
                    put(MediaStore.Downloads.MIME_TYPE, mimeType)
                    put(MediaStore.Downloads.IS_PENDING, 1)
                }

                val collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI
                val fileUri = contentResolver.insert(collection, values)!!

                contentResolver.openOutputStream(fileUri)!!.use {
                    file.source().use { source ->
                        it.sink().buffer().use { sink ->
                            sink.writeAll(source)
                        }
                    }
                }

                // Clearing IS_PENDING publishes the entry, so this step must come after the stream
                // is fully written and closed.
                values.clear()
                values.put(MediaStore.Downloads.IS_PENDING, 0)
                contentResolver.update(fileUri, values, null, null)
            } else {
                // Before Q the bytes go to a new, uniquely named file in public Downloads, which
                // is then registered with its name as title and description and with a visible
                // notification; the size passed is the dto's size, not the written file's length.
                val newFile = createNewPublicFile(dto.name!!)
                file.source().use { source ->
                    newFile.sink().buffer().use { sink ->
                        sink.writeAll(source)
                    }
                }

                downloadManager.addCompletedDownload(
                    newFile.name,
                    newFile.name,
                    true,
                    mimeType,
                    newFile.path,
                    dto.sizeInBytes!!,
                    true
                )
            }
        }
    }

    @Throws(IOException::class)
    private fun createNewPublicFile(originalName: String): File {
        val downloadsDir = Environment
            .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

        // Taking File(originalName).name drops any directory part; the canonical parent check then
        // throws for names that would resolve outside the Downloads folder, such as "..".
        val fileName = File(originalName).name.compatibleFileName()
        var newFile = File(downloadsDir, fileName)
        if (newFile.canonicalFile.parentFile != downloadsDir.canonicalFile) {
            throw IOException("Invalid file name")
        }

        var i = 0
        // createNewFile returns false when the name is already taken, so a counter is inserted
        // before the extension: "report.pdf" becomes "report(1).pdf", then "report(2).pdf".
        while (!newFile.createNewFile()) {
            i++
            newFile = File(downloadsDir, fileName.compatibleFileName("($i)"))
        }

        return newFile
    }

    // Shortens the base name so that the whole name stays under the length limit
    private fun String.compatibleFileName(additionalMandatoryPart: String = ""): String {
        // A name that, together with the extra part, is shorter than the limit keeps its full base
        // name, e.g. "photo.jpg" with "(1)" becomes "photo(1).jpg".
        if (length + additionalMandatoryPart.length < MAX_FILE_NAME_LENGTH) {
            return "${getNameWithoutExtension()}$additionalMandatoryPart.${getExtension()}"
        }

        // Only the base name is cut. Example: a 200-character name ending in ".pdf" with no extra
        // part gives mandatory length 4, available 124, and a 128-character result.
        val mandatoryPartLength = additionalMandatoryPart.length + (getExtension().length + 1)
        val availableSymbols = MAX_FILE_NAME_LENGTH - mandatoryPartLength
        return "${getNameWithoutExtension().take(n = availableSymbols)}$additionalMandatoryPart.${getExtension()}"
    }

    private fun String.getExtension(): String {
        // "archive.tar.gz" gives "gz"; a name without a dot gives an empty string.
        return this.substringAfterLast(delimiter = '.', missingDelimiterValue = "")
    }

    private fun String.getNameWithoutExtension(): String {
        // "archive.tar.gz" gives "archive.tar"; a name without a dot is returned whole.
        return this.substringBeforeLast(".")
    }

    private companion object {
        /**
         * Both export paths shorten names against this value through compatibleFileName.
         */
        @Deprecated("We don't have backend restrictions")
        const val MAX_FILE_NAME_LENGTH = 128
    }
}
