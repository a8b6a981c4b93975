/*
 * Resolves ChatStateIds through ChatStateRepository, either for a P2P chat by the opponent's
 * UserId or for any chat by its ChatId.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import io.reactivex.Single
import toothpick.InjectConstructor

@InjectConstructor
class GetChatStateIdUseCase(
    private val repository: ChatStateRepository
) {

    suspend operator fun invoke(opponentId: UserId): ChatStateId {
        return repository.getP2PChatStateId(opponentId)
    }

    /**
     * Returns an RxJava Single from the repository's old lookup, whereas invokeAsync suspends for
     * the same ChatId key.
     */
    operator fun invoke(groupId: ChatId): Single<ChatStateId> {
        return repository.getChatStateIdOld(groupId)
    }

    suspend fun invokeAsync(chatId: ChatId): ChatStateId {
        return repository.getChatStateId(chatId)
    }
}
