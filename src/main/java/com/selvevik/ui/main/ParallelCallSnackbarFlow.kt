/*
 * Turns each Unit signal from the source into the parallel-call snackbar text; the source is
 * collected anew for every collector of this flow.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ParallelCallSnackbarFlow(
    private val source: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val forwardingFlowCollector = ParallelCallSnackbarMapper(collector, fragment)
        source.collect(forwardingFlowCollector)
    }
}
