package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

// Passes a list on only when it holds states for all of the given ids.
internal class SecondChatIdsFilterCollector(
    private val collector: FlowCollector<List<ChatStateDto>>,
    private val repository: ChannelMembersRepositoryImpl,
    private val unwrappedIds: List<Long>
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        val containsAllChatIds = with(repository) { value.containsAllChatIds(unwrappedIds) }

        // Rejected lists are skipped silently; with an empty upstream or no matching list,
        // downstream never receives anything.
        if (containsAllChatIds) {
            collector.emit(value)
        }
    }
}
