/*
 * Records that a chat intro of the given type was shown. This is the write side of the flag that
 * GetChatIntroShowedStateUseCase reads.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.ChatIntroType
import toothpick.InjectConstructor

@InjectConstructor
class SetChatIntroAsShowedUseCase(
    private val repository: ChatRepository,
) {
    /**
     * Suspends until the repository finishes the write.
     */
    suspend operator fun invoke(introType: ChatIntroType) {
        repository.setChatIntroAsShowed(introType)
    }
}
