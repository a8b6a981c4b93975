/*
 * Exposes the raw list Flow from getWorkspacesMeDeleted. GetWorkspaceMeDeletedUseCase reads the
 * same source but narrows it to one workspace and drops repeats.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspacesMeDeletedUseCase(private val repository: AccountSpacesRepository) {

    /**
     * The workspaces the current user has been removed from.
     */
    operator fun invoke(): Flow<List<WorkspaceId>> = repository.getWorkspacesMeDeleted()
}
