/*
 * Turns each Unit change event into the helper's current default theme and passes it downstream.
 */
package com.selvevik.ui.kit

import kotlinx.coroutines.flow.FlowCollector

class DefaultThemeCollector(
    private val collector: FlowCollector<Theme>,
    private val helper: ThemeHelper,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(helper.defaultTheme)
    }
}
