package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.chat.GroupDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects the source through a fresh TrackChatsFilterCollector wrapping the
 * downstream collector.
 */
internal class TrackChatsGroupsFilter(
    private val source: Flow<List<GroupDto>>,
    private val groupsChatStates: Set<ChatsPickerImpl.ChatSpecificState>,
) : Flow<List<GroupDto>> {
    override suspend fun collect(
        collector: FlowCollector<List<GroupDto>>,
    ) = source.collect(TrackChatsFilterCollector(collector, groupsChatStates))
}
