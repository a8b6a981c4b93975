/*
 * Forwards only the global id of each message-with-attachments value downstream and drops the rest
 * of the value.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto

import kotlinx.coroutines.flow.FlowCollector

internal class TrackPinnedIdCollector<T>(
    private val downstream: FlowCollector<GlobalMessageIdDto?>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // T is unchecked, so any other item type fails this cast with ClassCastException.
        value as MessageWithAttachmentsDto
        downstream.emit(value.message.globalId)
    }

}
