/*
 * Stateless singleton case of NotificationAction that carries no data.
 */
package com.selvevik.featureNotificationMessage.data.model

object NoneNotificationAction : NotificationAction()
