/*
 * Hands the given environment to the repository to store as active and returns its RxJava
 * Completable, through which callers see completion or failure.
 */
package com.selvevik.domain.environment.usecase

import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class SetActiveEnvironmentUseCase(private val repository: EnvironmentRepository) {

    operator fun invoke(environment: ActiveEnvironment): Completable {
        return repository.setActiveEnvironment(environment)
    }
}
