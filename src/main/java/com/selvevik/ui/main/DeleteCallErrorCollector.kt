/*
 * Replaces each Unit signal with the delete-call error string resource id, not the resolved text
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class DeleteCallErrorCollector(
    private val collector: FlowCollector<Int>
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(R.string.mobile_calls_history_delete_call_error)
    }
}
