/*
 * Streams an invite permission: each role emitted by GetMyWorkspaceMemberRoleUseCase is mapped
 * through canInviteToWorkspace.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.workspace.members.usecase.GetMyWorkspaceMemberRoleUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class CanInviteToWorkspaceUseCase(
    private val getMyWorkspaceMemberRoleUseCase: GetMyWorkspaceMemberRoleUseCase,
) {
    /**
     * Builds the Flow lazily, so nothing runs until it is collected, and a new Boolean follows
     * each role the upstream emits.
     */
    operator fun invoke(): Flow<Boolean> {
        return getMyWorkspaceMemberRoleUseCase().map { it.canInviteToWorkspace() }
    }
}
