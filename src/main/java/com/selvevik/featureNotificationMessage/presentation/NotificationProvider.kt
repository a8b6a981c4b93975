/*
 * cancel removes the single notification posted under the given id and cancelAll removes every
 * one, so callers have to keep the ids they posted with.
 */
package com.selvevik.featureNotificationMessage.presentation

/**
 * Posts and removes the app's message notifications. Notification ids are shared by space
 * summaries and chats.
 */
interface NotificationProvider {

    /**
     * A new notification, filled in through its header, meta, alerting and message blocks, then
     * posted with show.
     */
    fun create(): MessageNotification

    fun cancel(id: Int)

    fun cancelAll()
}
