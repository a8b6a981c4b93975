/*
 * Watches for removed chats and clears their notifications, running on the default dispatcher
 * until the collected flow ends.
 */
package com.selvevik.featureNotificationMessage

import com.selvevik.data.chats.source.ChatRemovedDataSource
import com.selvevik.featureNotificationMessage.domain.RemoveNotificationsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class ChatClearNotificationTracker(
    private val chatRemovedDataSource: ChatRemovedDataSource,
    private val removeNotificationsUseCase: RemoveNotificationsUseCase,
) {

    /**
     * Suspends for as long as removedChats keeps emitting, so callers should launch it in a scope
     * they control. Each removed chat maps to a RemoveChat request: its chatId becomes groupId and
     * its environment's spaceId value becomes workspaceId.
     */
    suspend operator fun invoke() = withContext(Dispatchers.Default) {
        chatRemovedDataSource
            .removedChats
            .collect { chatRemoved ->
                removeNotificationsUseCase.execute(
                    params = RemoveNotificationsUseCase.Request.RemoveChat(
                        groupId = chatRemoved.chatId,
                        workspaceId = chatRemoved.environment.spaceId.value,
                    ),
                )
            }
    }

}
