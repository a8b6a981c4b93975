/*
 * Maps every Unit emission to the mobile_poll_completing_the_polling_error resource ID, emitting
 * the Int itself, so it needs no fragment.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

internal class TrackFailedEventsMapCollector1(private val collector: FlowCollector<Int>): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(R.string.mobile_poll_completing_the_polling_error)
    }
}
