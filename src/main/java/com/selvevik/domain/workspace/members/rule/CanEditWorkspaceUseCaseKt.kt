/*
 * ADMIN and OWNER may edit the workspace, USER may not; any new role must be added to this when.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.workspace.members.entity.WorkspaceMember

fun WorkspaceMember.Role.canEditWorkspace(): Boolean = when (this) {
    WorkspaceMember.Role.USER -> false
    WorkspaceMember.Role.ADMIN -> true
    WorkspaceMember.Role.OWNER -> true
}
