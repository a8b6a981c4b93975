/*
 * A cold flow that maps a flow of single chat states to a flow of nullable channel member roles.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class RoleMappingFlow(
    private val flow: Flow<ChatStateDto>,
) : Flow<ChannelMember.Role?> {

    override suspend fun collect(collector: FlowCollector<ChannelMember.Role?>) {
        // Each collection runs the upstream flow again, with a fresh `RoleMappingCollector`
        // converting every item before it reaches the caller.
        flow.collect(RoleMappingCollector(collector))
    }
}
