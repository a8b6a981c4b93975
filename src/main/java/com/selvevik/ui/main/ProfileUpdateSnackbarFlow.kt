/*
 * Turns each Unit signal from the source into the profile-update-complete snackbar text,
 * collecting the source only when this flow is collected.
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ProfileUpdateSnackbarFlow(
    private val source: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        val forwardingFlowCollector = ProfileUpdateSnackbarMapper(collector, fragment)
        source.collect(forwardingFlowCollector)
    }
}
