package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

// Passes a list on only when it holds states for all of the given ids.
internal class FirstChatIdsFilterCollector(
    private val collector: FlowCollector<List<ChatStateDto>>,
    private val repository: ChannelMembersRepositoryImpl,
    private val unwrappedIds: List<Long>
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        val containsAllChatIds = with(repository) { value.containsAllChatIds(unwrappedIds) }

        // A list that fails the check is dropped, not replaced, so downstream keeps its last
        // accepted list and sees no gap.
        if (containsAllChatIds) {
            collector.emit(value)
        }
    }
}
