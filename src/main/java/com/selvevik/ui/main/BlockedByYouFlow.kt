/*
 * Wraps a Unit flow so each signal arrives as blocked-by-you text; the source is collected only
 * when collect runs
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedByYouFlow(
    private val flow: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BlockedByYouCollector(collector, fragment))
    }
}
