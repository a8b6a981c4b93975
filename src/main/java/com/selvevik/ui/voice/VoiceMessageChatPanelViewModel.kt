/*
 * Lets the voice message panel jump to a message, but only when it belongs to the injected chat
 * state and the use case reports it reachable.
 */
package com.selvevik.ui.voice

import androidx.lifecycle.ViewModel
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.GoToMessageInChatHelper
import toothpick.InjectConstructor

@InjectConstructor
class VoiceMessageChatPanelViewModel(
    private val chatStateId: ChatStateId,
    private val canGoToMessageUseCase: CanGoToMessageUseCase,
    private val goToMessageInChatHelper: GoToMessageInChatHelper
) : ViewModel() {
    suspend fun goToMessageIfPossible(messageChatStateId: ChatStateId, messageId: InternalMessageId): Boolean {
        // A message from another chat state is never navigated to here, so the use case is not
        // even queried.
        if (chatStateId != messageChatStateId) return false
        val isMessageAvailable = canGoToMessageUseCase(messageChatStateId, messageId)
        return if (isMessageAvailable) {
            // Navigation goes through the helper by internal id, and true reports that the request
            // was handed over.
            goToMessageInChatHelper.goToMessage(GoToMessageRequest.Message.ByInternalId(messageId))
            true
        } else {
            false
        }
    }
}
