/*
 * Declares the storage operations the domain layer uses for app files: finding a file by its state
 * id, creating new or temporary files, copying a file into the app and downloading one to the
 * device.
 */
package com.selvevik.domain.app.files

import com.selvevik.common.LocalRID
import com.selvevik.domain.app.files.entity.LocalAppFile
import com.selvevik.domain.common.entity.FileStateId

interface AppFilesRepository {
    /**
     * The nullable result lets callers handle a state id that has no local file.
     */
    suspend fun getLocalAppFile(fileStateId: FileStateId): LocalAppFile?
    fun createNewFile(fileExtension: String): LocalRID
    fun createNewTempFile(fileExtension: String): LocalRID
    suspend fun copyFileToApp(localRID: LocalRID): LocalAppFile
    suspend fun downloadFileToDevice(fileStateId: FileStateId)
}
