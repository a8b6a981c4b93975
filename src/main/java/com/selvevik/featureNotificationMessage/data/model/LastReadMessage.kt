/*
 * Immutable record of one chat message's identity, position and sender, scoped to a workspace and
 * account.
 */
package com.selvevik.featureNotificationMessage.data.model

data class LastReadMessage(
    val workspaceId: Long,
    val accountId: Long,
    val chatId: Long,
    val messageId: Long,
    val messagePosition: Long,
    val messageSenderId: Long,
    val isGlobalspace: Boolean
)
