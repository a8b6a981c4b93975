/*
 * Forwards upstream chat-state lists unchanged, but only those that pass the repository's
 * containsAllChatIds check for the given ids.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SecondChatIdsFilterFlow(
    private val upstream: Flow<List<ChatStateDto>>,
    private val repository: ChannelMembersRepositoryImpl,
    private val unwrappedIds: List<Long>
) : Flow<List<ChatStateDto>> {

    override suspend fun collect(
        collector: FlowCollector<List<ChatStateDto>>
    ) {
        // A failing list is dropped rather than replaced, so downstream may stay silent until a
        // later list passes.
        return upstream.collect(
            SecondChatIdsFilterCollector(
                collector,
                repository,
                unwrappedIds
            )
        )
    }
}
