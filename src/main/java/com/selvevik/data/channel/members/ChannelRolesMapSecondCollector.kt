/*
 * Receives chat-state lists and emits, for each one, a map from channel ID to role (which may be
 * null) to the downstream collector.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelRolesMapSecondCollector(
    private val collector: FlowCollector<Map<ChannelId, ChannelMember.Role?>>,
    private val repository: ChannelMembersRepositoryImpl,
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        // The conversion is done by `toChannelRole` called with the repository as the receiver
        // scope. The downstream sees exactly one map per upstream list.
        collector.emit(with(repository) { value.toChannelRole() })
    }
}
