/*
 * Resolves a chat link either into a UI sync result or into navigation to the chat screen.
 * syncChat runs SyncChatUseCase for a chat id and maps each domain result onto
 * SyncChatResultUIModel. The exception handler turns anything thrown into UNKNOWN_ERROR. openChat
 * first runs the workspace check, then routes to the chat screen by its ChatStateId, such as the
 * one a Success result carries.
 */
package com.selvevik.ui.intent.chat.link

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
import com.selvevik.ui.intent.chat.link.model.SyncChatResultUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter

import toothpick.InjectConstructor

@InjectConstructor
class ChatLinkViewModel(
    private val environment: Environment,
    private val syncChatUseCase: SyncChatUseCase,
    private val appScreenRouter: AppScreenRouter,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
    private val exceptionHandler: ExceptionHandler,
) {

    suspend fun openChat(chatStateId: ChatStateId) {
        // The workspace step comes before routing, so the router is called only after the
        // workspace call has been made.
        switchWorkspaceIfNeed()
        appScreenRouter.openChat(chatStateId = chatStateId)
    }

    suspend fun syncChat(id: ChatId): SyncChatResultUIModel {
        return exceptionHandler.runSafe {
            // The when covers every SyncChatResult case, so each sync outcome maps to exactly one
            // UI model without an else branch.
            when (val result = syncChatUseCase.invoke(id = id)) {
                is SyncChatResult.ChannelSynced -> SyncChatResultUIModel.Success(chatStateId = result.chatStateId)

                is SyncChatResult.GroupSynced -> SyncChatResultUIModel.Success(chatStateId = result.chatStateId)

                is SyncChatResult.SavedSynced -> SyncChatResultUIModel.Success(chatStateId = result.chatStateId)

                SyncChatResult.Failure.CHAT_NOT_EXIST -> SyncChatResultUIModel.Failure.CHAT_NOT_EXIST

                SyncChatResult.Failure.CHAT_ACCESS_RESTRICTIONS -> SyncChatResultUIModel.Failure.CHAT_ACCESS_RESTRICTIONS

                SyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE -> SyncChatResultUIModel.Failure.UNSUPPORTED_SYNC_CHAT_TYPE

                SyncChatResult.Failure.CONNECTION_PROBLEM -> SyncChatResultUIModel.Failure.CONNECTION_PROBLEM

                is SyncChatResult.P2PSynced,
                is SyncChatResult.SecretP2PSynced -> SyncChatResultUIModel.Failure.UNSUPPORTED_SYNC_CHAT_TYPE
            }
        }.onErrorValue(defaultValue = SyncChatResultUIModel.Failure.UNKNOWN_ERROR)
    }

    /**
     * A GlobalspaceId leaves the environment as it is. A WorkspaceId is passed on to be set as the
     * active workspace.
     */
    private suspend fun switchWorkspaceIfNeed() {
        when (val spaceId = environment.spaceId) {
            is GlobalspaceId -> return
            is WorkspaceId -> setWorkspaceInActiveEnvironmentUseCase.invokeAsync(workspaceId = spaceId)
        }
    }
}
