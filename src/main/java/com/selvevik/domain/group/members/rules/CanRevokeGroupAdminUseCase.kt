/*
 * Decides whether the current user may take admin rights away from a given member. After reading
 * the group once, it returns false unless the caller is a member, the group is RANDOM or ORDINARY,
 * the target currently holds ADMIN, and the caller is OWNER, so an admin cannot demote another
 * admin.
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
 * Check is possible to revoke an admin's role from a group admin.
 */
@InjectConstructor
class CanRevokeGroupAdminUseCase(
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

        // Targets that are OWNER or plain USER have no admin role to revoke, so they are rejected
        // before the caller's role is fetched.
        when (getGroupMemberUseCase(groupId = group.id, memberId = memberId).role) {
            GroupMember.Role.ADMIN -> Unit
            GroupMember.Role.OWNER, GroupMember.Role.USER -> return false
        }

        return when (getMyGroupRoleUseCase(groupId = group.id).first()) {
            GroupMember.Role.OWNER -> true
            GroupMember.Role.ADMIN, GroupMember.Role.USER -> false
        }
    }
}
