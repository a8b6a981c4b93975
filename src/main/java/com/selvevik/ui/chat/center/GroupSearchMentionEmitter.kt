/*
 * Pairs every state from the fragment's searchMentionTransferViewModel with one group id and emits
 * those pairs into a collector the caller supplies.
 */
package com.selvevik.ui.chat.center

import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class GroupSearchMentionEmitter(
    private val fragment: ChatCenterBlockFragment
) {

    suspend operator fun invoke(
        collector: FlowCollector<Pair<SearchMentionQuery, GroupId>>,
        groupId: GroupId
    ) {
        val flow = SearchMentionPairFlow(
            fragment.searchMentionTransferViewModel.state,
            groupId
        )
        // Suspends for as long as the state flow keeps emitting, and the group id stays the same
        // for the whole call.
        collector.emitAll(flow)
    }
}
