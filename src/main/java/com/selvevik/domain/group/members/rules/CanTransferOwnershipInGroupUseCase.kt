/*
 * Decides from an already loaded group and a role, without fetching anything, whether ownership
 * may be transferred.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.group.members.entity.GroupMember

import toothpick.InjectConstructor

/**
 * Check is possible to transfer ownership in a group to the specific user.
 */
@InjectConstructor
class CanTransferOwnershipInGroupUseCase {

    operator fun invoke(group: Group, role: GroupMember.Role): Boolean {
        // With one member or fewer, nobody can receive ownership; beyond that, only ORDINARY
        // groups with role OWNER pass.
        if (group.numberOfMembers <= 1) return false

        return when (group.type) {
            Group.Type.RANDOM, Group.Type.GENERAL -> false
            Group.Type.ORDINARY -> {
                when (role) {
                    GroupMember.Role.OWNER -> true
                    GroupMember.Role.ADMIN, GroupMember.Role.USER -> false
                }
            }
        }
    }
}
