/*
 * Provides the operator that maps a flow of chat-state lists into a flow of id-keyed
 * OtherChatStateParts maps by wrapping each downstream collector in OtherPartsMapCollector.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal fun Flow<List<ChatStateDto>>.otherPartsMapFlow(): Flow<Map<Long, ChatsPickerImpl.OtherChatStateParts>> {
    return OtherPartsMapFlow(this)
}

private class OtherPartsMapFlow(
    private val upstream: Flow<List<ChatStateDto>>
) : Flow<Map<Long, ChatsPickerImpl.OtherChatStateParts>> {

    override suspend fun collect(collector: FlowCollector<Map<Long, ChatsPickerImpl.OtherChatStateParts>>) {
        // Conversion runs in the collecting coroutine.
        upstream.collect(OtherPartsMapCollector(collector))
    }
}
