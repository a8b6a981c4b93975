/*
 * Defines a push event bus: handlers publish messages, observers subscribe to the update stream.
 */
package com.selvevik.featureNotificationMessage.data

import com.selvevik.data.push.messages.dto.EnvironmentPushMessageDto

import io.reactivex.Flowable

interface PushMessagesEventSource {
    fun onPushMessage(pushMessage: EnvironmentPushMessageDto)

    val pushMessagesUpdatedEvents: Flowable<EnvironmentPushMessageDto>
}
