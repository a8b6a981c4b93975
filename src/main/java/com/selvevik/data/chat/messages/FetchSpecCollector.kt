/*
 * Turns each incoming CombinedData into exactly one FetchSpec through createFetchSpec and passes
 * it downstream in arrival order.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.CombinedData
import com.selvevik.data.chat.messages.paging.FetchSpec
import kotlinx.coroutines.flow.FlowCollector

internal class FetchSpecCollector(
    private val downstream: FlowCollector<FetchSpec>,
    private val generator: ChatMessagesFetcher
) : FlowCollector<CombinedData> {
    override suspend fun emit(value: CombinedData) {
        val (chatState, goToRequest, newMessage, refreshOnMessage) = value

        val spec = generator.createFetchSpec(chatState, goToRequest, newMessage, refreshOnMessage)
        // This call suspends until the downstream collector has taken the spec, so the next value
        // is not mapped before then.
        downstream.emit(spec)
    }
}
