/*
 * Fetches, in one suspending call, the hash string of a secret chat's encryption key for the chat
 * identified by a ChatStateId.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class GetSecretChatEncryptionKeyHashUseCase(
    private val repository: ChatRepository,
) {

    /**
     * The result is a non-null String; any failure comes from the repository.
     */
    suspend operator fun invoke(chatStateId: ChatStateId): String {
        return repository.getSecretChatEncryptionKeyHash(chatStateId)
    }
}
