/*
 * Reads, as a flow of booleans, whether a given chat intro has been shown.
 * SetChatIntroAsShowedUseCase writes that flag through the same repository.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.ChatIntroType
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetChatIntroShowedStateUseCase(
    private val repository: ChatRepository,
) {
    /**
     * This is a suspending call that returns the flow, so it must run inside a coroutine even
     * before collection starts.
     */
    suspend operator fun invoke(introType: ChatIntroType): Flow<Boolean> {
        return repository.getChatIntroShowedState(introType)
    }
}
