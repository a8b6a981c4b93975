/*
 * Maps a stored group role to a member role, and the bot role has no member counterpart, so it
 * throws.
 */
package com.selvevik.data.group.members

import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.group.members.entity.GroupMember

fun GroupRoleDto.toEntity(): GroupMember.Role {
    return when (this) {
        GroupRoleDto.OWNER -> GroupMember.Role.OWNER
        GroupRoleDto.ADMIN -> GroupMember.Role.ADMIN
        GroupRoleDto.USER -> GroupMember.Role.USER
        GroupRoleDto.BOT -> throw RuntimeException("Unsupported role in group $this")
    }
}
