/*
 * Backs a chat toolbar. It exposes the connection state and the chat's pinned-messages status as
 * flows, and turns toolbar taps into router calls for the chat identified by chatStateId. Only the
 * pinned status is shared through viewModelScope; the navigation methods just forward chatStateId
 * to AppScreenRouter.
 */
package com.selvevik.ui.chat.toolbar.saved

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.featureConnectionState.domain.model.ConnectionStateModel
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import toothpick.InjectConstructor

@InjectConstructor
class SavedToolbarViewModel(
    private val chatStateId: ChatStateId,
    private val appScreenRouter: AppScreenRouter,
    private val getChatStateUseCase: GetChatStateUseCase,
    getConnectionStateUseCase: GetConnectionStateUseCase
) : ViewModel() {

    /**
     * Returned as the use case gives it and not shared through viewModelScope, so each collector
     * subscribes to the use case's flow on its own.
     */
    val connectionState: Flow<ConnectionStateModel> = getConnectionStateUseCase()

    /**
     * stateIn keeps one upstream subscription while any collector is active and hands the latest
     * status to new collectors; WhileSubscribed() with no arguments stops upstream as soon as the
     * last collector leaves. The null seed is dropped by filterNotNull, so collectors wait for the
     * first real chat state.
     */
    val savedPinnedMessagesStatus: Flow<PinnedMessagesStatus> = getChatStateUseCase(chatStateId)
        .map { chatState -> chatState.pinnedMessagesStatus }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
        .filterNotNull()

    fun openChatPreview() {
        // Called synchronously, so an exception from the router reaches the caller, not
        // ExceptionHandlers.default.
        appScreenRouter.openSavedChatMenu(chatStateId)
    }

    fun openChatSearch() {
        // Routing runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        // Exceptions go to ExceptionHandlers.default; openChatPreview calls the router directly
        // instead.
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openChatSearch(chatStateId)
        }
    }

    fun openPinnedMessages() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openPinnedMessages(chatStateId)
        }
    }
}
