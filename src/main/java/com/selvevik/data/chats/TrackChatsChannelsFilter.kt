/*
 * Gates an upstream channel-list flow: each emitted list is checked against the tracked chat
 * states' chat ids and is either forwarded unchanged or dropped.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChannelDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackChatsChannelsFilter(
    private val source: Flow<List<ChannelDto>>,
    private val channelsChatStates: Set<ChatsPickerImpl.ChatSpecificState>,
) : Flow<List<ChannelDto>> {
    override suspend fun collect(
        collector: FlowCollector<List<ChannelDto>>,
    ) = source.collect { channels ->
        val chatIds = channels.map(ChannelDto::id)

        // Emit only once every tracked chat state has its channel loaded.
        val containsAllStates = chatIds.containsAll(
            channelsChatStates.map(ChatsPickerImpl.ChatSpecificState::chatId),
        )

        // A list missing any id is dropped, not held; an empty state set forwards every list.
        if (containsAllStates) collector.emit(channels)
    }
}
