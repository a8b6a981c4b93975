/*
 * Screen state for a channel invite preview: either the loaded channel details, or one of two
 * failure states with no data.
 */
package com.selvevik.ui.invite.channel

import com.selvevik.domain.channel.members.entity.ChannelByInvite
import com.selvevik.ui.kit.chat.image.ChannelImage

sealed class ChannelByInviteStateUiModel {
    data class ChannelByInviteUiModel(
        val workspace: WorkspaceUiModel?,
        val image: ChannelImage,
        val name: String,
        val numberOfMembers: ChannelByInvite.NumberOfMembers,
        val workspaceId: Long
    ) : ChannelByInviteStateUiModel()

    object UnknownError : ChannelByInviteStateUiModel()

    object NoConnection : ChannelByInviteStateUiModel()
}
