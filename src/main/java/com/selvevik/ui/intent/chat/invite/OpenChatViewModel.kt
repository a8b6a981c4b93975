/*
 * Opens a chat by resolving its chat state id, activating the environment's workspace if it has
 * one, then routing to that state.
 */
package com.selvevik.ui.intent.chat.invite

import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.InjectConstructor

@InjectConstructor
class OpenChatViewModel(
    private val environment: Environment,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val appScreenRouter: AppScreenRouter,
    private val setWorkspaceInActiveEnvironmentUseCase: SetWorkspaceInActiveEnvironmentUseCase,
) {
    suspend fun openChat(chatId: ChatId) {
        // Looked up before the workspace switch; the router gets it only after that switch
        // finishes.
        val chatStateId = getChatStateIdUseCase.invokeAsync(chatId)
        switchWorkspaceIfNeed()
        appScreenRouter.openChat(chatStateId)
    }

    private suspend fun switchWorkspaceIfNeed() {
        // A global space needs no switch; a workspace id is set active without comparing it
        // against the current workspace.
        when (val spaceId = environment.spaceId) {
            is WorkspaceId ->
                setWorkspaceInActiveEnvironmentUseCase.invokeAsync(spaceId)

            is GlobalspaceId -> return
        }
    }
}
