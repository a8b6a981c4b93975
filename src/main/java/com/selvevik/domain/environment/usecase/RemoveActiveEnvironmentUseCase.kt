/*
 * Clears the active environment by suspending on the repository's removal call, so it must run
 * inside a coroutine.
 */
package com.selvevik.domain.environment.usecase

import com.selvevik.domain.environment.EnvironmentRepository

import toothpick.InjectConstructor

@InjectConstructor
class RemoveActiveEnvironmentUseCase(
    private val repository: EnvironmentRepository
) {

    suspend operator fun invoke() {
        repository.removeActiveEnvironment()
    }

}
