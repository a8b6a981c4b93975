/*
 * Turns each upstream count into a localized forward-message label, chosen by whether the count is
 * plural, and emits it downstream.
 */
package com.selvevik.ui.global.search

import kotlinx.coroutines.flow.FlowCollector

class TrackEventsInlinedMapCollector<T>(
    private val collector: kotlinx.coroutines.flow.FlowCollector<String>,
    private val fragment: GlobalSearchFragment,
) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Values that are not numbers fail this cast; a count of 2 picks the plural string, while
        // 1 or 0 picks the singular one.
        val count = (value as Number).toInt()
        val text = if (count > 1) {
            fragment.getString(R.string.mobile_chats_forward_messages_to_few_chats)
        } else {
            fragment.getString(R.string.mobile_chats_forward_message_to_few_chats)
        }
        collector.emit(text)
    }
}
