/*
 * Resolves a ChatStateId to a ChatId with a single suspending repository call. The class is marked
 * deprecated in favour of using ChatStateId directly.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
@Deprecated("Use chatStateId")
class GetRequiredChatIdUseCase(
    private val repository: ChatRepository,
) {
    /**
     * The result is non-null; the repository decides what happens when no chat matches.
     */
    suspend operator fun invoke(id: ChatStateId): ChatId {
        return repository.getChatId(id)
    }
}
