/*
 * Marks each message deleted for the current account and tells the unread-messages manager only
 * about rows that were found.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.environment.dto.message.MessageDto

internal suspend fun markMessagesDeleted(
    internalMessageIds: List<Long>,
    impl: MessagesSaverImpl
): List<MessageDto?> =
    internalMessageIds.map {
        val message = impl.messageDao.markMessageDeleted(it, impl.environment.accountId.value)

        if (message != null) {
            impl.unreadMessagesManager.onMessageDeleted(message)
        }

        // Nulls are kept, so each output index matches its input id.
        message
    }
