/*
 * Looks up a workspace invitation by invite code on the given server through the auth repository.
 * It returns the repository's result with no further handling or side effects.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.common.entity.Server
import toothpick.InjectConstructor

@InjectConstructor
class GetWorkspaceInvitationUseCase(
    private val repository: AuthRepository,
) {
    suspend operator fun invoke(server: Server, inviteCode: String): GetWorkspaceInvitationResult {
        return repository.getWorkspaceInvitation(server = server, inviteCode = inviteCode)
    }
}
