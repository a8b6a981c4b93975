package com.selvevik.ui.main

/**
 * The globalspace badge's count, messages or chats as the account chooses.
 */
data class GlobalspaceUnreadMessagesUIModel(
    val unreadMessages: Int,
)
