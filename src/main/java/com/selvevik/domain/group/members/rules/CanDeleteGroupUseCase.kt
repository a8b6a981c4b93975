/*
 * Decides whether a group may be deleted: never for GENERAL or RANDOM groups, and for ORDINARY
 * groups only by their owner.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.group.members.entity.GroupMember
import toothpick.InjectConstructor

@InjectConstructor
class CanDeleteGroupUseCase {

    operator fun invoke(group: Group, role: GroupMember.Role) = when (group.type) {
        Group.Type.GENERAL, Group.Type.RANDOM -> false
        Group.Type.ORDINARY -> when (role) {
            // Admins cannot delete a group, although they may edit one.
            GroupMember.Role.USER, GroupMember.Role.ADMIN -> false
            GroupMember.Role.OWNER -> true
        }
    }

}
