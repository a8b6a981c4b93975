/*
 * Declares the contract for workspace member data: Flow streams for member lists, search results,
 * a member's role and the invite link, plus suspend calls that add, invite, promote, demote or
 * remove members and regenerate the invite link.
 */
package com.selvevik.domain.workspace.members

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.entity.WorkspaceMembersSearchResult
import kotlinx.coroutines.flow.Flow

interface WorkspaceMembersRepository {
    fun getMembers(): Flow<List<WorkspaceMember>>
    /**
     * Takes the search query as a stream and returns a stream of results, each carrying the total
     * member count alongside the matches.
     */
    fun getMembers(searchQuery: Flow<String>): Flow<WorkspaceMembersSearchResult>
    fun getMemberRole(userId: UserId): Flow<WorkspaceMember.Role>
    suspend fun addUsersToWorkspace(userIds: List<UserId>)
    suspend fun inviteToWorkspaceByEmails(emails: List<String>)
    /**
     * One-shot counterpart of getMemberRole; CanMakeWorkspaceAdminUseCase reads both roles through
     * it.
     */
    suspend fun getMemberRoleOnce(userId: UserId): WorkspaceMember.Role
    suspend fun makeAdmin(userId: UserId)
    suspend fun revokeAdmin(userId: UserId)
    suspend fun removeMember(userId: UserId)
    fun getWorkspaceInviteLink(): Flow<String>
    suspend fun generateNewWorkspaceInviteLink()
}
