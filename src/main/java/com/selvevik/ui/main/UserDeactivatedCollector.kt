/*
 * Turns each Unit signal into the fragment's user-deactivated snackbar text and passes that string
 * to the wrapped collector
 */
package com.selvevik.ui.main

import kotlinx.coroutines.flow.FlowCollector

class UserDeactivatedCollector(
    private val collector: FlowCollector<String>,
    private val fragment: MainFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_call_snackbar_user_deactivated))
    }
}
