/*
 * Turns a channel invite code into UI state and joins the channel within the right workspace
 * environment. Both lookup and join first compare the invite's workspace with the active
 * environment, and only fetch all of the account's workspaces when nothing matches. Joins outside
 * the globalspace resolve JoinToChannelByInviteUseCase from the target environment's Toothpick
 * scope, so the request runs with that workspace's bindings. An unselected workspace yields
 * SelectWorkspace, carrying the same inviteCode and workspace that
 * selectWorkspaceAndJoinToChannelByInvite takes to add it to the selection before joining.
 */
package com.selvevik.ui.invite.channel

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.isConnectionException
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase
import com.selvevik.domain.channel.members.usecase.GetChannelByInviteUseCase
import com.selvevik.domain.channel.members.usecase.JoinToChannelByInviteUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.space.entity.Workspace
import toothpick.InjectConstructor
import toothpick.ktp.KTP

/**
 * The injected environment is the base that copy(spaceId = ...) retargets, while
 * getActiveEnvironmentUseCase supplies the currently active globalspace and workspace ids.
 */
@InjectConstructor
class InviteToChannelViewModel(
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val getChannelByInviteUseCase: GetChannelByInviteUseCase,
    private val joinToChannelByInviteUseCase: JoinToChannelByInviteUseCase,
    private val getAllAvailableWorkspacesForAccountUseCase: GetAllAvailableWorkspacesForAccountUseCase,
    private val addWorkspacesToSelectedUseCase: AddWorkspacesToSelectedUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase
) : ViewModel() {

    /**
     * Exceptions from the invite lookup are not caught here and propagate to the caller; only the
     * workspace listing failure is mapped to UI states.
     */
    suspend fun getChannelByInvite(inviteCode: String): ChannelByInviteStateUiModel {
        val invite = getChannelByInviteUseCase(inviteCode = inviteCode)
        when (val activeEnvironment = getActiveEnvironmentUseCase()) {
            null -> Unit
            else -> {
                // For example, an invite with workspaceId 7 while the active globalspaceId is 7
                // returns immediately without listing workspaces; a null active environment or
                // null globalspaceId falls through.
                if (invite.workspaceId == activeEnvironment.globalspaceId?.value) {
                    return invite.toUI()
                }
            }
        }
        val result = getAllAvailableWorkspacesForAccountUseCase()
        return when (result) {
            is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess -> {
                // When the account has no workspace with the invite's id, null is passed on to
                // toUI.
                val workspace = result.workspaces.firstOrNull { it.workspace.id.value == invite.workspaceId }
                invite.toUI(getAvailableWorkspacesResult = workspace)
            }
            // Any failure other than a connection problem is shown as a generic error.
            GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM -> ChannelByInviteStateUiModel.NoConnection
            else -> ChannelByInviteStateUiModel.UnknownError
        }
    }

    /**
     * Picks where to join by matching workspaceId against the globalspace, then the active
     * workspace, then the account's workspace list. Every exception in that path is turned into a
     * status value rather than thrown.
     */
    suspend fun joinToChannelByInvite(
        inviteCode: String,
        workspaceId: Long
    ): JoinToChannelByInviteStatusUiModel {
        return try {
            val activeEnvironment = getActiveEnvironmentUseCase()
            when {
                // The globalspace match uses the constructor-injected use case and reports
                // globalspaceActiveEnvironment as the environment to open.
                activeEnvironment?.globalspaceId != null && workspaceId == activeEnvironment.globalspaceId?.value -> {
                    val chatStateId = joinToChannelByInviteUseCase(inviteCode = inviteCode)
                    JoinToChannelByInviteStatusUiModel.Joined(
                        chatStateId = chatStateId,
                        environment = activeEnvironment.globalspaceActiveEnvironment
                    )
                }
                activeEnvironment?.workspaceId != null && workspaceId == activeEnvironment.workspaceId?.value -> {
                    // The !! relies on workspaceActiveEnvironment being set whenever workspaceId
                    // matches; if it is null, the exception lands in the catch below as
                    // UnknownException.
                    val environment = activeEnvironment.workspaceActiveEnvironment!!
                    val chatStateId = KTP.getTargetEnvironmentScope(environment)
                        .getInstance(JoinToChannelByInviteUseCase::class.java, null)
                        .invoke(inviteCode = inviteCode)
                    JoinToChannelByInviteStatusUiModel.Joined(
                        chatStateId = chatStateId,
                        environment = environment
                    )
                }
                else -> {
                    val result = getAllAvailableWorkspacesForAccountUseCase()
                    // The early return leaves the function from inside try with a failure status,
                    // so the catch block is not involved.
                    if (result !is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess) {
                        return when (result) {
                            GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM -> JoinToChannelByInviteStatusUiModel.ConnectionException
                            else -> JoinToChannelByInviteStatusUiModel.UnknownException
                        }
                    }
                    val workspace = result.workspaces.firstOrNull { it.workspace.id.value == workspaceId }
                    // A workspace the account has but has not selected sends the caller to the
                    // selection step instead of joining.
                    if (workspace == null || !workspace.selected) {
                        return JoinToChannelByInviteStatusUiModel.SelectWorkspace(
                            inviteCode = inviteCode,
                            workspace = workspace!!.workspace
                        )
                    } else {
                        setWorkspaceInActiveEnvironmentUseCase.invokeAsync(workspaceId = workspace.workspace.id)
                        // The new environment is built from the injected environment, not the
                        // active one, with only spaceId replaced by the chosen workspace.
                        val newEnvironment = environment.copy(spaceId = workspace.workspace.id)
                        val chatStateId = KTP.getTargetEnvironmentScope(newEnvironment)
                            .getInstance(JoinToChannelByInviteUseCase::class.java, null)
                            .invoke(inviteCode = inviteCode)
                        return JoinToChannelByInviteStatusUiModel.Joined(
                            chatStateId = chatStateId,
                            environment = newEnvironment
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Connection problems are reported without going through the exception handler;
            // everything else is handed to it before returning UnknownException.
            if (e.isConnectionException()) {
                JoinToChannelByInviteStatusUiModel.ConnectionException
            } else {
                exceptionHandler.handleException(e)
                JoinToChannelByInviteStatusUiModel.UnknownException
            }
        }
    }

    /**
     * Adds the workspace to the selected ones first and joins only on SUCCESS. Anything that
     * escapes the runSafe block falls back to UnknownException through onErrorValue.
     */
    suspend fun selectWorkspaceAndJoinToChannelByInvite(inviteCode: String, workspace: Workspace.Loaded): JoinToChannelByInviteStatusUiModel {
        return exceptionHandler.runSafe {
            when (addWorkspacesToSelectedUseCase(workspaceId = workspace.id)) {
                AddWorkspacesToSelectedResult.SUCCESS -> {
                    try {
                        // This local shadows the injected environment field, and that environment
                        // is what Joined reports back.
                        val environment = environment.copy(spaceId = workspace.id)
                        val chatStateId = KTP.getTargetEnvironmentScope(environment)
                            .getInstance(JoinToChannelByInviteUseCase::class.java, null)
                            .invoke(inviteCode = inviteCode)
                        JoinToChannelByInviteStatusUiModel.Joined(chatStateId, environment)
                    } catch (e: Exception) {
                        if (e.isConnectionException()) {
                            JoinToChannelByInviteStatusUiModel.ConnectionException
                        } else {
                            exceptionHandler.handleException(e)
                            JoinToChannelByInviteStatusUiModel.UnknownException
                        }
                    }
                }
                // A removed workspace is reported as a generic failure, since no dedicated status
                // exists for it.
                AddWorkspacesToSelectedResult.WORKSPACE_REMOVED -> JoinToChannelByInviteStatusUiModel.UnknownException
                AddWorkspacesToSelectedResult.CONNECTION_PROBLEM -> JoinToChannelByInviteStatusUiModel.ConnectionException
            }
        }.onErrorValue(JoinToChannelByInviteStatusUiModel.UnknownException)
    }
}
