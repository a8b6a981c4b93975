/*
 * Casts each upstream value to a SearchMentionQuery and emits it together with a fixed group id.
 */
package com.selvevik.ui.chat.center

import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.FlowCollector

internal class SearchMentionPairMapper(
    private val collector: FlowCollector<Pair<SearchMentionQuery, GroupId>>,
    private val groupId: GroupId
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null value or a non-query value throws here, which ends the collection.
        val query = value as SearchMentionQuery
        // For example, query q with groupId g is emitted as Pair(q, g).
        val pair = query to groupId
        collector.emit(pair)
    }
}
