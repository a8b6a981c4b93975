package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R
import kotlinx.coroutines.flow.FlowCollector

internal class TrackFailedEventsCollector2(
    private val downstream: FlowCollector<Int>,
) : FlowCollector<Unit> {

    // Each failed event becomes the string resource of its error message.
    override suspend fun emit(value: Unit) {
        // Unit carries no detail, so every failure yields this same id; repeats are not merged.
        downstream.emit(R.string.mobile_poll_cancel_the_vote_error)
    }
}
