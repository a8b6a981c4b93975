/*
 * Data-free singleton NotificationAction; every use refers to the same instance.
 */
package com.selvevik.featureNotificationMessage.data.model

object UpdateNotificationAction : NotificationAction()
