/*
 * Turns taps in the saved-chat menu into navigation and a history-clear action, all keyed by the
 * injected ChatStateId. Attachments and search run inside viewModelScope under the default
 * exception handler, pinned messages navigates directly on the calling thread, and clearing
 * history is a suspend call that runs in the caller's coroutine.
 */
package com.selvevik.ui.saved.chat.menu

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.usecase.GetRequiredChatIdUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class SavedChatMenuViewModel(
    private val chatStateId: ChatStateId,
    private val clearChatHistoryForEveryoneUseCase: ClearChatHistoryForEveryoneUseCase,
    private val getRequiredChatIdUseCase: GetRequiredChatIdUseCase,
    private val appScreenRouter: AppScreenRouter
) : ViewModel() {

    fun onAttachmentsClick() {
        // The coroutine is needed because the chat id is resolved through a use case before
        // navigating; the router only receives the id's value.
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openAttachments(getRequiredChatIdUseCase(chatStateId).value)
        }
    }

    fun onSearchInGroupClick() {
        viewModelScope.launch(ExceptionHandlers.default) {
            appScreenRouter.openChatSearch(chatStateId)
        }
    }

    fun onPinnedMessagesClick() {
        appScreenRouter.openPinnedMessages(chatStateId)
    }

    /**
     * Unlike the other handlers, this launches nothing, so the caller supplies the coroutine and
     * receives any failure from the use case.
     */
    suspend fun onClearHistoryClick() {
        clearChatHistoryForEveryoneUseCase(chatStateId)
    }
}
