/*
 * Opens a chat screen and syncs a chat for the UI. openChat first updates the active environment
 * when its space is a workspace, then routes to the chat. syncChat calls the sync use case and
 * converts the result into a UI model: every synced chat kind becomes Success with its chat-state
 * id, and each domain failure becomes the UI failure of the same name.
 */
package com.selvevik.ui.intent.chat

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.chat.state.usecase.SyncChatUseCase
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.intent.chat.model.SyncChatResultUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.InjectConstructor

@InjectConstructor
class OpenChatViewModel(
    private val environment: Environment,
    private val appScreenRouter: AppScreenRouter,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val syncChatUseCase: SyncChatUseCase,
    private val exceptionHandler: ExceptionHandler
) {

    /**
     * The workspace step is awaited before routing, so the router is called only after it
     * finishes.
     */
    suspend fun openChat(chatStateId: ChatStateId) {
        switchWorkspaceIfNeed()
        appScreenRouter.openChat(chatStateId)
    }

    /**
     * An error raised inside runSafe becomes UNKNOWN_ERROR through onErrorValue, so callers always
     * receive a UI model.
     */
    suspend fun syncChat(id: ChatId): SyncChatResultUIModel =
        exceptionHandler.runSafe {
            val result = syncChatUseCase(id)
            when (result) {
                is SyncChatResult.GroupSynced    -> SyncChatResultUIModel.Success(result.chatStateId)
                is SyncChatResult.ChannelSynced  -> SyncChatResultUIModel.Success(result.chatStateId)
                is SyncChatResult.SavedSynced    -> SyncChatResultUIModel.Success(result.chatStateId)
                is SyncChatResult.P2PSynced      -> SyncChatResultUIModel.Success(result.chatStateId)
                is SyncChatResult.SecretP2PSynced -> SyncChatResultUIModel.Success(result.chatStateId)
                is SyncChatResult.Failure -> when (result) {
                    // The domain failures map one to one; for example, CONNECTION_PROBLEM becomes
                    // the UI CONNECTION_PROBLEM. UNKNOWN_ERROR has no domain counterpart here.
                    SyncChatResult.Failure.CHAT_NOT_EXIST                   -> SyncChatResultUIModel.Failure.CHAT_NOT_EXIST
                    SyncChatResult.Failure.CHAT_ACCESS_RESTRICTIONS         -> SyncChatResultUIModel.Failure.CHAT_ACCESS_RESTRICTIONS
                    SyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE       -> SyncChatResultUIModel.Failure.UNSUPPORTED_SYNC_CHAT_TYPE
                    SyncChatResult.Failure.CONNECTION_PROBLEM               -> SyncChatResultUIModel.Failure.CONNECTION_PROBLEM
                }
            }
        }.onErrorValue(SyncChatResultUIModel.Failure.UNKNOWN_ERROR)

    private suspend fun switchWorkspaceIfNeed() {
        // A WorkspaceId is passed to the use case, while a GlobalspaceId leaves the environment
        // unchanged.
        when (val spaceId = environment.spaceId) {
            is WorkspaceId  -> setWorkspaceInActiveEnvironmentUseCase.invokeAsync(spaceId)
            is GlobalspaceId -> Unit
        }
    }
}
