/*
 * Decides whether the current user may promote a given member to group admin, reading the group
 * once from the repository and then fetching the member's role and the caller's role. The checks
 * run in order and return false at the first that fails: the caller must be a member, the group
 * must not be GENERAL, the target must be a plain USER, and the caller must be OWNER.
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
 * Check is possible to make a user a group admin.
 */
@InjectConstructor
class CanMakeGroupAdminUseCase(
    private val getMyGroupRoleUseCase: GetMyGroupRoleUseCase,
    private val getGroupMemberUseCase: GetGroupMemberUseCase,
    private val groupRepository: ChatRepository
) {

    suspend operator fun invoke(chatStateId: ChatStateId, memberId: UserId): Boolean {
        // Only the first value emitted by the group flow is used, so later updates to the group do
        // not change this answer.
        val group = groupRepository.getGroup(chatStateId).first()

        if (!group.asMember) return false

        when (group.type) {
            Group.Type.RANDOM, Group.Type.ORDINARY -> Unit
            Group.Type.GENERAL -> return false
        }

        val roleOfRequestedMember = getGroupMemberUseCase(groupId = group.id, memberId = memberId).role

        when (roleOfRequestedMember) {
            GroupMember.Role.USER -> Unit
            GroupMember.Role.ADMIN, GroupMember.Role.OWNER -> return false
        }

        val myRole: GroupMember.Role = getMyGroupRoleUseCase(groupId = group.id).first()

        return when (myRole) {
            GroupMember.Role.OWNER -> true
            GroupMember.Role.ADMIN, GroupMember.Role.USER -> false
        }
    }
}
