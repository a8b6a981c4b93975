/*
 * Injectable callable that asks AppFilesRepository to download the file behind a FileStateId to
 * the device; it returns nothing and suspends until the repository call ends.
 */
package com.selvevik.domain.app.files.usecase

import com.selvevik.domain.app.files.AppFilesRepository
import com.selvevik.domain.common.entity.FileStateId
import toothpick.InjectConstructor

@InjectConstructor
class DownloadFileToDeviceUseCase(
    private val repository: AppFilesRepository
) {
    suspend operator fun invoke(fileStateId: FileStateId) {
        repository.downloadFileToDevice(fileStateId)
    }
}
