/*
 * Maps an invited-chat result to the invite screen's GroupInvite, adding a WorkspaceUiModel only
 * when a loaded workspace is passed. The public toUI builds the group avatar and uses the private
 * workspace property for the workspace part. Both avatar sizes come from the constants at the
 * bottom.
 */
package com.selvevik.ui.invite.group.mapper

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.invite.group.model.GroupInvite
import com.selvevik.ui.invite.group.model.WorkspaceUiModel
import com.selvevik.ui.kit.chat.image.buildGroupImage
import com.selvevik.ui.kit.spaces.uiImage

internal fun GetInvitedChatResult.InvitationChat.toUI(workspace: Workspace.Loaded?): GroupInvite {
    // The cast throws ClassCastException for any non-group chat id, so only group invitations may
    // be mapped here.
    val id = chatId as GroupId
    return GroupInvite(
        workspace = workspace?.toUI,
        groupId = id,
        groupName = name,
        groupImage = buildGroupImage(
            groupId = id,
            imageRID = image,
            name = name,
            defaultLettersSize = GROUP_AVATAR_SIZE_DP.dp
        ),
        numberOfMembers = numberOfMembers
    )
}

private val Workspace.Loaded.toUI
    get() = WorkspaceUiModel(
        spaceId = id,
        workspaceName = name,
        workspaceImage = uiImage(WORKSPACE_AVATAR_SIZE_DP.dp)
    )

private const val GROUP_AVATAR_SIZE_DP = 20f
private const val WORKSPACE_AVATAR_SIZE_DP = 11f
