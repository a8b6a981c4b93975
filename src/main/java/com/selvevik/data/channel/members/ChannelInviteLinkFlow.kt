/*
 * Lazily maps a ChannelDto flow to an invite link flow.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChannelDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ChannelInviteLinkFlow(
    private val source: Flow<ChannelDto>,
    private val repository: ChannelMembersRepositoryImpl
) : Flow<String> {

    /**
     * Each collect call builds its own collector, so each subscriber gets links generated from its
     * own pass over the source.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(collector = ChannelInviteLinkCollector(collector = collector, repository =
        repository))
    }
}
