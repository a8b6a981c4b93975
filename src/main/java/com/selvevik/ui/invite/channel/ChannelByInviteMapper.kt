/*
 * Turns a channel fetched by invite, plus an optional workspace, into the model the invite screen
 * draws. Avatars are built here at fixed dp sizes.
 */
package com.selvevik.ui.invite.channel

import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.channel.members.entity.ChannelByInvite
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.kit.chat.image.buildChannelImage
import com.selvevik.ui.kit.spaces.uiImage

/**
 * When no workspace is passed, the model's workspace is null, but the channel's own workspaceId is
 * still copied through.
 */
fun ChannelByInvite.toUI(getAvailableWorkspacesResult: AvailableWorkspace? = null): ChannelByInviteStateUiModel =
    ChannelByInviteStateUiModel.ChannelByInviteUiModel(
        workspace = getAvailableWorkspacesResult?.toUI(),
        image = uiImage(),
        name = name,
        numberOfMembers = numberOfMembers,
        workspaceId = workspaceId
    )

fun ChannelByInvite.uiImage(): ChannelImage =
    buildChannelImage(id, image, name, 20f.dp)

/**
 * The workspace avatar is built at 11dp, smaller than the 20dp channel avatar.
 */
fun AvailableWorkspace.toUI() =
    WorkspaceUiModel(
        name = workspace.name,
        image = workspace.uiImage(11f.dp)
    )
