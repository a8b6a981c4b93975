/*
 * Exposes a group chat toolbar's state to the UI as flows and passes toolbar taps on to the screen
 * router. The chat state stream is mapped to a UI model once, in init, and shared for as long as
 * it is collected. The member count with typing info, and the call button state, are built from
 * that model or from the call use cases each time those properties are read.
 */
package com.selvevik.ui.chat.toolbar.group

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.catchAll
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class GroupToolbarViewModel(
    val chatStateId: ChatStateId,
    private val appScreenRouter: AppScreenRouter,
    private val getChatStateUseCase: GetChatStateUseCase,
    getConnectionStateUseCase: GetConnectionStateUseCase,
    private val getCallStatusUseCase: GetCallStatusUseCase,
    private val canStartCallUseCase: CanStartCallUseCase,
    private val exceptionHandler: ExceptionHandler,
) : ViewModel() {

    val groupState: Flow<GroupUiModel>
    val connectionState: Flow<ConnectionStateModel>

    init {
        // One upstream collection is shared by all collectors. The null initial value stays hidden
        // by filterNotNull, so collectors only see mapped models. Equal consecutive models are
        // dropped, and errors go to exceptionHandler.
        groupState = getChatStateUseCase(chatStateId)
            .map { it.toUI() }
            .distinctUntilChanged()
            .catchAll(exceptionHandler)
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

        connectionState = getConnectionStateUseCase()
    }

    fun openPinnedMessages() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openPinnedMessages(chatStateId)
        }
    }

    fun openGroupMenu() {
        appScreenRouter.openGroupMenu(chatStateId)
    }

    fun openChatSearch() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openChatSearch(chatStateId)
        }
    }

    val groupInfo: Flow<GroupInfoUiModel>
        /**
         * Each read builds a new flow. flatMapLatest cancels the previous model's typing stream
         * when a new model arrives, so the member count and typing state always come from the
         * latest model.
         */
        @OptIn(ExperimentalCoroutinesApi::class)
        get() = groupState.flatMapLatest { model ->
            model.typingState.map { typingState ->
                GroupInfoUiModel(
                    numberOfMembers = model.numberOfMembers,
                    typingState = typingState,
                )
            }
        }

    /**
     * combine emits only after both use cases have emitted once. Only VIDEO availability yields
     * VideoCall with the current status; voice-only, unavailable and NONE all give NoCall.
     */
    val groupCall: Flow<GroupCallStatusUiModel>
        get() = combine(
            canStartCallUseCase(chatStateId),
            getCallStatusUseCase(chatStateId)
        ) { canStartCall, status ->
            when (canStartCall) {
                is CanStartCall.Unavailable,
                CanStartCall.Available.VOICE,
                CanStartCall.NONE -> {
                    GroupCallStatusUiModel.NoCall
                }

                CanStartCall.Available.VIDEO -> {
                    GroupCallStatusUiModel.VideoCall(status)
                }
            }
        }.catchAll(exceptionHandler)
}
