/*
 * Passes clear-history pushes on, unchanged, to the shared PushMessagesEventSource.
 */
package com.selvevik.featureNotificationMessage

import com.selvevik.data.push.messages.dto.ClearHistoryPushDto
import com.selvevik.data.push.messages.handler.PushMessageHandler
import com.selvevik.featureNotificationMessage.data.PushMessagesEventSource
import toothpick.InjectConstructor

@InjectConstructor
class ClearHistoryPushHandler(
    private val pushMessagesEventSource: PushMessagesEventSource,
) : PushMessageHandler<ClearHistoryPushDto> {

    /**
     * Does no work of its own, so whatever listens to that source decides what clearing history
     * means.
     */
    override suspend fun handle(pushMessage: ClearHistoryPushDto) {
        pushMessagesEventSource.onPushMessage(pushMessage)
    }

}
