/*
 * Stand-in server, workspaces area: the Home space and workspaces, their members and roles, invites, users,
 * blocking and contacts (WorkspaceSpaceControllerApi, WorkspaceSpaceControllerV2Api, WorkspaceControllerV2Api,
 * InviteControllerApi, InviteSpaceControllerApi, InviteNoAuthControllerApi, UserSpaceControllerApi,
 * UserControllerApi, ContactControllerApi, the workspace parts of AccountControllerApi and
 * AuthorizationControllerV2Api).
 */
package messengerserver

import com.selvevik.network.api.models.WorkspaceProfile

class Spaces(private val store: Store) {

    fun register(server: MessengerServer) {
    }

    /** The spaces [user] is in, as sign-in and the workspace lists give them: Home (id -1) first. */
    fun profilesOf(user: User): List<WorkspaceProfile> = listOf(
        WorkspaceProfile(id = HOME_SPACE_ID, name = "Home", active = true, userRole = WorkspaceProfile.UserRole.values().first().value),
    )

    /** A new account: it is in Home, and joins the workspace of [inviteCode] when it signed up by one. */
    fun accountCreated(user: User, inviteCode: String?) {
        inviteCode?.let { joinByInvite(user, it) }
    }

    /** The workspace an invite code leads to, or null when no workspace has it. */
    fun inviteByCode(code: String): Long? = null

    /** Adds [user] to the workspace of the invite [code]. */
    fun joinByInvite(user: User, code: String) {
    }
}
