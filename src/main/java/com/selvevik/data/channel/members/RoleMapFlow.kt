/*
 * Maps a nullable chat-state stream to channel roles by wrapping each downstream collector in a
 * RoleMapCollector, which yields one role per upstream state.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RoleMapFlow(
    private val upstream: Flow<ChatStateDto?>
) : Flow<ChannelMember.Role> {

    override suspend fun collect(
        collector: FlowCollector<ChannelMember.Role>
    ) {
        return upstream.collect(
            RoleMapCollector(collector)
        )
    }
}
