/*
 * Exposes the last-seen message of one chat state as a flow, and sends read confirmations for that
 * same chat state. The flow is derived from the chat state stream, and each confirmation runs in
 * its own coroutine.
 */
package com.selvevik.ui.chat.messages.lastseen

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadMessageUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class LastSeenMessageViewModel(
    private val chatStateId: ChatStateId,
    getChatStateUseCase: GetChatStateUseCase,
    private val confirmReadMessageUseCase: ConfirmReadMessageUseCase,
) : ViewModel() {

    /**
     * Emits only when the last-seen value changes, so other chat state updates do not re-emit.
     */
    val lastSeenMessage: Flow<MessageIdWithPosition?> = getChatStateUseCase(chatStateId)
        .map { chatState -> chatState.lastSeenMessage }
        .distinctUntilChanged()

    fun onReadMessage(readMessage: InternalMessageId) {
        // Tied to viewModelScope, so the call is cancelled when the view model is cleared;
        // failures go to the default handler.
        viewModelScope.launch(ExceptionHandlers.default) {
            confirmReadMessageUseCase(chatStateId, readMessage)
        }
    }
}
