/*
 * Turns on notifications for one chat state and returns the repository's
 * ChangeNotificationsEnabledResult as it is, mirroring the use case that disables them.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class EnableChatNotificationsUseCase(
    private val repository: ChatStateRepository
) {

    suspend operator fun invoke(chatStateId: ChatStateId): ChangeNotificationsEnabledResult {
        return repository.enableChatNotifications(chatStateId)
    }
}
