/*
 * Turns each Unit signal from the source into the deleted-chat snackbar text, collecting the
 * source only when this flow itself is collected.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeletedChatSnackbarFlow(
    private val source: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val forwardingFlowCollector = DeletedChatSnackbarMapper(collector, fragment)
        source.collect(forwardingFlowCollector)
    }
}
