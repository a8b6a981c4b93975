/*
 * Converts workspace member database rows into domain members. Each row is paired with an already
 * loaded User by id, and the stored role is translated. Rows with the DELETED role become null
 * instead of a member.
 */
package com.selvevik.data.workspace.members.mapper

import com.selvevik.data.db.app.dto.AccountUserDto
import com.selvevik.data.db.app.dto.WorkspaceMemberDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.user.entity.User
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.entity.WorkspaceMember.Role

internal fun WorkspaceMemberDto.toAccountUserDto(): AccountUserDto =
    AccountUserDto(
        accountUserCrossRef = accountUserCrossRef,
        user = user,
        contact = contact
    )

internal fun WorkspaceMemberDto.toWorkspaceMember(user: User): WorkspaceMember? =
    workspaceUserCrossRef.role.toWorkspaceMemberRole()?.let { role ->
        WorkspaceMember(
            workspaceId = WorkspaceId(workspaceUserCrossRef.workspaceId),
            user = user,
            role = role
        )
    }

internal fun List<WorkspaceMemberDto>.toWorkspaceMembers(users: List<User>): List<WorkspaceMember?> =
    map { relation -> relation.toWorkspaceMember(user = users.first { it.id.value == relation.user.id }) }

/**
 * The when is exhaustive over the enum, so a new role value must be handled here before the code
 * compiles.
 */
internal fun WorkspaceRoleDto.toWorkspaceMemberRole(): Role? =
    when (this) {
        WorkspaceRoleDto.OWNER -> Role.OWNER
        WorkspaceRoleDto.ADMIN -> Role.ADMIN
        WorkspaceRoleDto.USER -> Role.USER
        WorkspaceRoleDto.DELETED -> null
    }
