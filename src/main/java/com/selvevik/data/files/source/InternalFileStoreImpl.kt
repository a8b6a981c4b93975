/*
 * Keeps app-private files in a "files" folder under internal storage and a "temp" folder under the
 * cache directory, naming new ones with random UUIDs. A LocalRID source is either a plain file,
 * used in place, or a content provider entry, streamed through the content resolver into a new
 * internal file. Each create call makes its folder first if needed, so the folders can be wiped at
 * any time by clearAllFiles.
 */
package com.selvevik.data.files.source

import android.content.ContentResolver
import android.content.Context
import com.selvevik.common.LocalRID
import com.selvevik.common.ktx.isContentProvider
import com.selvevik.common.ktx.isNotContentProvider
import com.selvevik.common.ktx.toFile
import com.selvevik.common.ktx.toUri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okio.buffer
import okio.sink
import okio.source
import toothpick.InjectConstructor
import java.io.File
import java.io.FileInputStream
import java.util.UUID

@InjectConstructor
class InternalFileStoreImpl(
    private val context: Context
) : InternalFileStore {

    private val contentResolver: ContentResolver by lazy { context.contentResolver }

    private companion object {
        const val INTERNAL_FILES_DIR = "files"
        const val TEMP_FILES_DIR = "temp"
    }

    override fun createNewEmptyFile(
        name: String?
    ): File {
        val internalFilesDir = File(context.filesDir, INTERNAL_FILES_DIR)
        if (!internalFilesDir.exists()) {
            internalFilesDir.mkdirs()
        }

        // Only the text after the last dot is kept: "scan.v2.pdf" gives "pdf", while a null name
        // or one without a dot gives "", leaving a name like "<uuid>.".
        val fileExtension = name?.substringAfterLast(".", "") ?: ""
        val uuid = "${UUID.randomUUID()}.$fileExtension"
        return File(internalFilesDir, uuid)
    }

    // Plain files are returned as they are; content provider sources are copied into internal storage.
    override suspend fun copyFileIfContentProvider(
        sourceRID: LocalRID,
        name: String?
    ) = withContext(Dispatchers.IO) {
        return@withContext when {
            // The caller gets the original path back, outside internal storage, so deleting it
            // later touches the source file itself.
            sourceRID.isNotContentProvider -> sourceRID.toFile()
            else -> {
                // Content provider data is copied into a fresh UUID-named file in the "files"
                // folder.
                val internalFile = createNewEmptyFile(name)
                copyFile(sourceRID, internalFile)
                internalFile
            }
        }
    }

    override suspend fun copyFile(
        sourceRID: LocalRID,
        destinationFile: File
    ): Unit = withContext(Dispatchers.IO) {
        val inputStream = when {
            sourceRID.isContentProvider -> contentResolver.openInputStream(sourceRID.toUri())!!
            else -> FileInputStream(sourceRID.toFile())
        }

        // Both use blocks close the source stream and the buffered sink even if writeAll throws;
        // sink() opens the destination without append, so old content is replaced.
        inputStream.source().use { source ->
            destinationFile.sink().buffer().use { destination ->
                destination.writeAll(source)
            }
        }
    }

    override fun createNewTempFile(fileExtension: String?): File {
        val internalTempDir = File(context.cacheDir, TEMP_FILES_DIR)
        if (!internalTempDir.exists()) {
            internalTempDir.mkdirs()
        }
        // A null extension is interpolated as the text "null".
        val uuid = "${UUID.randomUUID()}.$fileExtension"
        return File(internalTempDir, uuid)
    }

    override suspend fun clearAllFiles() {
        withContext(Dispatchers.IO) {
            val dir = File(context.filesDir, INTERNAL_FILES_DIR)
            // Later create calls recreate the folders through mkdirs, so clearing does not break
            // them.
            dir.deleteRecursively()

            val tempDir = File(context.cacheDir, TEMP_FILES_DIR)
            tempDir.deleteRecursively()

        }
    }

    override fun deleteFile(localRID: LocalRID) {
        localRID.toFile().delete()
    }

    override fun createEmptyFileWithName(name: String): File {
        val internalFilesDir = File(context.filesDir, INTERNAL_FILES_DIR)
        if (!internalFilesDir.exists()) {
            internalFilesDir.mkdirs()
        }
        // The caller's name is used as is, so an existing file keeps its content and is returned
        // unchanged.
        val file = File(internalFilesDir, name)
        if (!file.exists()) {
            file.createNewFile()
        }
        return file
    }

    override fun getFileByName(name: String): File? {
        // Looks in the same folder that createEmptyFileWithName writes to, returning null when the
        // file is absent.
        val file = File(context.filesDir, "$INTERNAL_FILES_DIR/$name")
        return when {
            !file.exists() -> null
            else -> file
        }
    }
}
