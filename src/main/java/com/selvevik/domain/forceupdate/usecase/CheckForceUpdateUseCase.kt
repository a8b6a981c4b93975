/*
 * Runs the repository's suspending force-update check and hands its Boolean result back to the
 * calling coroutine.
 */
package com.selvevik.domain.forceupdate.usecase

import com.selvevik.domain.forceupdate.ForceUpdateRepository

import toothpick.InjectConstructor

@InjectConstructor
class CheckForceUpdateUseCase(private val repository: ForceUpdateRepository) {

    suspend operator fun invoke(): Boolean = repository.checkForceUpdate()

}
