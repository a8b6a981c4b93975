/*
 * Applies live reaction add and remove events to locally stored messages. Each payload's group id
 * and message id are first resolved to an internal message id. A reaction record made of that id,
 * the symbol and the user is then saved or deleted. Events whose message cannot be resolved are
 * dropped without error.
 */
package com.soltetix.data.sse.processing

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.network.api.models.PusherMessageReactionAddPayload
import com.selvevik.network.api.models.PusherMessageReactionDeletePayload

import toothpick.InjectConstructor

@InjectConstructor
class ReactionsEventsProcessor(
    private val messagesDBSource: MessagesDBSource
) {

    suspend fun process(payload: PusherMessageReactionAddPayload) {
        val internalId = messagesDBSource.getInternalId(
            GlobalMessageIdDto(
                chatId = payload.groupId,
                messageInChatId = payload.messageId
            )
        )
        // A null lookup skips the event, so reactions are only recorded for messages already known
        // locally.
        if (internalId != null) {
            messagesDBSource.saveReaction(
                reaction = ReactionDto(
                    internalMessageId = internalId,
                    symbol = payload.reaction,
                    userId = payload.userId
                )
            )
        }
    }

    suspend fun process(payload: PusherMessageReactionDeletePayload) {
        val internalId = messagesDBSource.getInternalId(
            GlobalMessageIdDto(
                chatId = payload.groupId,
                messageInChatId = payload.messageId
            )
        )
        // The record is built exactly as on the add path, so the same group, message, symbol and
        // user describe the reaction both ways.
        if (internalId != null) {
            messagesDBSource.deleteReaction(
                reaction = ReactionDto(
                    internalMessageId = internalId,
                    symbol = payload.reaction,
                    userId = payload.userId
                )
            )
        }
    }
}
