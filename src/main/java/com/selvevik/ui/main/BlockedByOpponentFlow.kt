/*
 * Adapts a Unit flow into a String flow: collecting it collects the source through
 * BlockedByOpponentCollector, giving one message per signal
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BlockedByOpponentFlow(
    private val flow: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(BlockedByOpponentCollector(collector, fragment))
    }
}
