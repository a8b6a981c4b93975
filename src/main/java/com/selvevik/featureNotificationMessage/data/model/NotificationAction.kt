/*
 * Sealed base, so a when over its subtypes can be checked for exhaustiveness.
 */
package com.selvevik.featureNotificationMessage.data.model

sealed class NotificationAction
