/*
 * Forwards a chat id and an isEnabled flag to the repository's updateChatStateNotification,
 * suspending until it completes; no value is returned and no checks are made here.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import toothpick.InjectConstructor

@InjectConstructor
class UpdateChatStateNotificationUseCase(private val repository: EnvironmentChatsRepository) {
    suspend operator fun invoke(chatId: ChatId, isEnabled: Boolean) {
        repository.updateChatStateNotification(chatId, isEnabled)
    }
}
