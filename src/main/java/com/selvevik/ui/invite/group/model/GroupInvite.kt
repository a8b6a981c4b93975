/*
 * Everything the group invite screen shows; workspace is null when the mapper received no loaded
 * workspace.
 */
package com.selvevik.ui.invite.group.model

import com.selvevik.domain.common.entity.GroupId
import com.selvevik.ui.kit.chat.image.GroupImage

internal data class GroupInvite(
    val workspace: WorkspaceUiModel?,
    val groupId: GroupId,
    val groupName: String,
    val groupImage: GroupImage,
    val numberOfMembers: Long
) : GroupInviteResultUiModel
