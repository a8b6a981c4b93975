/*
 * Terminal collector for query and group id pairs. It splits each pair and passes both parts to
 * the fragment, query first.
 */
package com.selvevik.ui.chat.center

import com.ralteno.ui.chat.message.edit.transfer.SearchMentionQuery
import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.FlowCollector

internal class SearchMentionPairCollector(
    private val fragment: ChatCenterBlockFragment
) : FlowCollector<Pair<SearchMentionQuery, GroupId>> {

    override suspend fun emit(
        value: Pair<SearchMentionQuery, GroupId>
    ) {
        // Each emission suspends until this call returns, so the next pair waits for it.
        fragment.subscribeOnSearchMentionQuery(value.first, value.second)
    }
}
