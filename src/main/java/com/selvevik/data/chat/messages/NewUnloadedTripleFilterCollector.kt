package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

internal class NewUnloadedTripleFilterCollector(
    private val collector: FlowCollector<Triple<Long, Long, GlobalMessageIdDto?>>,
    private val fetcher: ChatMessagesFetcher,
) : FlowCollector<Triple<Long, Long, GlobalMessageIdDto?>> {
    override suspend fun emit(value: Triple<Long, Long, GlobalMessageIdDto?>) {
        // Only the second element, the position, is read; the first Long passes through untouched.
        val stateId = value.second
        // Without a global id the message always passes; otherwise the first non-null paging source decides.
        val isUnloaded = when(value.third) {
            null -> true
            else -> fetcher.lastPagingSource
                .filterNotNull()
                .mapLatest(MoreThanMaxLoadedPositionPredicate(stateId))
                .first()
        }
        // Reaching here may have waited for a paging source; until one is set, upstream is held
        // back.
        if(isUnloaded) collector.emit(value)
    }
}
