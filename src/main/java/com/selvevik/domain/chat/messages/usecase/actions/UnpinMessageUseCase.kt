/*
 * Removes a pin, identified by its chat and pin id, by handing both directly to the
 * pinned-messages repository.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.PinId
import toothpick.InjectConstructor

@InjectConstructor
class UnpinMessageUseCase(private val repository: PinnedMessagesRepository) {

    /**
     * Nothing is validated here; any failure comes from the repository call.
     */
    suspend operator fun invoke(chatStateId: ChatStateId, pinId: PinId) {
        repository.unpinMessage(chatStateId, pinId)
    }
}
