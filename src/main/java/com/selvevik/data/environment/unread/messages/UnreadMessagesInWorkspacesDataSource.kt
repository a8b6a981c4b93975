package com.selvevik.data.environment.unread.messages

import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The unread messages of one account, one entry per space. Held in memory only: the trackers fill
 * it again from the chats on every start.
 */
class UnreadMessagesInWorkspacesDataSource {

    private val _unreadMessages = MutableStateFlow<List<UnreadMessagesInWorkspace>>(emptyList())

    val unreadMessages: StateFlow<List<UnreadMessagesInWorkspace>>
        get() = _unreadMessages

    fun setUnreadIn(workspaceId: Long, unreadMessages: UnreadMessages) {
        _unreadMessages.update { list ->
            list.filterNot { it.workspaceId == workspaceId } + UnreadMessagesInWorkspace(workspaceId, unreadMessages)
        }
    }

    fun removeUnreadIn(workspaceId: Long) {
        _unreadMessages.update { list -> list.filterNot { it.workspaceId == workspaceId } }
    }
}

data class UnreadMessagesInWorkspace(
    val workspaceId: Long,
    val unreadMessages: UnreadMessages,
)
