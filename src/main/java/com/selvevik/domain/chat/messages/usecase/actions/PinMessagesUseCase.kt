/*
 * Pins a set of messages in a chat state once the pin rule, read as the first value its flow emits
 * for that chat state, allows it.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.usecase.rules.CanPinMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.first
import toothpick.InjectConstructor

@InjectConstructor
class PinMessagesUseCase(
    private val repository: PinnedMessagesRepository,
    private val canPinMessageUseCase: CanPinMessageUseCase,
) {
    suspend operator fun invoke(chatStateId: ChatStateId, messages: Set<InternalMessageId>) {
        // The rule depends only on chatStateId, so one answer covers every id in the set; false
        // throws IllegalStateException and nothing is pinned.
        check(canPinMessageUseCase(chatStateId).first())
        repository.pinMessages(chatStateId = chatStateId, messages = messages)
    }
}
