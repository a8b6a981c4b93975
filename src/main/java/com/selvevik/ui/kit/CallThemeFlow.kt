/*
 * Maps the helper's change events to call themes, collecting the shared flow and emitting a
 * freshly read theme for every event.
 */
package com.selvevik.ui.kit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

class CallThemeFlow(
    private val flow: MutableSharedFlow<Unit>,
    private val helper: ThemeHelper,
) : Flow<Theme> {
    override suspend fun collect(collector: FlowCollector<Theme>) {
        flow.collect(CallThemeCollector(collector, helper))
    }
}
