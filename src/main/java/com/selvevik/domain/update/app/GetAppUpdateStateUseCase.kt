/*
 * Injectable callable forwarding to the repository and returning its Flow of AppUpdateState
 * untransformed.
 */
package com.selvevik.domain.update.app

import toothpick.InjectConstructor

@InjectConstructor
class GetAppUpdateStateUseCase(private val repository: UpdateAppRepository) {
    operator fun invoke() = repository.getAppUpdateState()
}
