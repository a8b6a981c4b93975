/*
 * Forwards the repository's WorkspaceState Flow for one workspace id unchanged. Repeated states
 * are not filtered here, unlike in GetWorkspaceMeDeletedUseCase.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceStateUseCase(private val repository: AccountSpacesRepository) {

    operator fun invoke(workspaceId: WorkspaceId): Flow<WorkspaceState> = repository.getWorkspaceState(workspaceId)
}
