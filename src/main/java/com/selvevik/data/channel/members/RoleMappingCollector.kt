/*
 * Converts each single chat state into a `ChannelMember.Role`, or null, and forwards it.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import kotlinx.coroutines.flow.FlowCollector

internal class RoleMappingCollector(
    private val collector: FlowCollector<ChannelMember.Role?>,
) : FlowCollector<ChatStateDto> {

    override suspend fun emit(value: ChatStateDto) {
        // `toChannelRole` is applied to the state's `role` value, and its result may be null. Each
        // incoming state causes exactly one emission.
        collector.emit(value.role.toChannelRole())
    }
}
