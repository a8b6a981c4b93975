/*
 * Only OWNER may delete a workspace; the exhaustive when forces a decision for any new role.
 */
package com.selvevik.domain.workspace.members.rule

import com.selvevik.domain.workspace.members.entity.WorkspaceMember

fun WorkspaceMember.Role.canDeleteWorkspace(): Boolean = when (this) {
    WorkspaceMember.Role.USER -> false
    WorkspaceMember.Role.ADMIN -> false
    WorkspaceMember.Role.OWNER -> true
}
