/*
 * Adapts a Unit flow into a String flow: collecting it collects the source through
 * UserDeactivatedCollector, giving one message per signal
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserDeactivatedFlow(
    private val flow: Flow<Unit>,
    private val fragment: MainFragment
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(UserDeactivatedCollector(collector, fragment))
    }
}
