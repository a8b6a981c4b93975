/*
 * Forwards read-message pushes into the shared push event source, leaving any storage or
 * notification updates to observers of that source.
 */
package com.selvevik.featureNotificationMessage

import com.selvevik.data.push.messages.dto.ReadMessagePushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource

import toothpick.InjectConstructor

@InjectConstructor
internal class ReadMessagePushHandler(private val pushMessagesEventSource: PushMessagesEventSource) :
    PushMessageHandler<ReadMessagePushDto> {

    /**
     * Emits synchronously; nothing here actually suspends.
     */
    override suspend fun handle(pushMessage: ReadMessagePushDto) {
        pushMessagesEventSource.onPushMessage(pushMessage = pushMessage)
    }

}
