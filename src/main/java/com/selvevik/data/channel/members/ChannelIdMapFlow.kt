/*
 * Narrows a stream of chat-state lists to the state whose chatId equals one channel's id, or null
 * when a list lacks it.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.domain.common.entity.ChannelId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChannelIdMapFlow(
    private val upstream: Flow<List<ChatStateDto>>,
    private val channelId: ChannelId
) : Flow<ChatStateDto?> {

    override suspend fun collect(
        collector: FlowCollector<ChatStateDto?>
    ) {
        // Each upstream list yields exactly one downstream emission, including null.
        return upstream.collect(
            ChannelIdMapCollector(
                collector,
                channelId
            )
        )
    }
}
