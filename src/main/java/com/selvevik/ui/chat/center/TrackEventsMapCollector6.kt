/*
 * Maps every Unit emission to the fragment's mobile_chats_share_contact_error_adding_to_contacts
 * string, looking it up anew each time, then forwards it downstream.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapCollector6(private val collector: FlowCollector<String>, private val fragment: ChatCenterBlockFragment): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        collector.emit(fragment.getString(R.string.mobile_chats_share_contact_error_adding_to_contacts))
    }
}
