package com.selvevik.domain.environment.unread.messages.model

/**
 * Unread counters of one space; the account's TypeOfUnreadMessages picks which one is shown.
 */
data class UnreadMessages(
    val numberOfUnreadMessages: Int,
    val numberOfChatsWithUnreadMessages: Int,
)
