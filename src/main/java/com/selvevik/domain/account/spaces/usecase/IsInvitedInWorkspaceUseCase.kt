/*
 * Scans each list from GetSelectedWorkspacesStateUseCase for a Loaded, autoAdded state whose
 * workspace id is not the excluded one; a state that is not Loaded never counts. With excluded id
 * a, the lists [a autoAdded] and then [a, b autoAdded] emit false, then true.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class IsInvitedInWorkspaceUseCase(private val getAccountInvitesUseCase: GetSelectedWorkspacesStateUseCase) {

    /**
     * Whether a selected workspace other than [exceptWorkspace] was added by an invitation and
     * not opened since (autoAdded).
     */
    operator fun invoke(exceptWorkspace: WorkspaceId): Flow<Boolean> =
        getAccountInvitesUseCase()
            .map { states ->
                states.any { it is WorkspaceState.Loaded && it.autoAdded && it.workspace.id != exceptWorkspace }
            }
            .distinctUntilChanged()
}
