/*
 * Turns each list of chat states from upstream into a map from channel ID to role (which may be
 * null) and passes that map to the wrapped collector.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelRolesMapCollector(
    private val collector: FlowCollector<Map<ChannelId, ChannelMember.Role?>>,
    private val repository: ChannelMembersRepositoryImpl,
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        // `with(repository)` is what puts the repository's `toChannelRole` conversion for lists in
        // scope. Each upstream emission produces exactly one map downstream.
        collector.emit(with(repository) { value.toChannelRole() })
    }
}
