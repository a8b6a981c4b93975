/*
 * Reads the selected workspace ids from AccountSpacesRepository as a plain list: a single snapshot
 * with no updates, unlike the Flow-based use cases.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId
import toothpick.InjectConstructor

@InjectConstructor
class GetSelectedWorkspaceIdsUseCase(private val repository: AccountSpacesRepository) {

    operator fun invoke(): List<WorkspaceId> = repository.getSelectedWorkspaceIds()
}
