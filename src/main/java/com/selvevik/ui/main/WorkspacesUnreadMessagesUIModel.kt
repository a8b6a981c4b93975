/*
 * Carries the notification setting, the active workspace's unread count, and secondary-workspace
 * unread and invitation flags.
 */
package com.selvevik.ui.main

data class WorkspacesUnreadMessagesUIModel(
    val notificationsEnable: Boolean,
    val unreadMessagesInActiveWorkspace: Int,
    val hasUnreadMessagesInSecondaryWorkspaces: Boolean,
    val wasInvitedToSecondaryWorkspaces: Boolean,
)
