/*
 * Looks up the opponent of the current one-to-one chat and runs contact actions against that user:
 * adding them to contacts, blocking them, and stopping the add-to-contact prompt. Each action
 * reads one emission of the chat state flow for the injected chatStateId and takes the opponent's
 * id from it. Actions run in viewModelScope under ExceptionHandlers.default, so an error for a
 * non-P2P chat goes to that handler, not to the caller.
 */
package com.selvevik.ui.chat.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.user.usecase.BlockUserUseCase
import com.selvevik.domain.user.usecase.DontAskAnymoreAboutAddingToContactUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.user.uiUserName
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class P2POpponentActionsViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val addToContactsUseCase: AddToContactsUseCase,
    private val dontAskAnymoreAboutAddingToContactUseCase: DontAskAnymoreAboutAddingToContactUseCase,
    private val uiEventRouter: UIEventRouter
) : ViewModel() {
    /**
     * Suspends until the chat state emits once. It throws for chat types without an opponent,
     * because no exception handler wraps this call.
     */
    suspend fun getContactName(): String = getOpponent().uiUserName

    // Only one-to-one chats have an opponent; every other chat type is rejected.
    private suspend fun getOpponent(): User =
        when (val chat = getChatStateUseCase(chatStateId).first().chat) {
            is Channel, is Comments, is Group, LoadingErrorChat, is Saved -> error("Unsupported chat type ${chat::class.java.simpleName}!")
            is P2P -> chat.opponent
            is SecretP2P -> chat.opponent
        }

    /**
     * Each call re-reads the current chat state rather than caching the opponent.
     */
    private suspend fun getUserId(): UserId = getOpponent().id

    fun addToContact() {
        viewModelScope.launch(ExceptionHandlers.default) {
            addToContactsUseCase(getUserId())
            // Runs only after the add completes; if the use case throws, the router is not
            // notified.
            uiEventRouter.onUserAddedToContacts()
        }
    }

    fun blockContact() {
        viewModelScope.launch(ExceptionHandlers.default) { blockUserUseCase(getUserId()) }
    }

    /**
     * Records for this opponent that the add-to-contact prompt should not be shown again.
     */
    fun closeAddToContactBlock() {
        viewModelScope.launch(ExceptionHandlers.default) {
            dontAskAnymoreAboutAddingToContactUseCase(getUserId())
        }
    }
}
