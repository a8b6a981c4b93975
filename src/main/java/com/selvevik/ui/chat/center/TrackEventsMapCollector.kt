/*
 * Turns each forwarded-chat count into one of two forward-message strings from the fragment and
 * passes that text to the wrapped collector.
 */
package com.selvevik.ui.chat.center

import com.selvevik.ui.chat.R

import kotlinx.coroutines.flow.FlowCollector

internal class TrackEventsMapCollector(
    private val collector: FlowCollector<String>,
    private val fragment: ChatCenterBlockFragment,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Only counts above 1 take the plural resource, so 2 gives the plural text while 1, 0 or a
        // negative value all give the singular one.
        val text = if (value>1) {
            fragment.getString(R.string.mobile_chats_forward_messages_to_few_chats)
        } else {
            fragment.getString(R.string.mobile_chats_forward_message_to_few_chats)
        }
        collector.emit(text)
    }
}
