/*
 * Forwards the excluded id to the repository, which performs both the exclusion and the unread
 * check. This class adds no filtering or deduplication of its own.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class HasUnreadMessagesInWorkspacesUseCase(private val repository: AccountSpacesRepository) {

    /**
     * Whether any selected workspace other than [exceptWorkspace] has unread messages.
     */
    operator fun invoke(exceptWorkspace: WorkspaceId): Flow<Boolean> =
        repository.hasUnreadMessagesInWorkspaces(exceptWorkspace)
}
