/*
 * Exposes the current call state to an in-chat-list banner and lets the user open the call screen
 * or toggle the microphone. The status flow from the use case is turned into a StateFlow, and a
 * Boolean flow for the banner's visibility is derived from it. The click handler reads that
 * StateFlow's current value to pick where to navigate. Mute and unmute run as coroutines in the
 * ViewModel's scope.
 */
package com.selvevik.ui.calls.status.inchatlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.MuteMicUseCase
import com.selvevik.domain.calls.usecase.UnMuteMicUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class ActiveCallViewModel(
    getActiveCallUseCase: GetActiveCallStatusUseCase,
    exceptionHandler: ExceptionHandler,
    private val screenRouter: AppScreenRouter,
    private val muteMicUseCase: MuteMicUseCase,
    private val unMuteMicUseCase: UnMuteMicUseCase,
) : ViewModel() {

    /**
     * The flow runs only while it has collectors and reads Call.NoCall until the use case first
     * emits, so a click before then does nothing.
     */
    val activeCallStatus: StateFlow<Call> = getActiveCallUseCase()
        .catchAll(exceptionHandler)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            Call.NoCall
        )

    // True while a call is ongoing or being set up; incoming and finished calls don't count.
    val hasActiveCall: StateFlow<Boolean> = activeCallStatus.map {
        // This when has no else branch, so any new Call subtype must be mapped here before the
        // code compiles.
        when (it) {
            is Call.P2P.Incoming -> false
            Call.NoCall -> false
            is Call.External.Connecting -> true
            is Call.External.Finished -> false
            is Call.P2P.Completed -> false
            is Call.P2P.Failed -> false
            is Call.P2P.ActiveOnAnotherDevice -> false
            is Call.P2P.Calling -> true
            is Call.P2P.Active -> true
            is Call.P2P.Connecting -> true
            is Call.External.Active -> true
            is Call.Group.Incoming -> false
            is Call.Group.Connecting -> true
            is Call.Group.Active -> true
            is Call.Group.Finished -> false
        }
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        false
    )

    fun onActiveCallClick() {
        // External calls are opened by callId, while Group and P2P calls use chatStateId.
        // autoStart and autoJoin are false, so the screen shows the existing call rather than
        // starting or joining a new one.
        when (val callStatus = activeCallStatus.value) {
            is Call.External.Connecting -> {}
            is Call.External.Finished -> {}
            is Call.External.Active -> screenRouter.openCallScreen(
                environment = callStatus.environment,
                callId = callStatus.callId,
                autoStart = false,
                autoJoin = false
            )
            is Call.Group -> screenRouter.openCallScreen(
                environment = callStatus.environment,
                chatStateId = callStatus.chatStateId,
                autoStart = false,
                autoJoin = false
            )
            is Call.P2P.Completed -> {}
            is Call.P2P.Failed -> {}
            is Call.P2P.ActiveOnAnotherDevice -> {}
            is Call.P2P.Calling,
            is Call.P2P.Active,
            is Call.P2P.Connecting,
            -> screenRouter.openCallScreen(
                environment = callStatus.environment,
                chatStateId = callStatus.chatStateId,
                autoStart = false,
                autoJoin = false
            )
            // Finished, failed, incoming or absent calls have no screen to return to, so a click
            // on them is ignored.
            Call.NoCall -> {}
            is Call.P2P.Incoming -> {}
        }
    }

    fun mute() {
        // The job is cancelled when the ViewModel is cleared, and its failures go to
        // ExceptionHandlers.default.
        viewModelScope.launch(ExceptionHandlers.default) {
            muteMicUseCase()
        }
    }

    fun unMute() {
        // Mirrors mute(), with the same scope and the same exception handler.
        viewModelScope.launch(ExceptionHandlers.default) {
            unMuteMicUseCase()
        }
    }
}
