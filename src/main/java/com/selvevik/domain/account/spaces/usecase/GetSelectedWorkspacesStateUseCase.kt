/*
 * Passes through AccountSpacesRepository's Flow of selected workspace states unchanged.
 * IsInvitedInWorkspaceUseCase depends on it and filters those states for invitations.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetSelectedWorkspacesStateUseCase(private val repository: AccountSpacesRepository) {

    operator fun invoke(): Flow<List<WorkspaceState>> = repository.getSelectedWorkspacesState()
}
