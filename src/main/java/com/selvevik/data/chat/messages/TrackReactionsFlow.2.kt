package com.selvevik.data.chat.messages

import com.selvevik.domain.message.entity.MessageReaction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Mapping flow for trackReactions: each upstream value goes through TrackReactionsMapCollector before reaching the collector.
class TrackReactionsFlow(
        private val unsafeTransformSource: Flow<List<MessageReaction>>,
        private val messagePickerImpl: MessagePickerImpl
) : Flow<List<MessageReaction>> {

    override suspend fun collect(collector: FlowCollector<List<MessageReaction>>) {
        // Each collect call builds a fresh TrackReactionsMapCollector and collects the source
        // again, so concurrent collectors never share one mapping instance.
        unsafeTransformSource.collect(TrackReactionsMapCollector(collector, messagePickerImpl))
    }

}
