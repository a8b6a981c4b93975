/*
 * Declares operations on Files addressed by LocalRID or by name; copyFileIfContentProvider,
 * copyFile and clearAllFiles suspend and so need a coroutine, while the rest are plain calls.
 */
package com.selvevik.data.files.source

import com.selvevik.common.LocalRID
import java.io.File

interface InternalFileStore {

    suspend fun copyFileIfContentProvider(sourceRID: LocalRID, name: String?): File

    suspend fun copyFile(sourceRID: LocalRID, destinationFile: File)

    fun createNewEmptyFile(name: String?): File

    fun createNewTempFile(fileExtension: String?): File

    fun createEmptyFileWithName(name: String): File

    fun deleteFile(localRID: LocalRID)

    suspend fun clearAllFiles()

    fun getFileByName(name: String): File?
}
