/*
 * Fetches one message by global id and chat id from the API, turning MessageDoesNotExistException
 * into null so callers treat it as absent, while other exceptions propagate.
 */
package com.selvevik.data.messages

import com.selvevik.common.exception.MessageDoesNotExistException
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageRequest

internal suspend fun MessagesSaverImpl.loadRawMessage(globalMessageId: Long, chatId: Long): Message? =
    try {
        messageControllerApi.getMessage(MessageRequest(
            messageId = globalMessageId,
            groupId = chatId
        ))
    } catch (e: MessageDoesNotExistException) {
        null
    }
