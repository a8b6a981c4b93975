package com.selvevik.data.environment.unread.messages

import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

/**
 * The unread counts of one account, per space and, within a space, per chat. Held in memory only:
 * the trackers and the server's events fill it again on every start.
 */
class UnreadMessagesInWorkspacesDataSource {

    private val unreadsByWorkspace = MutableStateFlow<Map<Long, Map<Long, Long>>>(emptyMap())

    /**
     * A space's unread messages are the sum of its chats' counts; its chats with unread messages
     * are those with a count above zero.
     */
    val unreadMessages: Flow<List<UnreadMessagesInWorkspace>> = unreadsByWorkspace.map { workspaces ->
        workspaces.map { (workspaceId, unreadsByChat) ->
            UnreadMessagesInWorkspace(
                workspaceId = workspaceId,
                unreadMessages = UnreadMessages(
                    numberOfUnreadMessages = unreadsByChat.values.sum().toInt(),
                    numberOfChatsWithUnreadMessages = unreadsByChat.values.count { it > 0 },
                ),
            )
        }
    }

    /**
     * Replaces every count of the space.
     */
    fun setUnreadIn(workspaceId: Long, unreadsByChat: Map<Long, Long>) {
        unreadsByWorkspace.update { it + (workspaceId to unreadsByChat) }
    }

    fun setUnreadIn(workspaceId: Long, chatId: Long, unreadMessagesCount: Long) {
        unreadsByWorkspace.update { it + (workspaceId to it[workspaceId].orEmpty() + (chatId to unreadMessagesCount)) }
    }

    fun incrementUnreadIn(workspaceId: Long, chatId: Long) {
        unreadsByWorkspace.update {
            val unreadsByChat = it[workspaceId].orEmpty()
            it + (workspaceId to unreadsByChat + (chatId to unreadsByChat[chatId].orZero() + 1))
        }
    }

    fun removeUnreadIn(workspaceId: Long) {
        unreadsByWorkspace.update { it - workspaceId }
    }

    private fun Long?.orZero() = this ?: 0L
}

data class UnreadMessagesInWorkspace(
    val workspaceId: Long,
    val unreadMessages: UnreadMessages,
)
