/*
 * Adapts a last-message stream into a stream of Unit signals by collecting the upstream through
 * MissingPositionsUnitCollector on each collection.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.chat.state.entity.LastMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MissingPositionsUnitFlow(
    private val upstream: Flow<LastMessage>
) : Flow<Unit> {
    override suspend fun collect(collector: FlowCollector<Unit>) {
        upstream.collect(MissingPositionsUnitCollector(collector))
    }
}
