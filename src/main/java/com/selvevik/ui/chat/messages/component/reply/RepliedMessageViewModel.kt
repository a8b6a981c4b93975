/*
 * Handles taps on a replied-message preview. The target message is looked up within the chat state
 * this view model was created for, and the chat jumps to it only if the use case allows it.
 * Nothing happens otherwise.
 */
package com.selvevik.ui.chat.messages.component.reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.GoToMessageInChatHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import toothpick.InjectConstructor

@InjectConstructor
class RepliedMessageViewModel(
    private val chatStateId: ChatStateId,
    private val canGoToMessageUseCase: CanGoToMessageUseCase,
    private val goToMessageInChatHelper: GoToMessageInChatHelper
) : ViewModel() {
    fun onRepliedMessageClick(messageId: InternalMessageId) {
        // The check and the navigation run on the IO dispatcher in viewModelScope, so the work is
        // cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // If the message cannot be reached, the tap is ignored without any feedback.
            if (canGoToMessageUseCase(chatStateId, messageId)) {
                goToMessageInChatHelper.goToMessage(GoToMessageRequest.Message.ByInternalId(messageId))
            }
        }
    }
}
