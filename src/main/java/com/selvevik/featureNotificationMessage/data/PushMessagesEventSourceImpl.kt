/*
 * Relays published push messages to subscribers through one BehaviorSubject.
 */
package com.selvevik.featureNotificationMessage.data

import com.selvevik.data.push.messages.dto.EnvironmentPushMessageDto

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

import toothpick.InjectConstructor

@InjectConstructor
internal class PushMessagesEventSourceImpl : PushMessagesEventSource {
    /**
     * Replays the latest message to each new subscriber, so late observers still see the last
     * push.
     */
    private val messageNotificationSubject = BehaviorSubject.create<EnvironmentPushMessageDto>()

    override fun onPushMessage(pushMessage: EnvironmentPushMessageDto) {
        messageNotificationSubject.onNext(pushMessage)
    }

    /**
     * A slow subscriber keeps only the newest pending message; older pending ones are dropped.
     */
    override val pushMessagesUpdatedEvents: Flowable<EnvironmentPushMessageDto>
        get() = messageNotificationSubject.toFlowable(BackpressureStrategy.LATEST)
}
