/*
 * Builds the toolbar state for a secret peer-to-peer chat by merging one shared chat-state stream
 * with last-seen, typing and connection streams, and sends toolbar and pin clicks to the router.
 * The chat state is shared with stateIn, so opponent, p2pState and the helpers that read its first
 * value all draw from one upstream while anything collects. Both public flows drop the null
 * placeholder, so collectors see nothing until the first chat state arrives.
 */
package com.selvevik.ui.chat.toolbar.secretp2p

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase
import com.selvevik.ui.chat.toolbar.secretp2p.model.SecretP2PStateUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import toothpick.InjectConstructor

@InjectConstructor
class SecretP2PToolbarViewModel(
    private val chatStateId: ChatStateId,
    private val getChatStateUseCase: GetChatStateUseCase,
    private val getLastSeenStatusUseCase: GetLastSeenStatusUseCase,
    private val exceptionHandler: ExceptionHandler,
    private val getConnectionStateUseCase: GetConnectionStateUseCase,
    private val appScreenRouter: AppScreenRouter,
) : ViewModel() {

    /**
     * The null initial value only lets stateIn start without waiting. filterNotNull hides it, so
     * readers calling first() suspend until a real state exists.
     */
    private val chatSate = getChatStateUseCase.invoke(chatStateId)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Each chat state must hold a SecretP2P chat, or the cast throws. distinctUntilChanged keeps
     * unrelated chat-state updates from re-emitting the same opponent.
     */
    val opponent: Flow<User> = chatSate
        .map { (it.chat as SecretP2P).opponent }
        .distinctUntilChanged()

    /**
     * combine emits only after all four sources have emitted once. The onStart defaults on the
     * connection and last-seen flows keep those two from delaying the first toolbar state.
     */
    val p2pState: Flow<SecretP2PStateUIModel> = combine(
        chatSate,
        getLastSeenStatus(),
        getTypingState(),
        // Treat the connection as established until the first real state arrives
        getConnectionStateUseCase.invoke().onStart { emit(ConnectionStateModel.CONNECTED) },
    ) { state, status, typingState, connectionState ->
        SecretP2PStateUIModel(
            connectionState = connectionState,
            typingState = typingState,
            opponentIsOnline = (state.chat as SecretP2P).opponentIsOnline,
            lastSeenStatus = status,
            pinnedMessagesStatus = state.pinnedMessagesStatus,
            accessToMessages = (state.chat as SecretP2P).accessToMessages
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    /**
     * Only the typing flow of the first chat state is followed. A later chat state with a
     * different typing flow is not picked up.
     */
    private fun getTypingState(): Flow<TypingState> = flow { emit(chatSate.first().typingState) }
        .flatMapLatest { it }

    /**
     * This emits None at once, then makes a single lookup for the opponent's status. The value is
     * not refreshed after that.
     */
    private fun getLastSeenStatus(): Flow<LastSeenStatus> = flow {
        emit(
            exceptionHandler.runSafe {
                // This waits for the first non-null chat state before the lookup can run.
                val userId = opponent.first().id
                getLastSeenStatusUseCase.invoke(userId)
            }.onErrorValue(LastSeenStatus.None)
        )
    }.onStart { emit(LastSeenStatus.None) }

    /**
     * The router gets the same chatStateId that scopes this view model.
     */
    fun onToolbarClick() {
        appScreenRouter.openSecretP2PMenu(chatStateId)
    }

    fun onPinClick() {
        appScreenRouter.openPinnedMessages(chatStateId)
    }
}
