/*
 * Builds a MessagesRequest from the message ids and chat id, then returns whatever
 * messageControllerApi.getMessages gives back for it.
 */
package com.selvevik.featureattachments.data

import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessagesRequest

internal suspend fun RepositoryImpl.loadMessagesPage(messageIds: List<Long>, chatId: Long): List<Message> =
    MessagesRequest(messageIds, chatId)
        .run { messageControllerApi.getMessages(this) }
