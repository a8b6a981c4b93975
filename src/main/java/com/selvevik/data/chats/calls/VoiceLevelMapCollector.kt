/*
 * Wraps each raw audio level Float from upstream in a VoiceLevel and emits it downstream, one for
 * one.
 */
package com.selvevik.data.chats.calls

import com.selvevik.domain.calls.entity.VoiceLevel
import kotlinx.coroutines.flow.FlowCollector

internal class VoiceLevelMapCollector(
    private val collector: FlowCollector<VoiceLevel>
) : FlowCollector<Float> {
    override suspend fun emit(value: Float) {
        collector.emit(VoiceLevel(value))
    }
}
