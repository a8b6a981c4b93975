/*
 * Handles the actions offered on a contact shown in a message: opening a chat, starting an in-app
 * call, inviting a phone number and adding the user to contacts. It can only be used in a global
 * space, and this is checked when the view model is created. Most actions return early when the
 * target user is the current account. The paths that open a chat or call screen first resolve a
 * chat state id from the user id and then route to that screen.
 */
package com.selvevik.ui.message.component.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.account.contacts.usecase.AddToContactsUseCase
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.globalspace.members.usecase.AddPhoneToWhiteListUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.calls.isAlreadyExistCall
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn

import toothpick.InjectConstructor

@InjectConstructor
class MessageContactActionsViewModel(
    private val environment: Environment,
    private val getChatStateIdUseCase: GetChatStateIdUseCase,
    private val screenRouter: AppScreenRouter,
    private val addPhoneToWhiteListUseCase: AddPhoneToWhiteListUseCase,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val addToContactUseCase: AddToContactsUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase,
    private val uiEventRouter: UIEventRouter,
) : ViewModel() {

    /**
     * stateIn starts with a null placeholder, and filterNotNull hides it until the use case emits.
     * After that, every collector shares one upstream while subscribed and gets the latest value.
     */
    val canStartCall: Flow<CanStartCall> = canStartCallUseCase.canStartP2PCall()
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    init {
        val spaceId = environment.spaceId
        // Throws IllegalArgumentException when the environment's space is not a GlobalspaceId, so
        // the view model cannot be created outside a global space.
        require(spaceId is GlobalspaceId) {
            "This view model can only work in global space!"
        }
    }

    suspend fun onWriteClick(userId: UserId) {
        // Opening a chat with oneself is ignored.
        if (environment.accountId == userId) return

        val chatId = getChatStateIdUseCase(userId)
        screenRouter.openChat(chatId)
    }

    suspend fun onCallInAppClick(userId: UserId, canStartCall: CanStartCall) {
        if (environment.accountId == userId) return

        when (canStartCall) {
            CanStartCall.Available.VOICE, CanStartCall.Available.VIDEO -> {
                // first() reads only the current call status and does not stay subscribed. If a
                // call already exists, the user is told about it instead of a second call screen
                // being opened.
                val activeCall = getActiveCallStatusUseCase().first()
                if (activeCall.isAlreadyExistCall()) {
                    uiEventRouter.onAlreadyExistCall()
                } else {
                    val chatId = getChatStateIdUseCase(userId)
                    screenRouter.openCallScreen(environment, chatId, true, false)
                }
            }

            is CanStartCall.Unavailable, CanStartCall.NONE -> Unit
        }
    }

    suspend fun onInviteInAppClick(phone: Long) {
        // Only this action is wrapped in runSafe with the exception handler; the other actions
        // here call their use cases directly.
        exceptionHandler.runSafe {
            addPhoneToWhiteListUseCase(phone)
        }
    }

    suspend fun onAddToAppContact(userId: UserId) {
        if (environment.accountId == userId) return

        addToContactUseCase(userId)
    }

    fun isNotMe(contact: MessageContactUIModel): Boolean {
        // A contact without a user id is never the current account
        return contact.userId?.let { it != environment.accountId } ?: true
    }
}
