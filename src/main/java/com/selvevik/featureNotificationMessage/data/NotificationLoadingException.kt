/*
 * Wraps a notification loading failure, keeping the original throwable as cause.
 */
package com.selvevik.featureNotificationMessage.data

internal class NotificationLoadingException(cause: Throwable) :
    IllegalStateException(cause)
