/*
 * When collected, reads an untyped upstream and emits each value paired with the group id fixed at
 * construction.
 */
package com.selvevik.ui.chat.center

import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchMentionPairFlow(
    private val flow: Flow<Any?>,
    private val groupId: GroupId
) : Flow<Pair<SearchMentionQuery, GroupId>> {

    override suspend fun collect(
        collector: FlowCollector<Pair<SearchMentionQuery, GroupId>>
    ) {
        // Each collect call builds a fresh mapper and re-collects the upstream, so nothing is
        // shared between collectors.
        flow.collect(SearchMentionPairMapper(collector, groupId))
    }
}
