/*
 * Serves the current workspace's member list, member roles and invite link, and forwards invite,
 * add, role-change and removal requests to the server. Member and link reads are flows built on
 * local DAOs, which a server fetch fills first, so callers see the stored rows together with later
 * changes. getMembers joins the loaded rows with the matching users from userPicker, then filters
 * them by a search query (name words or phone digits) and sorts them by role. Several methods cast
 * environment.spaceId to WorkspaceId and throw ClassCastException when the current space is not a
 * workspace.
 */
package com.selvevik.data.workspace.members

import com.selvevik.common.ktx.matchAllQuery
import com.selvevik.data.db.app.dao.WorkspaceDao
import com.selvevik.data.db.app.dao.WorkspaceUserCrossRefDao
import com.selvevik.data.link.LinkGenerator
import com.selvevik.data.space.SpacePicker
import com.selvevik.data.user.UserPicker
import com.selvevik.data.user.UserSaver
import com.selvevik.data.workspace.members.mapper.toAccountUserDto
import com.selvevik.data.workspace.members.mapper.toWorkspaceMemberRole
import com.selvevik.data.workspace.members.mapper.toWorkspaceMembers
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.entity.accountEnvironment
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.workspace.members.WorkspaceMembersRepository
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.entity.WorkspaceMembersSearchResult
import com.selvevik.network.api.apis.AuthorizationSpaceControllerV2Api
import com.selvevik.network.api.apis.InviteSpaceControllerApi
import com.selvevik.network.api.apis.UserSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import com.selvevik.network.api.models.AddUsersToWorkspaceRequest
import com.selvevik.network.api.models.DeleteUserRequest
import com.selvevik.network.api.models.InviteViaEmailRequest
import com.selvevik.network.api.models.UpdateWorkspaceRoleRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest

import toothpick.InjectConstructor

@InjectConstructor
internal class WorkspaceMembersRepositoryImpl(
    private val workspaceControllerApi: WorkspaceSpaceControllerApi,
    private val inviteControllerApi: InviteSpaceControllerApi,
    private val authorizationSpaceControllerV2Api: AuthorizationSpaceControllerV2Api,
    private val userSpaceControllerApi: UserSpaceControllerApi,
    private val workspaceUserCrossRefDao: WorkspaceUserCrossRefDao,
    private val environment: Environment,
    private val workspaceDao: WorkspaceDao,
    private val spacePicker: SpacePicker,
    private val userSaver: UserSaver,
    private val userPicker: UserPicker,
    private val linkGenerator: LinkGenerator
) : WorkspaceMembersRepository {

    /**
     * Matches a trimmed query made only of digits, '+', whitespace, '-', '(', ')' and '|', since
     * these signs are literal inside the character class. For example "+7 (900)" matches and "Ann"
     * does not, so only the first kind of query triggers the phone search.
     */
    private val searchNumberRegEx by lazy {
        Regex("^[\\d|\\+|\\s|\\-|\\(|\\)]+$")
    }

    /**
     * combine emits nothing until each of its three sources has emitted once, so the first result
     * waits for loadMembers to finish, and an exception there fails the whole flow. After that,
     * each new DAO row set or new query builds a fresh result, and transformLatest cancels the
     * user lookup still running for the previous pair.
     */
    override fun getMembers(searchQuery: Flow<String>): Flow<WorkspaceMembersSearchResult> =
        combine(
            // emits once after the members have been loaded from the server
            suspend { loadMembers() }.asFlow(),
            workspaceUserCrossRefDao.getMembers(
                accountId = environment.accountId.value,
                workspaceId = environment.spaceId.value
            ), searchQuery
        ) { _, workspaceMembers, query -> workspaceMembers to query }
            .transformLatest { (membersDto, query) ->
                val members = membersDto.map { it.toAccountUserDto() }
                // emitAll keeps collecting the user flow, so a change to any member's user data
                // produces a new result without any change to the rows or the query. Members are
                // ordered by role in descending natural order.
                emitAll(
                    userPicker.pickByAccountUsers(members).map { users ->
                        val workspaceMembers = membersDto.toWorkspaceMembers(users)
                            .filterNotNull()
                            .filterBy(query)
                            .sortedByDescending { it.role }
                        // allMembersCount is the unfiltered row count. It includes rows dropped by
                        // filterNotNull and by the query.
                        WorkspaceMembersSearchResult(
                            allMembersCount = membersDto.size,
                            foundMembers = workspaceMembers
                        )
                    }
                )
            }
            .distinctUntilChanged()

    /**
     * The fetched members are saved locally, and the DAO flow read in getMembers then emits the
     * saved rows.
     */
    private suspend fun loadMembers() {
        val members = workspaceControllerApi.getMembers()
        userSaver.saveUsers(members, environment.accountId, environment.spaceId as WorkspaceId)
    }

    /**
     * An empty query passes every resolved member through filterBy.
     */
    override fun getMembers(): Flow<List<WorkspaceMember>> =
        getMembers(flowOf("")).map { it.foundMembers }

    /**
     * For the signed-in account, the role comes from the selected workspace state. The cast throws
     * if that state is not Loaded, and the !! throws if myRole is null.
     */
    override suspend fun getMemberRoleOnce(userId: UserId): WorkspaceMember.Role {
        if (environment.accountId == userId) {
            return spacePicker
                .pickSelectedWorkspaceStateOnce(
                    environment.accountEnvironment,
                    environment.spaceId as WorkspaceId
                )
                .run { this as WorkspaceState.Loaded }
                .myRole!!
        }
        // For any other user, this throws if no stored row exists or its role does not map to a
        // WorkspaceMember.Role.
        return workspaceUserCrossRefDao.getMemberOnce(
            environment.accountId.value,
            environment.spaceId.value,
            userId.value
        )!!.workspaceUserCrossRef.role.toWorkspaceMemberRole()!!
    }

    /**
     * mapNotNull drops emissions while the row is missing or its role cannot be mapped, so the
     * flow stays silent then instead of emitting null.
     */
    override fun getMemberRole(userId: UserId): Flow<WorkspaceMember.Role> =
        workspaceUserCrossRefDao.getMember(
            environment.accountId.value,
            environment.spaceId.value,
            userId.value
        ).mapNotNull { it?.workspaceUserCrossRef?.role?.toWorkspaceMemberRole() }

    override suspend fun inviteToWorkspaceByEmails(emails: List<String>) {
        withContext(Dispatchers.IO) {
            inviteControllerApi.inviteToWorkspace(inviteViaEmailRequest = InviteViaEmailRequest(emails = emails))
        }
    }

    override suspend fun addUsersToWorkspace(userIds: List<UserId>) {
        withContext(Dispatchers.IO) {
            authorizationSpaceControllerV2Api.addUsersToWorkspace(
                addUsersToWorkspaceRequest = AddUsersToWorkspaceRequest(
                    userIds = userIds.map { it.value }
                )
            )
        }
    }

    /**
     * Reads the link from the stored invite code and emits "" when the workspace row is missing or
     * has no code.
     */
    override fun getWorkspaceInviteLink(): Flow<String> {
        val seedLink: Flow<String> = workspaceDao
            .getWorkspace(environment.spaceId.value)
            .onStart {
                // The selected workspace is synced before the DAO flow starts emitting.
                spacePicker.syncSelectedWorkspace(
                    environment.accountEnvironment,
                    environment.spaceId as WorkspaceId
                )
            }
            .map { workspaceDto ->
                workspaceDto?.inviteCode?.let { linkGenerator.getWorkspaceInviteLink(it) } ?: ""
            }
        // Fetches the current invite code, syncs the workspace, then writes the code to the DAO,
        // which makes seedLink emit the same link as well.
        val remote = flow {
            val inviteCode = withContext(Dispatchers.IO) {
                workspaceControllerApi.getInviteLink()
            }
            spacePicker.syncSelectedWorkspace(
                environment.accountEnvironment,
                environment.spaceId as WorkspaceId
            )
            workspaceDao.update(environment.spaceId.value, inviteCode.inviteCode)
            emit(linkGenerator.getWorkspaceInviteLink(inviteCode.inviteCode))
        }
        // Both flows are collected at the same time, and distinctUntilChanged drops the repeated
        // link when the seed and remote emissions are equal and arrive one after the other.
        return merge(seedLink, remote)
            .distinctUntilChanged()
    }

    /**
     * Nothing is returned. The new code reaches collectors of getWorkspaceInviteLink through the
     * DAO update.
     */
    override suspend fun generateNewWorkspaceInviteLink() {
        val response = withContext(Dispatchers.IO) {
            workspaceControllerApi.updateInviteLink()
        }
        spacePicker.syncSelectedWorkspace(
            environment.accountEnvironment,
            environment.spaceId as WorkspaceId
        )
        workspaceDao.update(environment.spaceId.value, response.inviteCode)
    }

    /**
     * Sends the ADMIN role value for the user. revokeAdmin sends USER the same way.
     */
    override suspend fun makeAdmin(userId: UserId) {
        withContext(Dispatchers.IO) {
            userSpaceControllerApi.updateWorkspaceRole(
                updateWorkspaceRoleRequest = UpdateWorkspaceRoleRequest(
                    userId.value,
                    UpdateWorkspaceRoleRequest.WorkspaceRole.ADMIN.value
                )
            )
        }
    }

    override suspend fun revokeAdmin(userId: UserId) {
        withContext(Dispatchers.IO) {
            userSpaceControllerApi.updateWorkspaceRole(
                updateWorkspaceRoleRequest = UpdateWorkspaceRoleRequest(
                    userId.value,
                    UpdateWorkspaceRoleRequest.WorkspaceRole.USER.value
                )
            )
        }
    }

    override suspend fun removeMember(userId: UserId) {
        withContext(Dispatchers.IO) {
            userSpaceControllerApi.deleteUser(
                deleteUserRequest = DeleteUserRequest(userId.value)
            )
        }
    }

    /**
     * A blank query, such as "  ", returns the list unfiltered.
     */
    private fun List<WorkspaceMember>.filterBy(query: String): List<WorkspaceMember> {
        if (query.isBlank()) return this
        return filter { match(it, query) }
    }

    /**
     * Phone matching is tried first. Otherwise a BotUser is matched on its name and a NormalUser
     * on first name, last name and patronymic, with null parts left out.
     */
    private fun match(workspaceMember: WorkspaceMember, query: String) =
        matchByPhone(workspaceMember, query) || when (val user = workspaceMember.user) {
            is BotUser -> listOf(user.name).matchAllQuery(query)
            is NormalUser -> listOfNotNull(user.firstName, user.lastName, user.patronymic).matchAllQuery(query)
        }

    /**
     * Bots never match by phone, and users without a phone never match either.
     */
    private fun matchByPhone(workspaceMember: WorkspaceMember, query: String) =
        when (val user = workspaceMember.user) {
            is BotUser -> false
            is NormalUser ->
                user.phone != null && query
                    .trim()
                    .let {
                        // The digits of the query must appear as one contiguous run in the phone
                        // text. For example " +7 (900) " gives "7900", which is found in
                        // 79001234567. A query with no digits, such as "()", gives "", which every
                        // phone contains.
                        searchNumberRegEx.matches(it)
                                && user.phone.toString()
                            .contains(
                                it.filter { char -> char.isDigit() },
                                ignoreCase = true
                            )
                    }
        }
}
