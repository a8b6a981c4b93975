/*
 * Asks the server, through the saver's message API, for the listed not-loaded messages of one
 * chat.
 */
package com.selvevik.data.messages

import com.selvevik.network.api.models.MessagesRequest

internal class MessagesFromServerLoader(
    private val saver: MessagesSaverImpl,
    private val notLoadedMessagesIds: List<Long>,
    private val chatId: Long
) {
    /**
     * Passes the chat id to the request as its groupId.
     */
    suspend operator fun invoke() = saver.messageControllerApi
        .getMessages(
            MessagesRequest(
                messageIds = notLoadedMessagesIds,
                groupId = chatId
            )
        )
}
