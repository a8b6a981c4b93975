/*
 * Exposes AppFilesRepository.copyFileToApp as an injectable callable: it passes a LocalRID through
 * and returns the resulting LocalAppFile unchanged.
 */
package com.selvevik.domain.app.files.usecase

import com.selvevik.common.LocalRID
import com.selvevik.domain.app.files.AppFilesRepository
import com.selvevik.domain.app.files.entity.LocalAppFile
import toothpick.InjectConstructor

@InjectConstructor
class CopyFileToAppUseCase(
    private val repository: AppFilesRepository
) {
    suspend operator fun invoke(localRID: LocalRID): LocalAppFile =
        repository.copyFileToApp(localRID)
}
