/*
 * Decides whether the current user may remove a given member from the group, reading the group
 * once and then fetching both the target's role and the caller's role. It returns false when the
 * caller is not a member or the group is GENERAL; otherwise the answer depends on the pair of
 * roles.
 */
package com.selvevik.domain.group.members.rules

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetGroupMemberUseCase
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase

import kotlinx.coroutines.flow.first

import toothpick.InjectConstructor

/**
 * Check is possible to kick a member out of the group.
 */
@InjectConstructor
class CanRemoveGroupMemberUseCase(
    private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
    private val getGroupMemberUseCase: GetGroupMemberUseCase,
    private val groupRepository: ChatRepository
) {

    suspend operator fun invoke(chatStateId: ChatStateId, memberId: UserId): Boolean {
        val group = groupRepository.getGroup(chatStateId).first()

        if (!group.asMember) return false

        when (group.type) {
            Group.Type.RANDOM, Group.Type.ORDINARY -> Unit
            Group.Type.GENERAL -> return false
        }

        val roleOfRequestedMember = getGroupMemberUseCase(groupId = group.id, memberId = memberId).role

        val myRole: GroupMember.Role = getMyGroupRoleUseCase(groupId = group.id).first()

        // An owner may remove admins and users but not another owner, an admin may remove only
        // users (so an admin removing another admin gives false), and a user may remove nobody.
        return when (myRole) {
            GroupMember.Role.OWNER -> roleOfRequestedMember == GroupMember.Role.USER || roleOfRequestedMember == GroupMember.Role.ADMIN
            GroupMember.Role.ADMIN -> roleOfRequestedMember == GroupMember.Role.USER
            GroupMember.Role.USER -> false
        }
    }
}
