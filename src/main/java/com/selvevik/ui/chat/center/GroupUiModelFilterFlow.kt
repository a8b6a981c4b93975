/*
 * On each collect, collects the upstream through GroupUiModelFilter, so only GroupUIModel values
 * reach the collector.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupUiModelFilterFlow(private val flow: Flow<Any>) : Flow<Any> {

    override suspend fun collect(
        collector: FlowCollector<Any>
    ) {
        flow.collect(GroupUiModelFilter(collector))
    }
}
