/*
 * A cold flow that turns a flow of chat-state lists into a flow of per-channel role maps. Nothing
 * runs until it is collected.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelRolesMapFlow(
    private val flow: Flow<List<ChatStateDto>>,
    private val repository: ChannelMembersRepositoryImpl,
) : Flow<Map<ChannelId, ChannelMember.Role?>> {
    override suspend fun collect(
        collector: FlowCollector<Map<ChannelId, ChannelMember.Role?>>
    ) {
        // Every call to `collect` subscribes to the upstream flow again and wraps the caller's
        // collector in a new `ChannelRolesMapCollector`. Two collectors therefore run two separate
        // upstream collections.
        flow.collect(ChannelRolesMapCollector(collector, repository))
    }
}
