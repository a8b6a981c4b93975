/*
 * Maps each ChatState to its FetchWay through determineFetchWay and emits it downstream, one
 * result per state in arrival order.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.FetchWay
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.FlowCollector

internal class TakeFetchWayCollector(
    private val downstream: FlowCollector<FetchWay>,
    private val generator: ChatMessagesFetcher
) : FlowCollector<ChatState> {
    override suspend fun emit(value: ChatState) {
        val fetchWay = generator.determineFetchWay(value)
        downstream.emit(fetchWay)
    }
}
