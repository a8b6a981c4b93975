/*
 * Turns an invite code into the next step for the UI, and lets the UI add a workspace to the
 * selected set. getInvitedChat fetches the chat and maps it with toUi. It then calls
 * getEnvironment to find the chat's space and decide between needing to join that workspace, being
 * already joined, or just viewing the chat. Each public call runs inside exceptionHandler.runSafe
 * and turns a thrown error into a fixed failure value.
 */
package com.selvevik.ui.intent.chat.invite

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspacesForAccountUseCase
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.intent.chat.invite.usecase.GetInvitedChatUseCase
import com.selvevik.ui.intent.chat.invite.model.InvitedChatUiResult

import toothpick.InjectConstructor

@InjectConstructor
internal class InviteChatViewModel(
    private val environment: Environment,
    private val getAllAvailableWorkspacesForAccountUseCase: GetAllAvailableWorkspacesForAccountUseCase,
    private val getInvitedChatUseCase: GetInvitedChatUseCase,
    private val addWorkspacesToSelectedUseCase: AddWorkspacesToSelectedUseCase,
    private val exceptionHandler: ExceptionHandler,
) {

    suspend fun getInvitedChat(inviteCode: String): InvitedChatUiResult {
        return exceptionHandler.runSafe {
            val invitedChat = getInvitedChatUseCase(inviteCode).toUi()

            // Failures are returned as they are; only a found chat goes on to the workspace check.
            if (invitedChat !is InvitedChatUiResult.InvitedChat) {
                return@runSafe invitedChat
            }

            // Null covers both a space missing from the account's workspaces and a failed
            // workspace load, and both show as an access restriction.
            val updatedEnvironment = getEnvironment(invitedChat.spaceId)
                ?: return@runSafe InvitedChatUiResult.Failure.WORKSPACE_ACCESS_RESTRICTIONS

            // Worked cases: asMember true and selected false gives NeedWorkspaceJoined; true and
            // true gives AlreadyJoined; asMember false returns the chat unchanged whatever the
            // selection.
            return@runSafe when {
                invitedChat.asMember && !updatedEnvironment.second ->
                    InvitedChatUiResult.NeedWorkspaceJoined(
                        updatedEnvironment.first,
                        invitedChat.chatId
                    )
                invitedChat.asMember ->
                    InvitedChatUiResult.AlreadyJoined(updatedEnvironment.first, invitedChat.chatId)
                else -> invitedChat
            }
        }.onErrorValue(InvitedChatUiResult.Failure.UNKNOWN_ERROR)
    }

    suspend fun selectedWorkspace(spaceId: SpaceId): AddWorkspacesToSelectedResult {
        return exceptionHandler.runSafe {
            // The SpaceId's raw value is reused as the workspace id.
            addWorkspacesToSelectedUseCase(WorkspaceId(spaceId.value))
        }.onErrorValue(AddWorkspacesToSelectedResult.CONNECTION_PROBLEM)
    }

    // Environment for the given space paired with whether its workspace is selected; null if unavailable.
    private suspend fun getEnvironment(spaceId: SpaceId): Pair<Environment, Boolean>? {
        // The current space is answered without the use case and counts as selected.
        if (spaceId == environment.spaceId) {
            return environment to true
        }

        return exceptionHandler.runSafe {
            when (
                val workspaces = getAllAvailableWorkspacesForAccountUseCase()
            ) {
                is GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess -> {
                    // Ids are compared by raw value because the types differ, and the first match
                    // wins. A match yields a copy of the environment pointed at that workspace.
                    workspaces.workspaces.firstOrNull { it.workspace.id.value == spaceId.value }
                        ?.let { workspace ->
                            environment.copy(
                                spaceId = workspace.workspace.id
                            ) to workspace.selected
                        }
                }
                // A connection problem yields null, and so does a thrown error, through
                // onErrorNull.
                GetAvailableWorkspacesResult.Failure.CONNECTION_PROBLEM -> {
                    null
                }
            }
        }.onErrorNull()
    }
}
