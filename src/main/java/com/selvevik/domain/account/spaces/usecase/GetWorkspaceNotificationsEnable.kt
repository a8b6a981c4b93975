/*
 * Forwards the repository's notification-enabled Flow for one workspace id, with no mapping,
 * defaults or deduplication of its own.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceNotificationsEnable(private val repository: AccountSpacesRepository) {

    operator fun invoke(workspaceId: WorkspaceId): Flow<Boolean> = repository.getNotificationsEnable(workspaceId)
}
