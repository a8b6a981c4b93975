/*
 * Ignores the event value and looks up the message text again on each emission.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

// Replaces each upstream event with the "user deactivated" message.
class ChatCenterBlockFragmentTrackEventsMap13Collector(
    private val downstream: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // getString needs the fragment attached, so collection must end before the fragment
        // detaches.
        downstream.emit(fragment.getString(R.string.mobile_call_snackbar_user_deactivated))
    }
}
