/*
 * Reads the repository's active environment synchronously on each call; the result is nullable, so
 * callers must handle its absence.
 */
package com.selvevik.domain.environment.usecase

import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment

import toothpick.InjectConstructor

@InjectConstructor
class GetActiveEnvironmentUseCase(
    private val repository: EnvironmentRepository
) {

    operator fun invoke(): ActiveEnvironment? {
        return repository.activeEnvironment
    }
}
