/*
 * Drops every value that is not a GroupUIModel and passes matching values downstream unchanged, in
 * the same order.
 */
package com.selvevik.ui.chat.center

import kotlinx.coroutines.flow.FlowCollector

class GroupUiModelFilter(private val collector: FlowCollector<Any>) : FlowCollector<Any> {

    override suspend fun emit(
        uiModel: Any
    ) {
        if (uiModel is GroupUIModel) {
            collector.emit(uiModel)
        }
    }
}
