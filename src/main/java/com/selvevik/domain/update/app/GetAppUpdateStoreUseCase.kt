/*
 * Injectable callable returning the AppConfig.Store value that the update repository reports.
 */
package com.selvevik.domain.update.app

import toothpick.InjectConstructor

@InjectConstructor
class GetAppUpdateStoreUseCase(private val repository: UpdateAppRepository) {
    operator fun invoke() = repository.getAppUpdateStore()
}
