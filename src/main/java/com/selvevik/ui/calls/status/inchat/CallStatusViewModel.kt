/*
 * Gives a chat screen one call to display, plus the actions for it. The flow combines the globally
 * active call with this chat's own call status and routes errors through the injected
 * ExceptionHandler. It starts as Call.NoCall and is only collected upstream while the UI
 * subscribes. onCallClick reads the flow's latest value, so it acts on whatever was last emitted;
 * before the first emission that is Call.NoCall, and a click does nothing. mute and unMute only
 * launch the matching use case in viewModelScope.
 */
package com.selvevik.ui.calls.status.inchat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.hasCall
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.calls.usecase.MuteMicUseCase
import com.selvevik.domain.calls.usecase.UnMuteMicUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class CallStatusViewModel(
    getCallStatusUseCase: GetCallStatusUseCase,
    getActiveCallUseCase: GetActiveCallStatusUseCase,
    exceptionHandler: ExceptionHandler,
    private val chatStateId: ChatStateId,
    private val screenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val muteMicUseCase: MuteMicUseCase,
    private val unMuteMicUseCase: UnMuteMicUseCase,
) : ViewModel() {

    // The chat's own call takes precedence over the globally active one.
    val call: StateFlow<Call> = combine(
        getActiveCallUseCase(),
        getCallStatusUseCase(chatStateId),
    ) { activeCall, call -> call.takeIf { call.hasCall() } ?: activeCall }
        .catchAll(exceptionHandler)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), Call.NoCall)

    /**
     * Group Active and Connecting open the call screen without auto start or join. Group Incoming
     * and Finished open the video call preview dialog instead. For the P2P states the fourth
     * argument is true only for Incoming, so an incoming call opens the screen differently from
     * Calling, Active or Connecting. External Active opens by callId rather than chatStateId, and
     * the remaining states ignore the click.
     */
    fun onCallClick() = viewModelScope.launch(ExceptionHandlers.default) {
        // A local copy gives the when a stable value to smart cast, so each branch can read
        // environment or callId.
        val call = call.value
        when (call) {
            is Call.Group.Active -> screenRouter.openCallScreen(
                environment = call.environment,
                chatStateId = chatStateId,
                autoStart = false,
                autoJoin = false,
            )
            is Call.Group.Incoming,
            is Call.Group.Finished,
            -> dialogRouter.openVideoCallPreview(chatStateId)
            is Call.Group.Connecting -> screenRouter.openCallScreen(
                environment = call.environment,
                chatStateId = chatStateId,
                autoStart = false,
                autoJoin = false,
            )
            is Call.P2P.Incoming,
            is Call.P2P.Active,
            is Call.P2P.Calling,
            is Call.P2P.Connecting,
            -> screenRouter.openCallScreen(
                call.environment,
                chatStateId,
                false,
                call is Call.P2P.Incoming,
            )
            is Call.External.Active -> screenRouter.openCallScreen(
                environment = call.environment,
                callId = call.callId,
                autoStart = false,
                autoJoin = false,
            )
            is Call.P2P.ActiveOnAnotherDevice,
            is Call.P2P.Failed,
            is Call.P2P.Completed,
            is Call.External.Connecting,
            is Call.External.Finished,
            is Call.NoCall,
            -> Unit
        }
    }

    /**
     * Nothing is returned to the caller; a failure goes to the default exception handler.
     */
    fun mute() {
        viewModelScope.launch(ExceptionHandlers.default) {
            muteMicUseCase()
        }
    }

    /**
     * The counterpart of mute: same launch and error handling, with the unmute use case.
     */
    fun unMute() {
        viewModelScope.launch(ExceptionHandlers.default) {
            unMuteMicUseCase()
        }
    }
}
