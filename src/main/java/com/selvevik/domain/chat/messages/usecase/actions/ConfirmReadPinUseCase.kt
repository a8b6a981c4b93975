/*
 * Marks pins as read in one chat state. The list overload reduces the list to a single pin id and
 * hands it to the id overload, which calls the repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.entity.PinnedMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.PinId
import toothpick.InjectConstructor

@InjectConstructor
class ConfirmReadPinUseCase(private val repository: PinnedMessagesRepository) {

    suspend operator fun invoke(chatStateId: ChatStateId, readPinnedMessages: List<PinnedMessage>) {
        // Only the pin with the greatest id value is confirmed, so ids 3, 7 and 5 send 7. An empty
        // list sends nothing.
        readPinnedMessages.maxByOrNull { it.state.id.value }?.apply {
            invoke(chatStateId, state.id)
        }
    }

    suspend operator fun invoke(chatStateId: ChatStateId, pinId: PinId) {
        repository.confirmReadPin(chatStateId, pinId)
    }
}
