/*
 * Adapts a flow of single chat states into a flow of one-element lists, so list-based operators
 * such as otherPartsMapFlow can be chained after it.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<ChatStateDto>.otherPartsListFlow(): Flow<List<ChatStateDto>> {
    return OtherPartsListFlow(this)
}

private class OtherPartsListFlow(
    private val upstream: Flow<ChatStateDto>
) : Flow<List<ChatStateDto>> {

    override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) {
        upstream.collect(OtherPartsListCollector(collector))
    }
}
