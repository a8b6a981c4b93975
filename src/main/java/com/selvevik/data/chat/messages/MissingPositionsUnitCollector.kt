/*
 * Replaces each last message with Unit, so downstream learns only that an event arrived, not its
 * content.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.chat.state.entity.LastMessage

import kotlinx.coroutines.flow.FlowCollector

internal class MissingPositionsUnitCollector(
    private val collector: FlowCollector<Unit>
) : FlowCollector<LastMessage> {
    override suspend fun emit(value: LastMessage) {
        collector.emit(Unit)
    }
}
