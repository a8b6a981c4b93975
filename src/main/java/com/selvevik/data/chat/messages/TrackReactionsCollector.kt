/*
 * Pulls the reaction list out of each message-with-attachments value and emits only that list
 * downstream.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto

import kotlinx.coroutines.flow.FlowCollector

internal class TrackReactionsCollector<T>(
    private val downstream: FlowCollector<List<ReactionDto>>,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Throws ClassCastException if the source emits anything else.
        value as MessageWithAttachmentsDto
        downstream.emit(value.reactions)
    }

}
