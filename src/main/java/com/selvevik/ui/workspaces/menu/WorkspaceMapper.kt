package com.selvevik.ui.workspaces.menu

import com.selvevik.domain.account.entity.Account
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.workspace.members.rule.canDeleteWorkspace
import com.selvevik.domain.workspace.members.rule.canEditWorkspace
import com.selvevik.domain.workspace.members.rule.canInviteToWorkspace
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.spaces.uiImage
import com.selvevik.ui.workspaces.menu.model.ActiveWorkspaceUIModel
import com.selvevik.ui.workspaces.menu.model.WorkspaceUIModel

fun WorkspaceState.Loaded.toWorkspaceUIModel(
    activeWorkspace: WorkspaceId,
    typeOfUnreadMessages: Account.TypeOfUnreadMessages,
): WorkspaceUIModel? {
    // Deleted workspaces (or ones the user was removed from) stay visible only while active
    if (workspace.deleted || meDeleted) {
        if (activeWorkspace != workspace.id)
            return null
    }
    return WorkspaceUIModel(
        id = workspace.id,
        name = workspace.name,
        image = workspace.uiImage(20f.dp),
        unreadMessages = when (typeOfUnreadMessages) {
            Account.TypeOfUnreadMessages.NUMBER_OF_CHATS_WITH_UNREAD_MESSAGES -> unreadMessages.numberOfChatsWithUnreadMessages
            Account.TypeOfUnreadMessages.NUMBER_OF_UNREAD_MESSAGES -> unreadMessages.numberOfUnreadMessages
        },
        autoAdded = this.autoAdded,
        notificationsIsEnabled = notificationsIsEnabled,
        isActive = workspace.id == activeWorkspace
    )
}

fun WorkspaceState.Loaded.toActiveWorkspaceUIModel(): ActiveWorkspaceUIModel =
    ActiveWorkspaceUIModel(
        id = workspace.id,
        name = workspace.name,
        description = workspace.description,
        image = workspace.uiImage(16f.dp),
        notificationsIsEnabled = notificationsIsEnabled,
        canInviteToWorkspace = myRole?.canInviteToWorkspace() ?: false,
        canDeleteWorkspace = myRole?.canDeleteWorkspace() ?: false,
        canEditWorkspace = myRole?.canEditWorkspace() ?: false,
        deleted = workspace.deleted,
        meDeleted = meDeleted,
    )
