/*
 * Suspending injectable callable that delegates the RuStore installation recheck to the update
 * repository.
 */
package com.selvevik.domain.update.app

import toothpick.InjectConstructor

@InjectConstructor
class RecheckRuStoreInstallationUseCase(private val repository: UpdateAppRepository) {
    suspend operator fun invoke() = repository.recheckRuStoreInstallation()
}
