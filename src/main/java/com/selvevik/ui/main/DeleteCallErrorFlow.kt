/*
 * Turns a Unit flow into a flow of that error resource id via DeleteCallErrorCollector
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DeleteCallErrorFlow(
    private val flow: Flow<Unit>
) : Flow<Int> {
    override suspend fun collect(collector: FlowCollector<Int>) {
        flow.collect(DeleteCallErrorCollector(collector))
    }
}
