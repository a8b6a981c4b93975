/*
 * Answers synchronously, on each call, whether the repository currently reports an active
 * environment.
 */
package com.selvevik.domain.environment.usecase

import com.selvevik.domain.environment.EnvironmentRepository

import toothpick.InjectConstructor

@InjectConstructor
class HasActiveEnvironmentUseCase(private val repository: EnvironmentRepository) {

    operator fun invoke(): Boolean {
        return repository.hasActiveEnvironment
    }
}
