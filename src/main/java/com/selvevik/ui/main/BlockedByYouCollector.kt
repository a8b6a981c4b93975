/*
 * Maps every Unit signal to the fragment's blocked-by-you snackbar text and emits it to the
 * wrapped collector
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class BlockedByYouCollector(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_call_snackbar_blocked_by_you))
    }
}
