/*
 * Injectable callable that passes a file extension to AppFilesRepository.createNewFile and returns
 * the new file's LocalRID.
 */
package com.selvevik.domain.app.files.usecase

import com.selvevik.common.LocalRID
import com.selvevik.domain.app.files.AppFilesRepository
import toothpick.InjectConstructor

@InjectConstructor
class CreateNewFileUseCase(
    private val repository: AppFilesRepository
) {
    operator fun invoke(fileExtension: String): LocalRID =
        repository.createNewFile(fileExtension)
}
