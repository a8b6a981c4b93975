/*
 * Turns a Float flow into a VoiceLevel flow; each collect starts a separate upstream collection
 * through a fresh VoiceLevelMapCollector.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.calls.entity.VoiceLevel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceLevelMapFlow(
    private val upstream: Flow<Float>
) : Flow<VoiceLevel> {
    override suspend fun collect(collector: FlowCollector<VoiceLevel>) {
        upstream.collect(VoiceLevelMapCollector(collector))
    }
}
