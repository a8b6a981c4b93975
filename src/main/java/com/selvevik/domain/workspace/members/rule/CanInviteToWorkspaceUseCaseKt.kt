/*
 * ADMIN and OWNER may invite to the workspace, USER may not; CanInviteToWorkspaceUseCase applies
 * this to a role stream.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.workspace.members.entity.WorkspaceMember

fun WorkspaceMember.Role.canInviteToWorkspace(): Boolean {
    return when (this) {
        WorkspaceMember.Role.USER -> false
        WorkspaceMember.Role.ADMIN -> true
        WorkspaceMember.Role.OWNER -> true
    }
}
