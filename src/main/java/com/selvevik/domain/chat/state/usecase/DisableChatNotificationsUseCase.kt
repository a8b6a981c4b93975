/*
 * Turns off notifications for one chat state through ChatStateRepository and returns the
 * repository's ChangeNotificationsEnabledResult unchanged, so callers handle any failure reported
 * there.
 */
package com.selvevik.domain.chat.state.usecase

import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.common.entity.ChatStateId
import toothpick.InjectConstructor

@InjectConstructor
class DisableChatNotificationsUseCase(
    private val repository: ChatStateRepository
) {

    suspend operator fun invoke(chatStateId: ChatStateId): ChangeNotificationsEnabledResult {
        return repository.disableChatNotifications(chatStateId)
    }
}
