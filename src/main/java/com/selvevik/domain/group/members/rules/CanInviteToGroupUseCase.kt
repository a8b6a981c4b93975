/*
 * Decides from the caller's role whether they may invite others; only admins and owners may.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.group.members.entity.GroupMember
import toothpick.InjectConstructor

@InjectConstructor
class CanInviteToGroupUseCase {

    operator fun invoke(role: GroupMember.Role): Boolean = when (role) {
        GroupMember.Role.USER -> false
        GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> true
    }

    /**
     * When a group is given, a public group returns false even for an owner, before the role is
     * checked.
     */
    operator fun invoke(group: Group, role: GroupMember.Role): Boolean {
        if (group.isPublic) return false
        return when (role) {
            GroupMember.Role.USER -> false
            GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> true
        }
    }

}
