/*
 * Derives a per-workspace flag from the repository's Flow of removed workspace ids by testing each
 * list for the given id. distinctUntilChanged drops repeats, so for id a the lists [a], [a, b],
 * [b] emit true once, then false.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceMeDeletedUseCase(private val repository: AccountSpacesRepository) {

    /**
     * True once the current user has been removed from [workspaceId].
     */
    operator fun invoke(workspaceId: WorkspaceId): Flow<Boolean> =
        repository.getWorkspacesMeDeleted()
            .map { workspaceId in it }
            .distinctUntilChanged()
}
