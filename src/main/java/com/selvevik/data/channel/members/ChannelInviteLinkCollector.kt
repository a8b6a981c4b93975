/*
 * Turns each ChannelDto into an invite link with the repository's link generator and emits that
 * link downstream, one link per incoming channel.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChannelDto

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector для get invite link.
 */
internal class ChannelInviteLinkCollector(
    private val collector: FlowCollector<String>,
    private val repository: ChannelMembersRepositoryImpl
) : FlowCollector<ChannelDto> {

    override suspend fun emit(value: ChannelDto) {
        // Requires a non-null inviteCode; a null value throws here and ends the whole collection.
        val inviteCode = value.inviteCode!!
        val inviteLink = repository.linkGenerator.getChatInviteLink(inviteCode)
        collector.emit(inviteLink)
    }
}
