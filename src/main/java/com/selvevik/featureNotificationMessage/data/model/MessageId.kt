/*
 * Value key naming one message by its workspace, chat and message ids.
 */
package com.selvevik.featureNotificationMessage.data.model

data class MessageId(val workspaceId: Long, val chatId: Long, val messageId: Long)
