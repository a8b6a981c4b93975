/*
 * Exposes a chat-state list flow as a cold flow of channel role maps, with each list converted by
 * the repository when it arrives.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.common.entity.ChannelId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelRolesMapSecondFlow(
    private val flow: Flow<List<ChatStateDto>>,
    private val repository: ChannelMembersRepositoryImpl,
) : Flow<Map<ChannelId, ChannelMember.Role?>> {
    override suspend fun collect(
        collector: FlowCollector<Map<ChannelId, ChannelMember.Role?>>
    ) {
        // Collection is delegated upstream through a fresh `ChannelRolesMapSecondCollector` on
        // every `collect` call. Nothing is cached or shared between collectors.
        flow.collect(ChannelRolesMapSecondCollector(collector, repository))
    }
}
