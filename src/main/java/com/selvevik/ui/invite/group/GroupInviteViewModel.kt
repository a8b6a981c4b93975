/*
 * Turns a chat invite code into a UI model and joins the invited group in a matching environment.
 * getInvitedChat looks up the invited chat and matches its spaceId against the account's available
 * workspaces, so the UI model can carry that workspace. joinToGroup picks the environment to join
 * in: the global space, the active workspace, or another workspace, which is added to the selected
 * ones first if it is not already selected. The join and the chat navigation both run through
 * objects taken from that environment's Toothpick scope. The invite dialog is closed after each
 * join attempt, whether it finishes or throws.
 */
package com.selvevik.ui.invite.group

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspaceIdsUseCase
import com.selvevik.domain.channel.members.usecase.JoinToChannelByInviteUseCase
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import com.selvevik.domain.intent.chat.invite.usecase.GetInvitedChatUseCase
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.invite.group.mapper.toUI
import com.selvevik.ui.invite.group.model.GroupInviteResultUiModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor
import toothpick.ktp.KTP

@InjectConstructor
internal class GroupInviteViewModel(
    private val environment: Environment,
    private val dialogRouter: DialogRouter,
    private val getAllAvailableWorkspacesForAccountUseCase: GetAllAvailableWorkspacesForAccountUseCase,
    private val getSelectedWorkspaceIdsUseCase: GetSelectedWorkspaceIdsUseCase,
    private val getInvitedChatUseCase: GetInvitedChatUseCase,
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val addWorkspacesToSelectedUseCase: AddWorkspacesToSelectedUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    suspend fun getInvitedChat(inviteCode: String): GroupInviteResultUiModel? {
        // Any result other than InvitationChat becomes null here, and the method then returns
        // null.
        val invitedChat = (getInvitedChatUseCase.invoke(inviteCode) as? GetInvitedChatResult.InvitationChat)

        // A connection problem or an error caught by runSafe leaves workspace null instead of
        // failing the call, so the chat is still mapped, just without a workspace.
        val workspace: AvailableWorkspace? =
            exceptionHandler.runSafe {
                when (val result = getAllAvailableWorkspacesForAccountUseCase.invoke()) {
                    is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess -> result.workspaces
                        .firstOrNull { it.workspace.id == invitedChat?.spaceId }
                    GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM -> null
                }
            }
                .onErrorNull()

        return if (invitedChat != null) {
            invitedChat.toUI(workspace = workspace?.workspace)
        } else {
            null
        }
    }

    suspend fun joinToGroup(inviteCode: String, workspaceId: WorkspaceId?) {
        try {
            // If there is no active environment, this throws, and the finally block still closes
            // the dialog.
            val curEnvironment = getActiveEnvironmentUseCase()!!

            // A null id means the global space. An id equal to the active workspace reuses that
            // workspace's environment. Any other id needs a lookup among the available workspaces.
            when (workspaceId) {
                null -> joinToGroupForEnvironment(
                    environment = curEnvironment.globalspaceActiveEnvironment,
                    inviteCode = inviteCode
                )
                curEnvironment.workspaceId -> joinToGroupForEnvironment(
                    environment = curEnvironment.workspaceActiveEnvironment!!,
                    inviteCode = inviteCode
                )
                else -> {
                    val workspace = exceptionHandler
                        .runSafe {
                            when (val result = getAllAvailableWorkspacesForAccountUseCase.invoke()) {
                                is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess -> result
                                    .workspaces
                                    .firstOrNull { it.workspace.id.value == workspaceId.value }
                                GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM -> null
                            }
                        }
                        .onErrorNull()

                    // A workspace that is already selected is made active before the join. One
                    // that is known but not selected is added to the selected ones first. If no
                    // workspace is found, nothing is joined, but the dialog still closes.
                    if (workspace?.selected == true)  {
                        // change env for joining to workspace chat
                        setWorkspaceInActiveEnvironmentUseCase.invokeAsync(workspace.workspace.id)
                        // The environment is a copy of the injected one with only spaceId
                        // replaced, so the join runs in that workspace's scope.
                        joinToGroupForEnvironment(
                            environment = environment.copy(spaceId = workspace.workspace.id),
                            inviteCode = inviteCode
                        )
                    } else if (workspace != null) {
                        selectWorkspaceAndJoinToGroupByInvite(inviteCode, workspace.workspace)
                    }
                }
            }
        } finally {
            dialogRouter.closeInviteToGroup()
        }
    }

    /**
     * A null id is counted as selected, the same way joinToGroup treats null as the global space.
     */
    fun isSelectedWorkspace(workspaceId: WorkspaceId?): Boolean {
        workspaceId ?: return true
        return getSelectedWorkspaceIdsUseCase().contains(workspaceId)
    }

    private suspend fun selectWorkspaceAndJoinToGroupByInvite(inviteCode: String, workspace: Workspace.Loaded) {
        // The workspace is added to the selected ones before the join, so it is selected by the
        // time the joined chat is opened.
        addWorkspacesToSelectedUseCase(workspace.id)

        joinToGroupForEnvironment(
            environment = environment.copy(spaceId = workspace.id),
            inviteCode = inviteCode
        )
    }

    /**
     * The join use case and the router both come from the scope built for the given environment.
     * The chat id returned by the join is therefore opened in the same environment where the join
     * happened.
     */
    private suspend fun joinToGroupForEnvironment(environment: Environment, inviteCode: String) {
        val chatId = KTP
            .getTargetEnvironmentScope(environment)
            .getInstance(JoinToChannelByInviteUseCase::class.java, null)
            .invoke(inviteCode)

        KTP
            .getTargetEnvironmentScope(environment)
            .getInstance(AppScreenRouter::class.java, null)
            .openChat(chatId)
    }
}
