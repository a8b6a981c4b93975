/*
 * Opens the chat a mention points to. It syncs the chat by id first. For channel, group or saved
 * results, it switches the active workspace when the environment has a WorkspaceId, then routes to
 * the chat screen. Sync failures map to the Failure values of the same names, and P2P and secret
 * P2P results are reported as unsupported. Any exception caught by runSafe gives UNKNOWN_ERROR.
 */
package com.selvevik.ui.chat.messages.component.text

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.chat.state.usecase.SyncChatUseCase
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.InjectConstructor

/**
 * Built by Toothpick constructor injection, so each collaborator comes from the injection scope,
 * not from callers.
 */
@InjectConstructor
class OpenChatFromMentionViewModel(
    private val environment: Environment,
    private val syncChatUseCase: SyncChatUseCase,
    private val appScreenRouter: AppScreenRouter,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val exceptionHandler: ExceptionHandler
) {

    /**
     * Sync chat from input [id] and open it.
     */
    suspend fun openChat(id: ChatId): OpenChatResult = exceptionHandler.runSafe {
        // The sync runs before any navigation because the router needs the chatStateId that only a
        // synced result carries.
        val result = syncChatUseCase(id)

        when (result) {
            is SyncChatResult.ChannelSynced -> {
                // Switching before routing means the workspace is already active when the chat
                // screen opens.
                switchWorkspaceIfNeed()
                appScreenRouter.openChat(result.chatStateId)
                OpenChatResult.Success
            }
            is SyncChatResult.GroupSynced -> {
                switchWorkspaceIfNeed()
                appScreenRouter.openChat(result.chatStateId)
                OpenChatResult.Success
            }
            is SyncChatResult.SavedSynced -> {
                switchWorkspaceIfNeed()
                appScreenRouter.openChat(result.chatStateId)
                OpenChatResult.Success
            }
            // A sync failure is never retried here; it is passed on as the matching failure.
            SyncChatResult.Failure.CHAT_NOT_EXIST -> OpenChatResult.Failure.CHAT_NOT_EXIST
            SyncChatResult.Failure.CHAT_ACCESS_RESTRICTIONS -> OpenChatResult.Failure.CHAT_ACCESS_RESTRICTIONS
            SyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE -> OpenChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE
            SyncChatResult.Failure.CONNECTION_PROBLEM -> OpenChatResult.Failure.CONNECTION_PROBLEM

            // Unsupported results.
            is SyncChatResult.P2PSynced,
            is SyncChatResult.SecretP2PSynced -> {
                OpenChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE
            }
        }
    }.onErrorValue(OpenChatResult.Failure.UNKNOWN_ERROR)

    /**
     * Reads environment.spaceId on each call, and hands a WorkspaceId to the workspace use case.
     */
    private suspend fun switchWorkspaceIfNeed() {
        when (val spaceId = environment.spaceId) {
            // No actions needed for globalspace.
            is GlobalspaceId -> Unit
            is WorkspaceId -> setWorkspaceInActiveEnvironmentUseCase.invokeAsync(spaceId)
        }
    }
}
