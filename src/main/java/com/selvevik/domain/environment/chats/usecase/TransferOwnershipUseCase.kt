/*
 * Hands ownership of the chat identified by chatId to the user userId by delegating to the
 * repository's transferOwnership, and passes its TransferOwnershipResult back unchanged so callers
 * can inspect the outcome.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import toothpick.InjectConstructor

@InjectConstructor
class TransferOwnershipUseCase(private val repository: EnvironmentChatsRepository) {
    suspend operator fun invoke(chatId: ChatId, userId: UserId): TransferOwnershipResult {
        return repository.transferOwnership(chatId, userId)
    }
}
