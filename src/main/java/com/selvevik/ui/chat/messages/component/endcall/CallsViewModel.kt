/*
 * Offers the call actions for one chat. It reads the chat and the active call state once each. It
 * starts P2P or group calls after an availability check, opens an existing call, and forwards
 * call-failure notices to UIEventRouter. Start requests run in viewModelScope with the default
 * exception handler and read only the first availability value. They act only on
 * CanStartCall.Available; any other result ends the coroutine without doing anything here. Opening
 * an existing call goes straight to the call screen with no check.
 */
package com.selvevik.ui.chat.messages.component.endcall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

/**
 * Toothpick builds this through its constructor, so environment and chatStateId come from the
 * injection scope it is created in.
 */
@InjectConstructor
class CallsViewModel(
    private val environment: Environment,
    private val chatStateId: ChatStateId,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val getChatUseCase: GetChatUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase,
    private val uiEventRouter: UIEventRouter,
) : ViewModel() {

    /**
     * Suspends until the chat flow emits once and returns that value; later emissions are not
     * collected.
     */
    suspend fun getChat(): Chat = getChatUseCase.invoke(chatStateId).first()

    /**
     * Like getChat, this returns only the first emitted call status.
     */
    suspend fun getCallState(): Call = getActiveCallStatusUseCase().first()

    fun startP2PCall() {
        viewModelScope.launch(ExceptionHandlers.default) {
            val canStartCall = canStartCallUseCase.canStartP2PCall().first()

            if (canStartCall is CanStartCall.Available) {
                // A new P2P call opens the call screen and starts the call. The existing-call
                // openers below open the same screen without starting one.
                screenRouter.openCallScreen(environment, chatStateId, autoStart = true, autoJoin = false)
            }
        }
    }

    /**
     * Unlike startP2PCall, an available group call opens a video preview dialog and not the call
     * screen.
     */
    fun startGroupCall() {
        viewModelScope.launch(ExceptionHandlers.default) {
            val canStartCall = canStartCallUseCase.canStartGroupCall().first()

            // Availability is checked once, at tap time, so later changes don't reopen the dialog.
            if (canStartCall is CanStartCall.Available) {
                dialogRouter.openVideoCallPreview(chatStateId)
            }
        }
    }

    /**
     * autoStart and autoJoin are both false, so the screen opens without starting or joining.
     */
    fun openExistP2PCall() {
        screenRouter.openCallScreen(environment, chatStateId, autoStart = false, autoJoin = false)
    }

    fun openExistGroupCall() {
        screenRouter.openCallScreen(environment, chatStateId, autoStart = false, autoJoin = false)
    }

    /**
     * This and the three failure handlers below only forward to UIEventRouter and keep no state.
     */
    fun onAlreadyExistCall() {
        uiEventRouter.onAlreadyExistCall()
    }

    fun onCallFailedUserBlockedMe() {
        uiEventRouter.onCallFailedUserBlockedMe()
    }

    fun onCallFailedUserBlocked() {
        uiEventRouter.onCallFailedUserBlocked()
    }

    fun onCallFailedUserDeactivated() {
        uiEventRouter.onCallFailedUserDeactivated()
    }
}
