/*
 * Forwards the repository's Flow of deleted workspace ids. It reads getWorkspacesDeleted, a
 * different source from the getWorkspacesMeDeleted used by the user-removal use cases.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspacesDeletedUseCase(private val repository: AccountSpacesRepository) {

    operator fun invoke(): Flow<List<WorkspaceId>> = repository.getWorkspacesDeleted()
}
