/*
 * Backs a confirmation step for deleting a secret chat: it looks up the chat's opponent, deletes
 * the chat and returns home, or suspends until the chat is gone. Every call is keyed on the one
 * injected chatStateId, and deleteChat reports success or failure only through UI events.
 */
package com.selvevik.ui.secret.chat.deleted

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.WaitSecretChatDeletedUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase
import com.selvevik.domain.user.entity.User
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatDeletionConfirmViewModel(
    private val chatStateId: ChatStateId,
    private val getChatUseCase: GetChatUseCase,
    private val deleteChatUseCase: DeleteChatUseCase,
    private val uiEventRouter: UIEventRouter,
    private val exceptionHandler: ExceptionHandler,
    private val screenRouter: AppScreenRouter,
    private val waitSecretChatDeletedUseCase: WaitSecretChatDeletedUseCase,
) : ViewModel() {

    /**
     * Suspends until the chat flow emits a SecretP2P, skipping other chat types; if the flow
     * completes without one, first() throws NoSuchElementException.
     */
    suspend fun getOpponent(): User = getChatUseCase(chatStateId)
        .filterIsInstance<SecretP2P>()
        .map { it.opponent }
        .first()

    suspend fun deleteChat() {
        // If deletion throws, the removal event and home navigation are skipped, and onError emits
        // the failure event instead.
        exceptionHandler.runSafe {
            deleteChatUseCase(chatStateId)
            uiEventRouter.onSecretChatRemoved()
            screenRouter.backToHome()
        }.onError {
            uiEventRouter.onChatRemoveFailed()
        }
    }

    /**
     * Returns nothing and suspends for as long as the use case does.
     */
    suspend fun waitSecretChatDeleted() {
        waitSecretChatDeletedUseCase(chatStateId)
    }

}
