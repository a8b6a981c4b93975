/*
 * Turns a flow of user lists into a flow of draft maps. Each collect subscribes to the source, and
 * TrackDraftCollector rebuilds the map for every user list it receives.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TrackDraftFlow(
    private val source: Flow<List<User>>,
    private val drafts: List<Pair<Long, com.selvevik.data.db.environment.dto.message.draft.Draft>>,
    private val picker: ChatsPickerImpl
) : Flow<Map<Long, Draft>> {
    override suspend fun collect(collector: FlowCollector<Map<Long, Draft>>) =
        source.collect(TrackDraftCollector(collector, drafts, picker))
}
