package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R
import com.selvevik.ui.kit.toUI

import kotlinx.coroutines.flow.FlowCollector

// Turns the number of saved files into the matching single or plural message.
class ChatCenterBlockFragmentTrackEventsMap14Collector(
    private val downstream: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        downstream.emit(when (val size = value) {
            // Only a count of exactly 1 gets the singular text; every other count, including 0 and
            // negatives, uses the plural string with toUI(size).
            1 -> fragment.getString(R.string.mobile_file_saves_to_downloads)
            else -> fragment.getString(R.string.mobile_few_files_saved_to_downloads, size.toUI(fragment.requireContext()))
        })
    }
}
