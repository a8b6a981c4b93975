package com.selvevik.domain.environment.usecase

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment

import io.reactivex.Completable

import toothpick.InjectConstructor

@InjectConstructor
class SetWorkspaceInActiveEnvironmentUseCase(
    private val repository: EnvironmentRepository
) {

    operator fun invoke(workspaceId: WorkspaceId): Completable {
        val activeEnvironment: ActiveEnvironment? = repository.activeEnvironment
        // With no active environment this throws on the call itself, before any Completable
        // exists.
        check(activeEnvironment != null)
        // Only workspaceId changes; copy keeps every other field.
        activeEnvironment.copy(workspaceId = workspaceId).let {
            return repository.setActiveEnvironment(it)
        }
    }

    /**
     * Same rule, but waits for the write instead of returning a Completable; a null id leaves the
     * environment with no workspace open.
     */
    suspend fun invokeAsync(workspaceId: WorkspaceId?) {
        val activeEnvironment: ActiveEnvironment? = repository.activeEnvironment
        check(activeEnvironment != null)
        activeEnvironment.copy(workspaceId = workspaceId).let {
            repository.setActiveEnvironmentAsync(it)
        }
    }

}
