/*
 * Turns each Unit signal into the fragment's blocked-by-opponent snackbar text and passes that
 * string to the wrapped collector
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class BlockedByOpponentCollector(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_call_snackbar_blocked_by_opponent))
    }
}
