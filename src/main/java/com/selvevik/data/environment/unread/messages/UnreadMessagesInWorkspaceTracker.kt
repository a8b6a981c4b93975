package com.selvevik.data.environment.unread.messages

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * Keeps the unread messages of the environment's space in its account's data source for as long as
 * it runs: the sum of the chats' unread counts, and the number of chats that have unread messages
 * or are marked unread.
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
                UnreadMessages(
                    numberOfUnreadMessages = chats.sumOf { it.numberOfUnreadMessagesInChat }.toInt(),
                    numberOfChatsWithUnreadMessages = chats.count { it.numberOfUnreadMessagesInChat > 0 || it.unreadChat },
                )
            }
            .distinctUntilChanged()
            .collect { unreadMessages ->
                unreadMessagesInWorkspacesDataSource.setUnreadIn(environment.spaceId.value, unreadMessages)
            }
    }
}
