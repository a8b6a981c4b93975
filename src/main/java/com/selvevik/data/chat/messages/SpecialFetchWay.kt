/*
 * Chooses, from the fetch way, which flow of possible new unloaded messages is forwarded to the
 * collector.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.FetchWay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Only an uncertain fetch way watches for newly inserted messages; otherwise nothing is reported.
private suspend fun FlowCollector<Any?>.emitSpecial(
    fetchSpecGenerator: ChatMessagesFetcher,
    fetchWay: FetchWay
) {
    // Because this when is an expression over the enum, adding a new FetchWay constant fails to
    // compile until it is handled here.
    val flowToEmit = when (fetchWay) {
        FetchWay.UNCERTAIN -> {
            val inserted = fetchSpecGenerator.messageDao.insertedMessages
            fetchSpecGenerator.takeNewUnloadedMessagesInChat(inserted)
        }

        FetchWay.NORMAL, FetchWay.BLOCKED -> {
            // Emits exactly one null and then completes.
            flowOf(null)
        }
    }
    emitAll(flowToEmit)
}
