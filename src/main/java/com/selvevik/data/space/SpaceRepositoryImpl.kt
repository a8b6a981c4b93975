/*
 * Implements SpaceRepository by delegating to SpacePicker, using the AccountEnvironment derived
 * from the injected Environment; Toothpick supplies both constructor arguments.
 */
package com.selvevik.data.space

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import com.selvevik.domain.space.SpaceRepository
import com.selvevik.domain.space.entity.Workspace
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * Reads a workspace among the account's selected ones.
 */
@InjectConstructor
class SpaceRepositoryImpl(
    private val environment: Environment,
    private val spacePicker: SpacePicker,
) : SpaceRepository {

    /**
     * Each WorkspaceState emitted for the id is reduced to its workspace, so callers get Workspace
     * values and never the state wrapper.
     */
    override suspend fun getWorkspace(workspaceId: WorkspaceId): Flow<Workspace> =
        spacePicker.pickSelectedWorkspaceState(environment.accountEnvironment, workspaceId)
            .map { it.workspace }
}
