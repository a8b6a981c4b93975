package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

// Replaces each upstream event with the "forwarding was interrupted" message.
class ChatCenterBlockFragmentTrackEventsMap2Collector(
    private val downstream: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // The text is looked up again for every event, and the event value itself is ignored.
        downstream.emit(fragment.getString(R.string.mobile_chats_forwarding_was_interrupted))
    }
}
