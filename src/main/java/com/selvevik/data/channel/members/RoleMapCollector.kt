/*
 * Converts each upstream chat state into a ChannelMember.Role via toChannelRole.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import kotlinx.coroutines.flow.FlowCollector

class RoleMapCollector(
    private val collector: FlowCollector<ChannelMember.Role>
) : FlowCollector<ChatStateDto?> {

    override suspend fun emit(value: ChatStateDto?) {
        // Upstream must never emit null, because a null state throws NullPointerException here.
        val role = value!!.role.toChannelRole()
        collector.emit(role)
    }
}
