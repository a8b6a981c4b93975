/*
 * Declares the data operations behind group membership: paged, searchable member lists, single
 * lookups, adding, removing and promoting members, the caller's own role, and invite links. Some
 * methods take a GroupId and others a ChatStateId.
 */
package com.selvevik.domain.group.members

import androidx.paging.PagingData
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.group.members.entity.GroupLink
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetInviteLinkState
import kotlinx.coroutines.flow.Flow

interface GroupMembersRepository {

    /**
     * searchQuery is a flow, so the paged list can follow the query as it changes.
     */
    fun getMembers(groupId: GroupId, searchQuery: Flow<String>): Flow<PagingData<GroupMember>>

    fun getMembers(
        chatStateId: ChatStateId,
        searchQuery: Flow<String>
    ): Flow<PagingData<GroupMember>>

    fun invalidateMembers()

    suspend fun getMember(groupId: GroupId, memberId: UserId): GroupMember

    suspend fun removeMember(chatStateId: ChatStateId, memberId: UserId)

    suspend fun addGroupMembers(chatStateId: ChatStateId, userIds: List<UserId>)

    fun getMyRole(groupId: GroupId): Flow<GroupMember.Role>

    suspend fun makeAdmin(chatStateId: ChatStateId, memberId: UserId)

    suspend fun revokeAdmin(chatStateId: ChatStateId, memberId: UserId)

    fun getGroupInviteLink(groupId: GroupId): Flow<GetInviteLinkState>

    suspend fun generateNewGroupInviteLink(groupId: GroupId)

    /**
     * Unlike the invite link flow above, this returns a value directly and does not suspend.
     */
    fun getGroupLink(id: GroupId): GroupLink
}
