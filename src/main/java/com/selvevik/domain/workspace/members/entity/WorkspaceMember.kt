/*
 * Links a user to a workspace with a role, which the rule functions check for permissions.
 */
package com.selvevik.domain.workspace.members.entity

import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.user.entity.User

data class WorkspaceMember(
    val workspaceId: WorkspaceId,
    val user: User,
    val role: Role,
) {
    enum class Role {
        USER,
        ADMIN,
        OWNER
    }
}
