/*
 * Injectable callable that looks up the LocalAppFile for a FileStateId through AppFilesRepository,
 * passing on null when the repository finds none.
 */
package com.selvevik.domain.app.files.usecase

import com.selvevik.domain.app.files.AppFilesRepository
import com.selvevik.domain.app.files.entity.LocalAppFile
import com.selvevik.domain.common.entity.FileStateId
import toothpick.InjectConstructor

@InjectConstructor
class GetLocalAppFileUseCase(
    private val repository: AppFilesRepository
) {
    suspend operator fun invoke(fileStateId: FileStateId): LocalAppFile? =
        repository.getLocalAppFile(fileStateId)
}
