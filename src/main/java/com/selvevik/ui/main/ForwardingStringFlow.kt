/*
 * Re-exposes a string flow unchanged: each collector triggers its own collection of the source
 * through a pass-through wrapper.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ForwardingStringFlow(
    private val source: Flow<String>
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val forwardingFlowCollector = ForwardingStringCollector(collector)
        source.collect(forwardingFlowCollector)
    }
}
