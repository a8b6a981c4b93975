/*
 * Converts a network message's reactions into reaction rows for the given internal id. A null id
 * or a null reaction list gives an empty list.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.network.api.models.Message

fun mapReaction(networkMessage: Message, internalId: Long?): List<ReactionDto> {
    return internalId?.let { id ->
        networkMessage.reactions?.map {
            ReactionDto(id, it.reaction, it.userId)
        }
    } ?: emptyList()
}
