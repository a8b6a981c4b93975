/*
 * Forwards a last message only when it is Loaded, the fetcher's isMyMessage accepts it and the
 * current paging source's moreThanMaxLoadedPosition check passes; every other case is dropped.
 */
package com.selvevik.data.chat.messages

import com.selvevik.domain.chat.state.entity.LastMessage

import kotlinx.coroutines.flow.FlowCollector

internal class MissingPositionsFilterCollector(
    private val collector: FlowCollector<LastMessage>,
    private val fetcher: ChatMessagesFetcher
) : FlowCollector<LastMessage> {
    override suspend fun emit(value: LastMessage) {
        val shouldEmit = when(value) {
            is LastMessage.Loaded -> {
                if(with(fetcher) { value.isMyMessage() }) {
                    // A message at position 10 checks 9; with no paging source, the message is not
                    // emitted.
                    fetcher.lastPagingSource.value?.moreThanMaxLoadedPosition(value.message.position - 1) ?: false
                } else {
                    false
                }
            }
            LastMessage.CanNotLoad, LastMessage.LoadingError, is LastMessage.Skipped -> false
        }
        if(shouldEmit) collector.emit(value)
    }
}
