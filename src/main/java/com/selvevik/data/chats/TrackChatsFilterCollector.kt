package com.selvevik.data.chats

import com.selvevik.data.chats.ChatsPickerImpl.ChatSpecificState
import com.selvevik.data.db.environment.dto.chat.GroupDto
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the groups only when every group referenced by the group chat states is present
 * */
internal class TrackChatsFilterCollector<T>(
    private val collector: FlowCollector<T>,
    private val groupsChatStates: Set<ChatSpecificState>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        val groupIds = (value as List<GroupDto>).map { it.id }
        val groupsChatStatesIds = groupsChatStates.map { it.chatId }
        // A list missing any referenced group is dropped, not delayed, so group lookups for these
        // states can succeed. An empty state set lets every list through.
        if (groupIds.containsAll(groupsChatStatesIds)) {
            collector.emit(value)
        }
    }
}
