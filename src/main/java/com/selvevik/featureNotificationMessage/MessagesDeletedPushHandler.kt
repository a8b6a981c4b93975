/*
 * Passes messages-deleted pushes on, unchanged, to the shared PushMessagesEventSource.
 */
package com.selvevik.featureNotificationMessage

import com.selvevik.data.push.messages.dto.MessagesDeletedPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource
import toothpick.InjectConstructor

@InjectConstructor
class MessagesDeletedPushHandler(
    private val pushMessagesEventSource: PushMessagesEventSource,
) : PushMessageHandler<MessagesDeletedPushDto> {

    /**
     * Does nothing else here, so any handling of the deletion happens in consumers of that source.
     */
    override suspend fun handle(pushMessage: MessagesDeletedPushDto) {
        pushMessagesEventSource.onPushMessage(pushMessage)
    }

}
