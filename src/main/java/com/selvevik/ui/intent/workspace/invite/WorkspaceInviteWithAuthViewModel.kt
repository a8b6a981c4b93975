/*
 * Turns an invite code into the workspace to open and maps each domain result onto a
 * ResolveInviteResultUIModel. resolveWorkspaceInvite fetches the invitation from the environment's
 * server. If that workspace is already selected, it is made active. If not, but the account can
 * already see it, it is added to the selected workspaces. Otherwise the account joins it with the
 * invitation code. Each stage runs inside exceptionHandler.runSafe, so a thrown exception becomes
 * UnknownError instead of reaching the caller.
 */
package com.selvevik.ui.intent.workspace.invite

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspaceIdsResult
import com.selvevik.domain.account.spaces.entity.JoinToWorkspaceResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase
import com.selvevik.domain.account.spaces.usecase.JoinToWorkspaceByInviteUseCase
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.auth.entity.WorkspaceInvitation
import com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel.ConnectionProblem
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel.InvalidInviteCode
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel.Success
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel.UnknownError
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceInviteWithAuthViewModel(
    private val environment: Environment,
    private val getWorkspaceInvitationUseCase: GetWorkspaceInvitationUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val addWorkspacesToSelectedUseCase: AddWorkspacesToSelectedUseCase,
    private val joinToWorkspaceByInviteUseCase: JoinToWorkspaceByInviteUseCase,
    private val getSelectedWorkspacesStateUseCase: GetSelectedWorkspacesStateUseCase,
    private val getAllAvailableWorkspaceIdsForAccountUseCase: GetAllAvailableWorkspaceIdsForAccountUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val appScreenRouter: AppScreenRouter,
) {
    /**
     * Navigates home for an id the caller already holds, such as the one carried by a Success
     * result.
     */
    fun openWorkspace(workspaceId: WorkspaceId) {
        appScreenRouter.openHome(workspaceId = workspaceId)
    }

    suspend fun resolveWorkspaceInvite(inviteCode: String): ResolveInviteResultUIModel {
        return exceptionHandler.runSafe {
            // The invitation is looked up against the server of the injected environment, so the
            // same code can resolve differently per environment.
            when (val result = getWorkspaceInvitationUseCase(environment.server, inviteCode)) {
                GetWorkspaceInvitationResult.Failure.INVALID_INVITE_CODE -> InvalidInviteCode
                GetWorkspaceInvitationResult.Failure.CONNECTION_PROBLEM -> ConnectionProblem
                is GetWorkspaceInvitationResult.Success -> {
                    resolveWorkspaceInvitation(workspaceInvitation = result.value)
                }
            }

        }.onErrorValue(UnknownError)
    }

    private suspend fun resolveWorkspaceInvitation(
        workspaceInvitation: WorkspaceInvitation,
    ): ResolveInviteResultUIModel {
        // Reads only the first emission of the selected-workspaces flow, as a snapshot. Entries
        // still loading, or flagged meDeleted, count as not selected and go down the lookup path
        // below.
        val selectedWorkspaces = getSelectedWorkspacesStateUseCase()
            .first()
            .filterIsInstance<WorkspaceState.Loaded>()
            .filterNot { it.meDeleted }
            .map { it.workspace.id }

        if (workspaceInvitation.workspaceId !in selectedWorkspaces) {
            // Nested runSafe: a failure while listing available workspaces, or in the add and join
            // steps reached through it, yields UnknownError here rather than at the outer call.
            return exceptionHandler.runSafe {
                val availableWorkspaces = getAllAvailableWorkspaceIdsForAccountUseCase()
                when(availableWorkspaces) {
                    is GetAvailableWorkspaceIdsResult.Success -> {
                        resolveWorkspaceInvitation(workspaceInvitation, availableWorkspaces.workspaceIds)
                    }
                    GetAvailableWorkspaceIdsResult.Failure.CONNECTION_PROBLEM -> ConnectionProblem
                }
            }.onErrorValue(UnknownError)
        } else {
            // The already-selected branch activates the workspace and returns Success without
            // calling the router, unlike the join branch.
            setWorkspaceInActiveEnvironmentUseCase.invokeAsync(workspaceInvitation.workspaceId)
            return Success(workspaceInvitation.workspaceId)
        }
    }

    /**
     * Overload chosen by the extra id list. Example: the invitation is for W, selected is [A] and
     * available is [A, W], so W is added to the selected workspaces and, on SUCCESS, the result is
     * Success(W).
     */
    private suspend fun resolveWorkspaceInvitation(
        workspaceInvitation: WorkspaceInvitation,
        availableWorkspaces: List<WorkspaceId>,
    ): ResolveInviteResultUIModel {
        if (workspaceInvitation.workspaceId in availableWorkspaces) {
            return exceptionHandler.runSafe {
                when (addWorkspacesToSelectedUseCase(workspaceInvitation.workspaceId)) {
                    AddWorkspacesToSelectedResult.SUCCESS -> {
                        Success(workspaceInvitation.workspaceId)
                    }

                    // A workspace reported as removed is shown to the user as an invalid invite,
                    // not as a separate error.
                    AddWorkspacesToSelectedResult.WORKSPACE_REMOVED -> InvalidInviteCode
                    AddWorkspacesToSelectedResult.CONNECTION_PROBLEM -> ConnectionProblem
                }
            }.onErrorValue(UnknownError)
        } else {
            // Exceptions thrown while joining are caught by the enclosing runSafe in the caller.
            // The returned id comes from the join result, not from the invitation.
            return when (val result = joinToWorkspaceByInviteUseCase(workspaceInvitation.invitationCode)) {
                is JoinToWorkspaceResult.Success -> {
                    // Only this path navigates itself. It opens home before returning Success.
                    appScreenRouter.openHome(result.value)
                    Success(result.value)
                }

                JoinToWorkspaceResult.Failure.CONNECTION_PROBLEM -> ConnectionProblem
            }
        }
    }
}
