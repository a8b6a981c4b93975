/*
 * Possible results of joining a channel from an invite code. Joined carries the chat and
 * environment to open. SelectWorkspace keeps the code with a loaded workspace. The other results
 * are failures with no data.
 */
package com.selvevik.ui.invite.channel

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.space.entity.Workspace

sealed interface JoinToChannelByInviteStatusUiModel {
    data class SelectWorkspace(val inviteCode: String, val workspace: Workspace.Loaded) : JoinToChannelByInviteStatusUiModel
    object ConnectionException : JoinToChannelByInviteStatusUiModel
    object UnknownException : JoinToChannelByInviteStatusUiModel
    object WorkSpaceRemoved : JoinToChannelByInviteStatusUiModel
    data class Joined(val chatStateId: ChatStateId, val environment: Environment) :
        JoinToChannelByInviteStatusUiModel
}
