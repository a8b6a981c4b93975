/*
 * Emits a single null on a flow of nullable NewUnloadedMessage values.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.NewUnloadedMessage
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NewUnloadedMessage?>.emitNoneAppeared() {
    emit(null)
}
