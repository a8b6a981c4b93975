/*
 * Drives the email, contacts and link invite view models against a mock HTTP server and an
 * in-memory Room database, then checks the exact requests sent and the role rule that gates them.
 * The server's dispatcher logs each non-encryption request as "path body" in arrival order, and it
 * answers updateInviteLink with a new code that the repository writes back into the workspace row.
 * The caller's role is held in two places: the membership row that me saves, and the myRole field
 * that the SpacePicker proxy reads on every call. The refusal half of the test changes both, so
 * every use case sees the same role. All three view models share one repository, one environment
 * and one request log.
 */
package com.selvevik.ui.workspace.invite

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.UserDto
import com.selvevik.data.db.app.dto.WorkspaceDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.db.app.dto.WorkspaceUserCrossRefDto
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.space.SpacePicker
import com.selvevik.data.workspace.members.WorkspaceMembersRepositoryImpl
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase
import com.selvevik.domain.workspace.members.usecase.AddUsersToWorkspaceUseCase
import com.selvevik.domain.workspace.members.usecase.GenerateNewWorkspaceInviteLinkUseCase
import com.selvevik.domain.workspace.members.usecase.GetMyWorkspaceMemberRoleOnceUseCase
import com.selvevik.domain.workspace.members.usecase.GetMyWorkspaceMemberRoleUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceInviteLinkUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMemberRoleUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase
import com.selvevik.domain.workspace.members.usecase.InviteToWorkspaceByEmailsUseCase
import com.selvevik.ui.workspace.invite.contacts.InviteContactsToWorkspaceViewModel
import com.selvevik.ui.workspace.invite.contacts.model.InviteContactsToWorkspaceUiModel
import com.selvevik.ui.workspace.invite.email.InviteToWorkspaceByEmailViewModel
import com.selvevik.ui.workspace.invite.link.GenerateLinkUiModel
import com.selvevik.ui.workspace.invite.link.InviteToWorkspaceByLinkViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A workspace admin invites by email, adds contacts and renews the invite link; a plain user may not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InviteToWorkspaceTest {

    /**
     * Appending follows the order of calls, so the final assertion also checks the order. A
     * request with no body leaves a trailing space after the path, as the updateInviteLink entry
     * shows.
     */
    private val requests = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // Calls whose path contains "encryption" get a 204 and are never logged, so the
                // log holds only the invite traffic that the assertions compare.
                if (path.contains("encryption")) return MockResponse().setResponseCode(204)
                // The body is read here, while the request is handled, so the logged text is
                // exactly what the client sent.
                requests += "$path ${request.body.readUtf8()}"
                // Only updateInviteLink gets a JSON body. Its code NEW1 is what the database check
                // later expects in place of OLD1. Every other endpoint gets an empty 200.
                return if (path.endsWith("updateInviteLink")) {
                    MockResponse().setBody("""{"workspaceId":8,"inviteLink":"https://host/link/invite/NEW1","inviteCode":"NEW1"}""")
                } else MockResponse()
            }
        }
        // The server is started while the field is built, before stack takes its base address from
        // it.
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * Each test instance gets a fresh in-memory database, which tearDown closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * User 7 in workspace 8. These ids match the session, the saved rows and the workspaceId in
     * the mocked link response.
     */
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(8))
    private val apis = stack.environmentClients(sessions, AuthSessionExpiredDataSourceImpl()).getClient(environment)
    /**
     * The picker proxy reads this field on each call, so changing it mid-test changes the role
     * that every later role check sees.
     */
    private var myRole = WorkspaceMember.Role.ADMIN

    // My role as the workspace's state has it; syncing the workspace is the picker's own work.
    private val spacePicker = Proxy.newProxyInstance(SpacePicker::class.java.classLoader, arrayOf(SpacePicker::class.java)) { _, method, _ ->
        when (method.name) {
            "pickSelectedWorkspaceStateOnce" -> WorkspaceState.Loaded(
                Workspace.Loaded(WorkspaceId(8), "Crew", null, null, false),
                WorkspaceState.Membership.Value(myRole), UnreadMessages(0, 0), notificationsIsEnabled = true, autoAdded = false,
            )
            "syncSelectedWorkspace" -> Unit
            else -> error(method.name)
        }
    } as SpacePicker
    /**
     * This is the one real repository behind all the use cases. It wraps the mock-server APIs, the
     * Room DAOs and the fake picker.
     */
    private val repository = WorkspaceMembersRepositoryImpl(
        apis.workspaceControllerApi, apis.inviteControllerApi, apis.authorizationEnvironmentControllerV2Api,
        apis.userControllerApi, db.getWorkspaceUserCrossRefDao(), environment, db.getWorkspaceDao(), spacePicker,
        unused(), unused(), unused(),
    )
    private val exceptions = rethrowingExceptionHandler()
    /**
     * The email and link use cases share this rule, which gets my role through
     * GetMyWorkspaceMemberRoleUseCase.
     */
    private val canInvite = CanInviteToWorkspaceUseCase(GetMyWorkspaceMemberRoleUseCase(environment, repository))
    private val byEmail = InviteToWorkspaceByEmailViewModel(InviteToWorkspaceByEmailsUseCase(repository, canInvite))
    /**
     * The AccountSpacesRepository proxy answers every method with an empty flow, so workspace
     * state from that source never emits. Generating and reading the link go through repository
     * instead.
     */
    private val byLink = InviteToWorkspaceByLinkViewModel(
        GetWorkspaceStateUseCase(
            Proxy.newProxyInstance(AccountSpacesRepository::class.java.classLoader, arrayOf(AccountSpacesRepository::class.java)) { _, _, _ ->
                emptyFlow<Nothing>()
            } as AccountSpacesRepository,
        ), GenerateNewWorkspaceInviteLinkUseCase(repository, canInvite),
        GetWorkspaceInviteLinkUseCase(environment, repository), environment, exceptions,
    )
    /**
     * Adding contacts checks the role through GetMyWorkspaceMemberRoleOnceUseCase rather than
     * canInvite, so both role paths are exercised.
     */
    private val contacts = InviteContactsToWorkspaceViewModel(
        GetWorkspaceMembersUseCase(repository),
        AddUsersToWorkspaceUseCase(repository, GetMyWorkspaceMemberRoleOnceUseCase(environment, GetWorkspaceMemberRoleUseCase(repository))),
        exceptions,
    )

    @After
    fun tearDown() {
        // The database is closed before the server shuts down. Neither is reused, because JUnit
        // builds a new instance for each test.
        db.close()
        server.shutdown()
    }

    /**
     * Saves user 7 as a user the account sees, along with the membership in workspace 8 at the
     * given role. The test calls it a second time with USER to demote the same user.
     */
    private suspend fun me(role: WorkspaceRoleDto) {
        db.getUserDao().save(UserDto(7, null, null, "Me", null, null, null, null, null, null, false, false, null, false, null, false, null, null))
        db.getAccountUserCrossRefDao().save(AccountUserCrossRefDto(7, 7, blocked = false, userBlockedMe = false))
        db.getWorkspaceUserCrossRefDao().save(listOf(WorkspaceUserCrossRefDto(8, 7, role)))
    }

    @Test
    fun `an admin invites by email and from contacts and renews the link, a plain user is refused`() = runBlocking {
        // The session for user 7 carries the tokens the API clients send. It must exist before the
        // first request.
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))
        // The workspace starts with invite code OLD1, so seeing NEW1 at the end shows that the
        // response was stored.
        db.getWorkspaceDao().save(WorkspaceDto(8, "Crew", null, null, "OLD1", deleted = false))
        me(WorkspaceRoleDto.ADMIN)

        // invite returns nothing the test checks. Its effect shows only as the first entry of the
        // request log.
        byEmail.invite(listOf("ann@example.com", "bob@example.com"))
        assertEquals(InviteContactsToWorkspaceUiModel.Invited, contacts.inviteContacts(listOf(UserId(20), UserId(21))))
        assertEquals(GenerateLinkUiModel.LinkGenerated, byLink.generateNewLink())
        // Three calls give three entries, in call order. The email and user id lists are sent as
        // given, and updateInviteLink goes out with an empty body.
        assertEquals(
            listOf(
                """/api/v1/invites/inviteToWorkspace {"emails":["ann@example.com","bob@example.com"]}""",
                """/api/v2/auth/addUsersToWorkspace {"userIds":[20,21]}""",
                "/api/v1/workspace/updateInviteLink ",
            ),
            requests,
        )
        // The repository copied the inviteCode from the updateInviteLink response into the
        // workspace row.
        assertEquals("NEW1", db.getWorkspaceDao().getWorkspaceOnce(8)?.inviteCode)

        // The database row and myRole are changed together, so whichever source a role check
        // reads, it finds USER.
        me(WorkspaceRoleDto.USER)
        myRole = WorkspaceMember.Role.USER
        // A refusal surfaces as IllegalStateException. The inner runBlocking is needed because
        // assertThrows takes a non-suspending block.
        assertThrows(IllegalStateException::class.java) { runBlocking { byEmail.invite(listOf("eve@example.com")) } }
        assertThrows(IllegalStateException::class.java) { runBlocking { contacts.inviteContacts(listOf(UserId(22))) } }
        // The count is still three, so both refusals happened before any request reached the
        // server.
        assertEquals(3, requests.size)
    }
}
