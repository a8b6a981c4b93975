package com.selvevik.data.chat.messages

import com.selvevik.domain.message.entity.MessageReaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Mapping flow for trackReactions: each upstream value goes through TrackReactionEntitiesCollector before reaching the collector.
internal class TrackReactionEntitiesFlow(
        private val unsafeTransformSource: Flow<List<MessageReaction>>,
        private val messagePickerImpl: MessagePickerImpl
) : Flow<List<MessageReaction>> {

    override suspend fun collect(collector: FlowCollector<List<MessageReaction>>) {
        // Each collect call builds a fresh TrackReactionEntitiesCollector and collects the source
        // again, so concurrent collectors never share one mapping instance.
        unsafeTransformSource.collect(TrackReactionEntitiesCollector(collector, messagePickerImpl))
    }

}
