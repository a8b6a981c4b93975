/*
 * Clears notifications for deleted secret chats: invoke suspends for as long as the deleted-chat
 * event flow runs, removing each chat's notifications within the environment's space.
 */
package com.selvevik.ui.chat.messages.notifications

import com.selvevik.domain.environment.chats.usecase.GetSecretChatDeletedEventsUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureNotificationMessage.data.NotificationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.rx2.await
import toothpick.InjectConstructor

@InjectConstructor
internal class SecretChatMessagesNotificationsDeleterTracker(
    private val environment: Environment,
    private val getSecretChatDeletedEventsUseCase: GetSecretChatDeletedEventsUseCase,
    private val repository: NotificationRepository,
) {

    suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
            // distinctUntilChanged drops only consecutive repeats, so the ids A, A, B cause two
            // removals, while A, B, A cause three.
            getSecretChatDeletedEventsUseCase()
                .distinctUntilChanged()
                .collect { secretChatId ->
                    withContext(Dispatchers.IO) {
                        // await suspends until the Rx call completes, so removals run one at a
                        // time, and a failure ends the collection and is thrown out of invoke.
                        repository.removeChatNotifications(
                            secretChatId.value,
                            environment.spaceId.value
                        ).await()
                    }
                }
        }
    }
}
