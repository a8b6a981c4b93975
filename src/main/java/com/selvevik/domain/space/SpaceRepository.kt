/*
 * A contract for reading one workspace by id as a flow; GetWorkspaceDeletedUseCase maps that flow.
 */
package com.selvevik.domain.space

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.space.entity.Workspace
import kotlinx.coroutines.flow.Flow

interface SpaceRepository {

    suspend fun getWorkspace(workspaceId: WorkspaceId): Flow<Workspace>
}
