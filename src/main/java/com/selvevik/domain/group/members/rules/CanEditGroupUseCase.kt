/*
 * Decides whether a group can be edited: never for GENERAL or RANDOM groups, and for ORDINARY
 * groups by admins and owners but not plain users.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.group.members.entity.GroupMember
import toothpick.InjectConstructor

@InjectConstructor
class CanEditGroupUseCase {

    operator fun invoke(group: Group, role: GroupMember.Role): Boolean = when (group.type) {
        Group.Type.GENERAL, Group.Type.RANDOM -> false
        Group.Type.ORDINARY -> when (role) {
            GroupMember.Role.USER -> false
            GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> true
        }
    }

}
