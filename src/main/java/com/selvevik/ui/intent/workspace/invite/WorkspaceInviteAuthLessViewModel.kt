/*
 * Supplies the authorization check and the invitation lookup that the deep-link handler uses, with
 * its use cases injected by Toothpick.
 */
package com.selvevik.ui.intent.workspace.invite

import androidx.lifecycle.ViewModel
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceInviteAuthLessViewModel(
    private val getCustomServerUseCase: GetCustomServerUseCase,
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
    private val getWorkspaceInvitationUseCase: GetWorkspaceInvitationUseCase
): ViewModel() {

    /**
     * A null active environment is treated as not authorized.
     */
    fun isNotAuthorized(): Boolean = getActiveEnvironmentUseCase() == null

    suspend fun getWorkspaceInvitation(inviteCode: String): GetWorkspaceInvitationResult {
        // The lookup pairs the custom server's current value with the invite code.
        return getWorkspaceInvitationUseCase(
            getCustomServerUseCase().value,
            inviteCode
        )
    }
}
