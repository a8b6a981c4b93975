/*
 * Stored choice of whether unread counts tally single messages or the chats containing them.
 */
package com.selvevik.data.db.app.dto

enum class AccountTypeOfUnreadMessagesDto {
    NUMBER_OF_UNREAD_MESSAGES,
    NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES
}
