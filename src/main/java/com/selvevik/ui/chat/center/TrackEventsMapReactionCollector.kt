/*
 * Maps every Unit signal to the channel reactions-off error string, looked up from the fragment at
 * emit time, then forwards it to the wrapped collector.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapReactionCollector(
    private val collector: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        val text = fragment.getString(R.string.mobile_channel_reaction_off_error)
        collector.emit(text)
    }
}
