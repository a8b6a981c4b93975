package com.selvevik.data.environment.unread.messages

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * Keeps the unread counts of the environment's chats in its account's data source for as long as it
 * runs. A chat marked unread counts as one unread message.
 */
@InjectConstructor
class UnreadMessagesInWorkspaceTracker(
    private val environment: Environment,
    private val chatsPicker: ChatsPicker,
    private val unreadMessagesInWorkspacesDataSource: UnreadMessagesInWorkspacesDataSource,
) {

    suspend operator fun invoke() {
        chatsPicker.pickTrackedChatsState()
            .map { chats ->
                chats.associate { chat ->
                    chat.id.value to chat.numberOfUnreadMessagesInChat.coerceAtLeast(if (chat.unreadChat) 1L else 0L)
                }
            }
            .distinctUntilChanged()
            .collect { unreadsByChat ->
                unreadMessagesInWorkspacesDataSource.setUnreadIn(environment.spaceId.value, unreadsByChat)
            }
    }
}
