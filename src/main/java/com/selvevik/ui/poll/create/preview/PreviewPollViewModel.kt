/*
 * Sends a finished poll draft as a new message into the chat named by the injected chat state id,
 * which is the step run when the preview's create button is tapped.
 */
package com.selvevik.ui.poll.create.preview

import androidx.lifecycle.ViewModel
import com.selvevik.domain.chat.messages.entity.NewPoll
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class PreviewPollViewModel(
    private val chatStateId: ChatStateId,
    private val sendNewMessageUseCase: SendNewMessageUseCase
) : ViewModel() {

    suspend fun create(poll: NewPoll) {
        sendNewMessageUseCase(chatStateId, poll)
    }
}
