package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R
import kotlinx.coroutines.flow.FlowCollector

internal class TrackFailedEventsCollector3(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Unit> {

    // Each failed event becomes the string resource of its error message.
    override suspend fun emit(value: Unit) {
        // Suspends until downstream handles it; a downstream exception propagates into upstream
        // collection.
        downstream.emit(R.string.mobile_poll_send_vote_error)
    }
}
