/*
 * Backs the toolbar of a one-to-one chat. It merges the chat state with the opponent's last-seen
 * status into a UI model, and derives typing, online and call status from that model. It also
 * sends toolbar actions to screens, dialogs or call use cases. p2pState is shared through stateIn
 * in viewModelScope, so getP2pState and getP2PInfo reuse one upstream subscription, which stops
 * when nobody collects. Each action launches in viewModelScope with the default exception handler
 * and reads the current chat or call state once, with first(), at the moment it runs.
 */
package com.selvevik.ui.chat.toolbar.p2p

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.EndCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.calls.usecase.RejectCallUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.calls.isAlreadyExistCall
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

import toothpick.InjectConstructor

@InjectConstructor
class P2PToolbarViewModel(
    private val chatStateId: ChatStateId,
    private val environment: Environment,
    private val appScreenRouter: AppScreenRouter,
    private val dialogRouter: DialogRouter,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getConnectionStateUseCase: GetConnectionStateUseCase,
    private val getCallStatusUseCase: GetCallStatusUseCase,
    private val getActiveCallStatusUseCase: GetActiveCallStatusUseCase,
    private val uiEventRouter: UIEventRouter,
    private val endCallUseCase: EndCallUseCase,
    private val rejectCallUseCase: RejectCallUseCase,
    private val getLastSeenStatusUseCase: GetLastSeenStatusUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val canStartCallUseCase: CanStartCallUseCase,
) : ViewModel() {

    /**
     * combine emits only after both sources have emitted once, then again on every change of
     * either. stateIn replays the latest model to new collectors. Its null initial value is
     * removed by filterNotNull, so collectors never see a placeholder.
     */
    private val p2pState: Flow<P2PUiModel> =
        combine(
            getChatStateUseCase(chatStateId),
            getLastSeenStatus()
        ) { chatState, lastSeenStatus ->
            chatState.toUI(lastSeenStatus)
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = null
            )
            .filterNotNull()

    private val connectionState: Flow<ConnectionStateModel> = getConnectionStateUseCase()

    fun getP2pState(): Flow<P2PUiModel> {
        return p2pState
    }

    fun getP2PInfo(): Flow<P2PInfoUiModel> {
        // flatMapLatest cancels the typing subscription of the previous model whenever a new model
        // arrives. This keeps every emitted typing state paired with the current online, last-seen
        // and bot values.
        return p2pState.flatMapLatest { state ->
            state.typingState.map { typingState ->
                P2PInfoUiModel(
                    isOnline = state.isOnline,
                    lastSeenStatus = state.lastSeenStatus,
                    typingState = typingState,
                    isOpponentBot = state.isOpponentBot
                )
            }
        }
    }

    fun getConnectionState(): Flow<ConnectionStateModel> {
        return connectionState
    }

    /**
     * Builds a new combine on each call, so every collector subscribes to both use cases
     * separately. NONE hides the call controls through NoCall. Available and Unavailable both keep
     * the call status together with the availability value, so the UI can tell the two apart.
     */
    fun getP2PCall(): Flow<P2PCallStatusUiModel> {
        return combine(
            canStartCallUseCase(chatStateId),
            getCallStatusUseCase(chatStateId),
        ) { canStartCall, call ->
            when (canStartCall) {
                is CanStartCall.Available,
                is CanStartCall.Unavailable -> P2PCallStatusUiModel.Call(call, canStartCall)

                CanStartCall.NONE -> P2PCallStatusUiModel.NoCall
            }
        }
    }

    /**
     * Checks the active call only once. If isAlreadyExistCall holds, the event router is notified
     * instead of opening a second call screen. As a suspend function, it runs in the caller's
     * scope and is not launched here.
     */
    suspend fun startP2PCall() {
        val call = getActiveCallStatusUseCase().first()
        if (call.isAlreadyExistCall()) {
            uiEventRouter.onAlreadyExistCall()
        } else {
            appScreenRouter.openCallScreen(
                environment = environment,
                chatStateId = chatStateId,
                true,
                false
            )
        }
    }

    fun endP2PCall() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // Connecting ends the call by this view model's chatStateId, while Calling and Active
            // use the id carried by the call itself. An incoming call is rejected by its callId,
            // and any other status does nothing.
            when (val call = getCallStatusUseCase(chatStateId).first()) {
                is Call.P2P.Connecting -> endCallUseCase(chatStateId)
                is Call.P2P.Calling -> endCallUseCase(call.chatStateId)
                is Call.P2P.Active -> endCallUseCase(call.chatStateId)
                is Call.P2P.Incoming -> rejectCallUseCase(call.callId)
                else -> Unit
            }
        }
    }

    fun openPinnedMessages() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openPinnedMessages(chatStateId = chatStateId)
        }
    }

    fun openUserProfile() {
        viewModelScope.launch(ExceptionHandlers.default) {
            // The cast assumes a P2P chat. Any other chat type throws inside the launched
            // coroutine, and that exception goes to ExceptionHandlers.default.
            val chat = getChatStateUseCase(chatStateId).first().chat as P2P
            dialogRouter.showUserProfile(userId = chat.opponent.id)
        }
    }

    fun openChatSearch() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openChatSearch(chatStateId = chatStateId)
        }
    }

    // Starts with None, then emits the opponent's last seen status (None if loading it fails).
    private fun getLastSeenStatus(): Flow<LastSeenStatus> {
        // suspend { }.asFlow wraps a one-shot lookup, so the status is fetched once per
        // subscription and is not observed for changes. Chat types other than P2P and SecretP2P
        // reach error(), and onErrorValue turns that failure into None.
        return suspend {
            exceptionHandler.runSafe {
                val chat = getChatStateUseCase(chatStateId).first().chat
                val opponentUserId = when (chat) {
                    is Channel,
                    is Comments,
                    is Group,
                    LoadingErrorChat,
                    is Saved -> error(message = "Unsupported chat type ${chat::class.java.simpleName}")
                    is P2P -> chat.opponent.id
                    is SecretP2P -> chat.opponent.id
                }

                getLastSeenStatusUseCase(opponentUserId)
            }.onErrorValue(LastSeenStatus.None)
        }.asFlow().onStart {
            // Emitting None before the lookup lets combine in p2pState produce a model as soon as
            // the chat state arrives, without waiting for the last-seen request.
            emit(value = LastSeenStatus.None)
        }
    }
}
