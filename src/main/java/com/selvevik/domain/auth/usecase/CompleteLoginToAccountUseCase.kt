/*
 * Finishes a login by choosing which workspaces are selected and which one becomes active, then
 * setting the resulting active environment and awaiting the Rx completion of that call. With no
 * workspaces it sets an environment without a workspace and stops. Otherwise it may drop
 * workspaces remembered from the last session, stores what is left as selected, and picks the
 * active one from an invite link, the first entry, or the remembered active id.
 */
package com.selvevik.domain.auth.usecase

import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.LoginToAccount
import com.selvevik.domain.auth.entity.WorkspaceInviteLink
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.usecase.SetActiveEnvironmentUseCase
import kotlinx.coroutines.rx2.await
import toothpick.InjectConstructor

@InjectConstructor
class CompleteLoginToAccountUseCase(
    private val repository: AuthRepository,
    private val setActiveEnvironmentUseCase: SetActiveEnvironmentUseCase,
) {
    suspend operator fun invoke(
        loginToAccount: LoginToAccount,
        workspaceInviteLink: WorkspaceInviteLink? = null,
    ) {
        // Early exit: the environment gets only server, account and globalspace, and none of the
        // workspace selection below runs.
        if (loginToAccount.availableWorkspaces.isEmpty()) {
            setActiveEnvironmentUseCase(
                ActiveEnvironment(
                    server = loginToAccount.accountEnvironment.server,
                    accountId = loginToAccount.accountEnvironment.accountId,
                    globalspaceId = loginToAccount.globalspaceId,
                    workspaceId = null,
                )
            ).await()
            return
        }

        val needUseLastSessionState =
            repository.needUseLastSessionState(loginToAccount.accountEnvironment.server)
        val availableWorkspaces = if (needUseLastSessionState) {
            val lastSessionWorkspaceIds = repository
                .getLastSessionWorkspaceIds(loginToAccount.accountEnvironment)
                .orEmpty()
            // Workspaces listed for the last session are removed, and a null list counts as empty.
            // Example: available a, b, c with last-session ids [b] leaves a, c.
            loginToAccount.availableWorkspaces.filter { it.id.value !in lastSessionWorkspaceIds }
        } else {
            loginToAccount.availableWorkspaces
        }

        repository.setSelectedWorkspaces(
            loginToAccount = loginToAccount,
            workspacesForSelected = availableWorkspaces
        )

        // An invite link takes priority. If its target is not among the filtered workspaces the
        // result is null, no workspace becomes active, and there is no fallback.
        val activeWorkspace = if (workspaceInviteLink != null) {
            availableWorkspaces.firstOrNull {
                it.id.value == workspaceInviteLink.targetWorkspaceId.value
            }
        } else if (needUseLastSessionState.not()) {
            availableWorkspaces.firstOrNull()
        } else {
            val lastSessionActiveWorkspaceId =
                repository.getLastSessionActiveWorkspaceId(loginToAccount.accountEnvironment)
            // Falls back to the first workspace when the remembered id is absent or was filtered
            // out above. The result is null only when the list is empty.
            availableWorkspaces.firstOrNull { it.id.value == lastSessionActiveWorkspaceId }
                ?: availableWorkspaces.firstOrNull()
        }

        setActiveEnvironmentUseCase(
            ActiveEnvironment(
                server = loginToAccount.accountEnvironment.server,
                accountId = loginToAccount.accountEnvironment.accountId,
                globalspaceId = loginToAccount.globalspaceId,
                workspaceId = activeWorkspace?.let { WorkspaceId(it.id.value) },
            )
        ).await()
    }
}
