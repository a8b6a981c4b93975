package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.common.entity.ChannelId
import kotlinx.coroutines.flow.FlowCollector

// Emits the state of the given channel, or null when the list has none.
class ChannelIdMapCollector(
    private val collector: FlowCollector<ChatStateDto?>,
    private val channelId: ChannelId
) : FlowCollector<List<ChatStateDto>> {

    override suspend fun emit(value: List<ChatStateDto>) {
        // Matches chatId against the channel id; if several states match, the first in list order
        // wins.
        collector.emit(value.find { it.chatId == channelId.value })
    }
}
