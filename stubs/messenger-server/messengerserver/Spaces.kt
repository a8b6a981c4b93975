/*
 * Stand-in server, workspaces area: the Home space and workspaces, their members and roles, invites, users,
 * blocking and last seen (WorkspaceSpaceControllerApi, WorkspaceSpaceControllerV2Api, WorkspaceControllerV2Api,
 * InviteSpaceControllerApi, InviteNoAuthControllerApi, AuthorizationSpaceControllerV2Api, UserSpaceControllerApi,
 * UserControllerApi, the workspace parts of AccountControllerApi and AuthorizationControllerV2Api); contacts and
 * the invites to the messenger itself are in Contacts.kt. Workspace invites sent by email are written to the log.
 */
package messengerserver

import com.selvevik.common.exception.RequestExceptionType
import com.selvevik.network.api.apis.AccountControllerApi
import com.selvevik.network.api.apis.AuthorizationSpaceControllerV2Api
import com.selvevik.network.api.apis.InviteNoAuthControllerApi
import com.selvevik.network.api.apis.InviteSpaceControllerApi
import com.selvevik.network.api.apis.UserControllerApi
import com.selvevik.network.api.apis.UserSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceControllerV2Api
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerV2Api
import com.selvevik.network.api.models.AddUsersToWorkspaceRequest
import com.selvevik.network.api.models.ArchiveMultipleWorkspacesRequest
import com.selvevik.network.api.models.ArchiveWorkspaceRequest
import com.selvevik.network.api.models.AvailableWorkspacesResponseV2
import com.selvevik.network.api.models.BlockRequest
import com.selvevik.network.api.models.BlockedUser
import com.selvevik.network.api.models.CreateWorkspaceRequest
import com.selvevik.network.api.models.DeleteUserRequest
import com.selvevik.network.api.models.FullAccountSettings
import com.selvevik.network.api.models.GetBlockedRequest
import com.selvevik.network.api.models.GetBlockedUsersResponse
import com.selvevik.network.api.models.GetInviteRequest
import com.selvevik.network.api.models.GetInviteResponse
import com.selvevik.network.api.models.GetLastSeenRequest
import com.selvevik.network.api.models.Image
import com.selvevik.network.api.models.InviteCodeRequest
import com.selvevik.network.api.models.InviteViaEmailRequest
import com.selvevik.network.api.models.LastSeenResponse
import com.selvevik.network.api.models.PhotoHistory
import com.selvevik.network.api.models.PhotoHistoryItem
import com.selvevik.network.api.models.PrivateAccountSettings
import com.selvevik.network.api.models.PusherAdditionalWorkspaceState
import com.selvevik.network.api.models.PusherBlockUserPayload
import com.selvevik.network.api.models.PusherOnlineStatusChangePayload
import com.selvevik.network.api.models.PusherPayloads.EventType
import com.selvevik.network.api.models.PusherUnblockUserPayload
import com.selvevik.network.api.models.PusherUserArchivedPayload
import com.selvevik.network.api.models.PusherUserBeenBlockedPayload
import com.selvevik.network.api.models.PusherUserBeenUnblockedPayload
import com.selvevik.network.api.models.PusherUserDeletedPayload
import com.selvevik.network.api.models.PusherUserJoinWorkspacePayload
import com.selvevik.network.api.models.PusherUserUpdatePayload
import com.selvevik.network.api.models.PusherUserWorkspaceRolePayload
import com.selvevik.network.api.models.PusherWorkspaceUpdatePayload
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.api.models.UpdateWorkspaceRoleRequest
import com.selvevik.network.api.models.UserProfile
import com.selvevik.network.api.models.UserRequest
import com.selvevik.network.api.models.UsersRequest
import com.selvevik.network.api.models.WorkspaceInviteLinkResponse
import com.selvevik.network.api.models.WorkspaceProfile
import com.selvevik.network.api.models.WorkspaceUpdateInviteLinkResponse
import com.selvevik.network.api.models.WorkspaceUpdateRequest
import com.selvevik.network.api.models.WorkspaceUpdateResponse
import com.selvevik.network.api.models.WorkspacesRequest
import java.lang.ref.WeakReference
import java.security.SecureRandom
import java.util.Timer
import java.util.TimerTask
import com.selvevik.network.api.models.User as UserModel
import com.selvevik.network.api.models.User.WorkspaceRole as Role

class Spaces(private val store: Store) {

    class Space(val id: Long, var name: String) {
        var description: String? = null
        var image: ResourceRef? = null
        var inviteCode: String = newInviteCode()
        val members = LinkedHashMap<Long, Member>()
        var state = State.ACTIVE
    }

    class Member(var role: Role) {
        var notificationType: String = WorkspaceProfile.NotificationType.ON.value
    }

    enum class State { ACTIVE, ARCHIVED, DELETED }

    /** An invite to a workspace sent to one email: its own code, good until used. */
    private class Invite(val code: String, val spaceId: Long, val email: String)

    val spaces = LinkedHashMap<Long, Space>()
    private val invites = HashMap<String, Invite>()
    val contacts = Contacts(store)

    private val online = HashSet<Long>()
    private val lastSeen = HashMap<Long, Long>()

    fun register(server: MessengerServer) {
        server.serve(AccountControllerApi::class, this)
        server.serve(WorkspaceSpaceControllerApi::class, this, store.chats)
        server.serve(WorkspaceSpaceControllerV2Api::class, this)
        server.serve(WorkspaceControllerV2Api::class, this)
        server.serve(InviteSpaceControllerApi::class, this)
        server.serve(InviteNoAuthControllerApi::class, this)
        server.serve(AuthorizationSpaceControllerV2Api::class, this)
        server.serve(UserSpaceControllerApi::class, this)
        server.serve(UserControllerApi::class, this)
        contacts.register(server)
        watchOnline()
    }

    // What the other areas call.

    /** The spaces [user] is in, as sign-in and the workspace lists give them: Home (id -1) first. */
    fun profilesOf(user: User): List<WorkspaceProfile> =
        listOf(WorkspaceProfile(id = HOME_SPACE_ID, name = "Home", active = true, userRole = Role.OWNER.value)) +
            spaces.values.filter { it.state == State.ACTIVE && user.id in it.members }.map { profile(it, user) }

    /** A new account: it is in Home, joins the workspace of [inviteCode] and those it was invited to by email. */
    fun accountCreated(user: User, inviteCode: String?) {
        inviteCode?.let { joinByInvite(user, it) }
        invites.values.filter { it.email == user.email }.forEach { joinByInvite(user, it.code) }
        contacts.accountCreated(user)
    }

    /** The workspace an invite code leads to, or null when no workspace has it. */
    fun inviteByCode(code: String): Long? =
        (invites[code]?.spaceId ?: spaces.values.firstOrNull { it.inviteCode == code }?.id)
            ?.takeIf { spaces[it]?.state == State.ACTIVE }

    /** Adds [user] to the workspace of the invite [code]. */
    fun joinByInvite(user: User, code: String) {
        val space = inviteByCode(code)?.let { spaces[it] } ?: throw ServerError(400, RequestExceptionType.INVALID_INVITE_CODE)
        addMember(space, user, addedByOther = false)
        invites.remove(code)
    }

    /** The members of [spaceId]: every account for Home. */
    fun memberIds(spaceId: Long): Collection<Long> =
        if (spaceId == HOME_SPACE_ID) store.users.keys.toList() else spaces[spaceId]?.members?.keys?.toList().orEmpty()

    /** The role of [userId] in the workspace [spaceId], null when not a member (and in Home). */
    fun roleOf(spaceId: Long, userId: Long): Role? = spaces[spaceId]?.members?.get(userId)?.role

    /** Refuses a call in [spaceId] as the program expects: a workspace gone, archived, or not [user]'s. */
    fun checkMember(user: User, spaceId: Long) {
        if (spaceId != HOME_SPACE_ID && user.id !in activeSpace(spaceId).members) throw ServerError(403)
    }

    /** Turns the notifications of [user] in the workspace [spaceId] ON or OFF (SessionControllerApi). */
    fun setNotifications(user: User, spaceId: Long, notificationType: String) {
        spaces[spaceId]?.members?.get(user.id)?.notificationType = notificationType
    }

    /** Whether [by] blocked [user]: a blocked user can't message or call the blocker. */
    fun isBlocked(by: Long, user: Long): Boolean = store.users[by]?.blocked?.contains(user) == true

    fun isContact(owner: Long, user: Long): Boolean = contacts.isContact(owner, user)

    /** [user] as [viewer] sees it in [spaceId]: its role there, its phone unless hidden from non-contacts. */
    fun userModel(user: User, spaceId: Long, viewer: User): UserModel {
        val self = user.id == viewer.id
        val phoneHidden = !self && user.contactDataVisibility == FullAccountSettings.ContactDataVisibility.HIDE_PHONE.value &&
            !isContact(user.id, viewer.id)
        val role = if (spaceId == HOME_SPACE_ID) null else roleOf(spaceId, user.id) ?: Role.USER
        return UserModel(
            workspaceId = spaceId,
            id = user.id,
            inactive = spaceId != HOME_SPACE_ID && roleOf(spaceId, user.id) == null,
            deleted = false,
            phone = user.phone.takeUnless { phoneHidden },
            additionalPhones = if (phoneHidden) emptyList() else user.additionalPhones.toList(),
            email = user.email,
            additionalEmails = user.additionalEmails.toList(),
            firstName = user.firstName,
            lastName = user.lastName,
            middleName = user.middleName,
            photo = user.photo,
            jobTitle = user.jobTitle,
            description = user.description,
            bot = user.bot,
            workspaceRole = role?.value,
            contactDataVisibility = user.contactDataVisibility,
            tfaEnabled = if (self) user.tfaPassword != null else null,
            notificationType = spaces[spaceId]?.members?.get(user.id)?.notificationType,
            privateAccountSettings = if (self) {
                PrivateAccountSettings(user.unreadMessagesMode, user.messagesPreviewDisabled, user.nonContactPreviewType)
            } else null,
            photoHistory = PhotoHistory(user.photoHistory.map { PhotoHistoryItem(listOf(Image(it, 0, 0))) }),
            largePhoto = user.photo,
        )
    }

    /** [userModel] with whether each of the two blocked the other. */
    fun userProfile(user: User, spaceId: Long, viewer: User) =
        UserProfile(userModel(user, spaceId, viewer), isBlocked(viewer.id, user.id), isBlocked(user.id, viewer.id))

    /** Tells everyone who sees [user] (Home: every account; its workspaces: their members) of its new profile. */
    fun userUpdated(user: User) {
        (listOf(HOME_SPACE_ID) + spaces.values.filter { it.state == State.ACTIVE && user.id in it.members }.map { it.id })
            .forEach { spaceId ->
                memberIds(spaceId).filter { it != user.id }.forEach { viewer ->
                    val model = userModel(user, spaceId, store.users.getValue(viewer))
                    store.sse.push(listOf(viewer), EventType.USER_UPDATE, PusherUserUpdatePayload(model), spaceId)
                }
            }
    }

    /** The last time [userId] had an SSE stream open; now while it has one, null when it never had. */
    fun lastSeen(userId: Long): Long? =
        if (store.sessionsOf(userId).any { it.streaming }) System.currentTimeMillis() else lastSeen[userId]

    // Workspaces (AuthorizationControllerV2Api, AccountControllerApi, WorkspaceSpaceController(V2)Api).

    fun createWorkspace(request: CreateWorkspaceRequest): WorkspaceProfile {
        val user = caller().user
        val name = request.workspace.name.trim()
        if (name.isEmpty()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        val space = Space(store.nextId(), name).apply {
            description = request.workspace.description
            image = request.workspace.photo
            members[user.id] = Member(Role.OWNER)
        }
        spaces[space.id] = space
        MessengerServer.log("workspace ${space.id} '${space.name}' created by user=${user.id}")
        return profile(space, user)
    }

    fun joinUserToWorkspaceByInvite(request: InviteCodeRequest): WorkspaceProfile {
        val user = caller().user
        val spaceId = inviteByCode(request.inviteCode)
        joinByInvite(user, request.inviteCode)
        return profile(spaces.getValue(spaceId!!), user)
    }

    fun getAllWorkspaces() = AvailableWorkspacesResponseV2(profilesOf(caller().user))

    fun getWorkspaces(request: WorkspacesRequest) =
        AvailableWorkspacesResponseV2(profilesOf(caller().user).filter { it.id in request.workspaceIds })

    fun updateWorkspace(request: WorkspaceUpdateRequest): WorkspaceUpdateResponse {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        val name = request.name.trim()
        if (name.isEmpty()) throw ServerError(400, RequestExceptionType.REQUIRED_FIELD_BLANK)
        space.name = name
        space.image = request.image
        space.description = request.description
        val update = PusherWorkspaceUpdatePayload(id = space.id, name = name, image = request.image, description = request.description)
        store.sse.push(space.members.keys, EventType.WORKSPACE_UPDATE, update, space.id)
        return WorkspaceUpdateResponse(space.id, space.name, space.image, space.description)
    }

    fun archiveWorkspace(request: ArchiveWorkspaceRequest) = close(listOf(request.workspaceId), State.ARCHIVED)

    fun deleteWorkspace(request: ArchiveWorkspaceRequest) = close(listOf(request.workspaceId), State.DELETED)

    fun archiveMultipleWorkspaces(request: ArchiveMultipleWorkspacesRequest) = close(request.workspaceIds, State.ARCHIVED)

    /** Archives or deletes workspaces of the caller's own: they leave every member's lists. */
    private fun close(ids: List<Long>, state: State) {
        val user = caller().user
        val closing = ids.map { activeSpace(it) }
        if (closing.any { it.members[user.id]?.role != Role.OWNER }) throw ServerError(403)
        closing.forEach { space ->
            space.state = state
            space.members.keys.filter { it != user.id }.forEach { member ->
                store.sse.push(listOf(member), EventType.WORKSPACE_ARCHIVED, PusherUserArchivedPayload(member, space.id), space.id)
            }
            MessengerServer.log("workspace ${space.id} ${state.name.lowercase()} by user=${user.id}")
        }
    }

    // Members, roles and invites of the caller's workspace (the WorkspaceId header).

    fun getMembers(): List<UserProfile> {
        val user = caller().user
        val space = mySpace()
        return space.members.keys.map { userProfile(store.users.getValue(it), space.id, user) }
    }

    fun getInviteLink(): WorkspaceInviteLinkResponse {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        return WorkspaceInviteLinkResponse(inviteLink(space.inviteCode), space.inviteCode)
    }

    /** A new link: the old one no longer leads to the workspace. */
    fun updateInviteLink(): WorkspaceUpdateInviteLinkResponse {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        space.inviteCode = newInviteCode()
        val managers = space.members.filterValues { it.role != Role.USER }.keys
        store.sse.push(managers, EventType.WORKSPACE_UPDATE, PusherWorkspaceUpdatePayload(id = space.id, inviteCode = space.inviteCode), space.id)
        return WorkspaceUpdateInviteLinkResponse(space.id, inviteLink(space.inviteCode), space.inviteCode)
    }

    fun inviteToWorkspace(request: InviteViaEmailRequest) {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        request.emails.map { it.trim().lowercase() }.filter { it.isNotEmpty() }.forEach { email ->
            val invite = Invite(newInviteCode(), space.id, email)
            invites[invite.code] = invite
            MessengerServer.log("EMAIL to $email: invite to the workspace '${space.name}': ${inviteLink(invite.code)}")
        }
    }

    fun addUsersToWorkspace(request: AddUsersToWorkspaceRequest) {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        val users = request.userIds.map { store.users[it] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST) }
        users.forEach { addMember(space, it, addedByOther = true) }
    }

    /** An admin or the owner makes a member admin or takes it back; the owner's role is not changed here. */
    fun updateWorkspaceRole(request: UpdateWorkspaceRoleRequest) {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        val member = space.members[request.userId] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        val role = Role.values().firstOrNull { it.value == request.workspaceRole } ?: throw ServerError(400, RequestExceptionType.INVALID_FORMAT)
        if (request.userId == caller().user.id || member.role == Role.OWNER || role == Role.OWNER) throw ServerError(403)
        member.role = role
        store.sse.push(space.members.keys, EventType.USER_WORKSPACE_ROLE_UPDATE, PusherUserWorkspaceRolePayload(request.userId, space.id, role), space.id)
        MessengerServer.log("workspace ${space.id}: user=${request.userId} is now ${role.value}")
    }

    /** The owner removes admins and members, an admin removes members. */
    fun deleteUser(request: DeleteUserRequest) {
        val space = mySpace(Role.OWNER, Role.ADMIN)
        val me = space.members.getValue(caller().user.id)
        val member = space.members[request.userId] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        if (member === me || member.role == Role.OWNER || (me.role == Role.ADMIN && member.role == Role.ADMIN)) throw ServerError(403)
        store.sse.push(space.members.keys, EventType.USER_DELETED, PusherUserDeletedPayload(request.userId, space.id), space.id)
        space.members.remove(request.userId)
        MessengerServer.log("workspace ${space.id}: user=${request.userId} removed")
    }

    /** The invite a link leads to, read before or after signing in. */
    fun getInvite(request: GetInviteRequest): GetInviteResponse {
        val code = request.inviteLink.trimEnd('/').substringAfterLast('/')
        val space = inviteByCode(code)?.let { spaces.getValue(it) } ?: throw ServerError(400, RequestExceptionType.INVALID_INVITE_CODE)
        val invitee = invites[code]?.let { invite -> store.users.values.firstOrNull { it.email == invite.email } }
            ?: caller().session?.user
        return GetInviteResponse(
            invitationCode = code,
            registeredToWorkspace = invitee != null && invitee.id in space.members,
            workspaceId = space.id,
            workspaceName = space.name,
            workspaceImage = space.image,
            userId = invitee?.id,
        )
    }

    // Users (UserControllerApi): profiles, last seen, blocking.

    fun getFullUser(request: UserRequest): UserProfile {
        val user = store.users[request.userId] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        return userProfile(user, HOME_SPACE_ID, caller().user)
    }

    fun getAllByIds(request: UsersRequest): List<UserProfile> {
        val viewer = caller().user
        return request.userIds.mapNotNull { store.users[it] }.map { userProfile(it, HOME_SPACE_ID, viewer) }
    }

    fun getLastSeen(request: GetLastSeenRequest) = LastSeenResponse(lastSeen(request.userId))

    fun block(request: BlockRequest) {
        val user = caller().user
        store.users[request.userId] ?: throw ServerError(400, RequestExceptionType.USER_DOES_NOT_EXIST)
        if (!user.blocked.add(request.userId)) return
        store.sse.push(listOf(user.id), EventType.BLOCK_USER, PusherBlockUserPayload(user.id, request.userId))
        store.sse.push(listOf(request.userId), EventType.USER_BEEN_BLOCKED, PusherUserBeenBlockedPayload(user.id, request.userId))
        MessengerServer.log("user=${user.id} blocked user=${request.userId}")
    }

    fun unblock(request: BlockRequest) {
        val user = caller().user
        if (!user.blocked.remove(request.userId)) return
        store.sse.push(listOf(user.id), EventType.UNBLOCK_USER, PusherUnblockUserPayload(user.id, request.userId))
        store.sse.push(listOf(request.userId), EventType.USER_BEEN_UNBLOCKED, PusherUserBeenUnblockedPayload(user.id, request.userId))
        MessengerServer.log("user=${user.id} unblocked user=${request.userId}")
    }

    /** The blocked users in the order they were blocked, a page of [GetBlockedRequest.limit] from the cursor on. */
    fun getBlocked(request: GetBlockedRequest): GetBlockedUsersResponse {
        val blocked = caller().user.blocked.mapNotNull { store.users[it] }
        val from = request.cursor?.toIntOrNull() ?: 0
        val to = minOf(blocked.size, from + (request.limit ?: blocked.size))
        val page = blocked.subList(minOf(from, to), to).map { BlockedUser(it.id, false, it.firstName, it.middleName, it.lastName, it.photo) }
        return GetBlockedUsersResponse(page, to.takeIf { it < blocked.size }?.toString())
    }

    // Helpers.

    private fun profile(space: Space, user: User): WorkspaceProfile {
        val member = space.members.getValue(user.id)
        val code = space.inviteCode.takeIf { member.role != Role.USER }
        return WorkspaceProfile(
            id = space.id,
            name = space.name,
            active = space.state == State.ACTIVE,
            userRole = member.role.value,
            description = space.description,
            image = space.image,
            inviteLink = code?.let(::inviteLink),
            notificationType = member.notificationType,
            inviteCode = code,
        )
    }

    private fun addMember(space: Space, user: User, addedByOther: Boolean) {
        if (space.state != State.ACTIVE) throw ServerError(400, RequestExceptionType.WORKSPACE_NOT_ACTIVE)
        if (user.id in space.members) return
        val others = space.members.keys.toList()
        space.members[user.id] = Member(Role.USER)
        others.forEach { viewer ->
            val model = userModel(user, space.id, store.users.getValue(viewer))
            store.sse.push(listOf(viewer), EventType.USER_SIGNED_UP_TO_WORKSPACE, PusherUserUpdatePayload(model), space.id)
        }
        if (addedByOther) store.sse.push(listOf(user.id), EventType.USER_JOIN_WORKSPACE, PusherUserJoinWorkspacePayload(space.id))
        val unreads = store.chats.groupStates(user, space.id).filter { it.counter > 0 }.associate { it.groupId.toString() to it.counter }
        store.sse.push(listOf(user.id), EventType.ADDITIONAL_WORKSPACE_STATE, PusherAdditionalWorkspaceState(unreads, user.id, space.id))
        MessengerServer.log("workspace ${space.id}: user=${user.id} joined")
    }

    private fun space(id: Long): Space =
        spaces[id]?.takeIf { it.state != State.DELETED } ?: throw ServerError(400, RequestExceptionType.WORKSPACE_DOES_NOT_EXIST)

    private fun activeSpace(id: Long): Space =
        space(id).also { if (it.state == State.ARCHIVED) throw ServerError(400, RequestExceptionType.WORKSPACE_NOT_ACTIVE) }

    /** The caller's workspace, refused (403) when the caller isn't in it or has none of [roles]. */
    private fun mySpace(vararg roles: Role): Space {
        val space = activeSpace(caller().space)
        val member = space.members[caller().user.id] ?: throw ServerError(403)
        if (roles.isNotEmpty() && member.role !in roles) throw ServerError(403)
        return space
    }

    private fun inviteLink(code: String) = "${store.server.origin}/link/invite/$code"

    /** Watches who has an SSE stream open, and tells the others when that changes. */
    private fun watchOnline() {
        val self = WeakReference(this)
        Timer("online-status", true).schedule(
            object : TimerTask() {
                override fun run() {
                    self.get()?.trackOnline() ?: cancel()
                }
            },
            ONLINE_CHECK_MS,
            ONLINE_CHECK_MS,
        )
    }

    private fun trackOnline() = synchronized(store) {
        val now = System.currentTimeMillis()
        store.users.keys.toList().forEach { id ->
            val isOnline = store.sessionsOf(id).any { it.streaming }
            if (isOnline != id in online) {
                if (isOnline) online += id else online -= id
                lastSeen[id] = now
                store.sse.push(store.users.keys - id, EventType.ONLINE_STATUS_CHANGE, PusherOnlineStatusChangePayload(id, isOnline, now))
            }
        }
    }

    companion object {
        private const val ONLINE_CHECK_MS = 2000L
        private val random = SecureRandom()

        private fun newInviteCode(): String = (1..INVITE_CODE_LENGTH).map { INVITE_CODE_CHARS[random.nextInt(INVITE_CODE_CHARS.length)] }.joinToString("")

        private const val INVITE_CODE_LENGTH = 12
        private const val INVITE_CODE_CHARS = "abcdefghijkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ23456789"
    }
}
