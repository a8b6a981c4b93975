/*
 * Passes every string unchanged to the wrapped collector, with no transformation or filtering.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class ForwardingStringCollector(
    private val collector: FlowCollector<String>
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        collector.emit(value)
    }
}
