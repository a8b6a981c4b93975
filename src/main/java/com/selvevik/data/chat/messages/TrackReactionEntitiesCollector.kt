/*
 * Converts each list of stored reactions into domain reactions, passing the environment's account
 * id as myUserId.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.domain.message.entity.MessageReaction

import kotlinx.coroutines.flow.FlowCollector

internal class TrackReactionEntitiesCollector<T>(
    private val downstream: FlowCollector<List<MessageReaction>>,
    private val picker: MessagePickerImpl,
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // This cast is unchecked for elements, so a list of another type is not caught here and
        // fails only when the mapper reads it.
        value as List<ReactionDto>
        downstream.emit(
            value.toEntity(myUserId = picker.environment.accountId)
        )
    }

}
