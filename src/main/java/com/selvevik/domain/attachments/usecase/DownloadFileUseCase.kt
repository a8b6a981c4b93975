/*
 * Starts a file download by handing the file state id straight to the downloads repository,
 * suspending until that call returns.
 */
package com.selvevik.domain.attachments.usecase

import com.selvevik.domain.attachments.DownloadsRepository
import com.selvevik.domain.common.entity.FileStateId
import toothpick.InjectConstructor

@InjectConstructor
class DownloadFileUseCase(
    private val repository: DownloadsRepository
) {
    suspend operator fun invoke(fileStateId: FileStateId) {
        repository.downloadFile(fileStateId = fileStateId)
    }
}
