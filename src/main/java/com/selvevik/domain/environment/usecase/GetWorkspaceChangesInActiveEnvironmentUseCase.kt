/*
 * Returns the repository's Flow of active-workspace changes within the active environment as it
 * is, adding no filtering, mapping or extra subscription handling.
 */
package com.selvevik.domain.environment.usecase

import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveWorkspace

import kotlinx.coroutines.flow.Flow

import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceChangesInActiveEnvironmentUseCase(
    private val repository: EnvironmentRepository
) {

    operator fun invoke(): Flow<ActiveWorkspace> {
        return repository.workspaceChangesInActiveEnvironment
    }
}
