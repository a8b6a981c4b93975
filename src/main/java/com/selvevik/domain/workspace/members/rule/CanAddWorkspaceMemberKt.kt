/*
 * Only ADMIN and OWNER may add members; the exhaustive when forces a decision for any new role.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.workspace.members.entity.WorkspaceMember

fun WorkspaceMember.Role.canAddWorkspaceMember(): Boolean = when (this) {
    WorkspaceMember.Role.USER -> false
    WorkspaceMember.Role.ADMIN -> true
    WorkspaceMember.Role.OWNER -> true
}
