package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R
import com.selvevik.ui.kit.toUI

import kotlinx.coroutines.flow.FlowCollector

// Turns the number of saved media items into the matching single or plural message.
class ChatCenterBlockFragmentTrackEventsMap15Collector(
    private val downstream: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(when (val size = value) {
            // Only a count of exactly 1 gets the singular text; every other count, including 0 and
            // negatives, uses the plural string with toUI(size).
            1 -> fragment.getString(R.string.mobile_media_saved_to_gallery)
            else -> fragment.getString(R.string.mobile_few_media_saved_to_gallery, size.toUI(fragment.requireContext()))
        })
    }
}
