/*
 * Maps every Unit signal to the blocked-by-opponent call snackbar string, looked up from the
 * fragment at emit time, then forwards it to the wrapped collector.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapBlockedByOpponentCollector(
    private val collector: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val text = fragment.getString(R.string.mobile_call_snackbar_blocked_by_opponent)
        collector.emit(text)
    }
}
