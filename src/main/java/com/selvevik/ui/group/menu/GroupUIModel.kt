/*
 * Holds one group together with its pinned-message status, notification setting and auto-deletion
 * mode, plus one boolean per menu action telling whether it is allowed. As a data class, two
 * instances with equal fields compare equal.
 */
package com.selvevik.ui.group.menu

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState

data class GroupUIModel(
    val group: Group,
    val pinnedMessagesStatus: PinnedMessagesStatus,
    val notificationsIsEnabled: Boolean?,
    val autoMessagesDeletionMode: ChatState.AutoMessagesDeletionMode,
    val canCopyLink: Boolean,
    val canInvite: Boolean,
    val canEditGroup: Boolean,
    val canJoinToGroup: Boolean,
    val canTransferOwnership: Boolean,
    val canDeleteGroup: Boolean,
    val canLeaveGroup: Boolean,
    val canClearChatHistoryForMe: Boolean,
    val canClearChatHistoryForEveryone: Boolean,
    val canChangeAutoMessagesDeletionMode: Boolean,
)
