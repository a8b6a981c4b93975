/*
 * Maps every Unit emission to the fragment's mobile_copied_link_success string, looking it up anew
 * on each emission, then forwards it downstream.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapCollector9(private val collector: FlowCollector<String>, private val fragment: ChatCenterBlockFragment): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_copied_link_success))
    }
}
