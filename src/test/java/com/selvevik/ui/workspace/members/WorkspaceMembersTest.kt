/*
 * Drives WorkspaceMembersViewModel as the owner, user 7, against a mock server and Room. It checks
 * the can-rules for each member, the requests for promoting, demoting and removing, and the
 * refusal to act on oneself. Requests land in a blocking queue. The test waits for the makeAdmin
 * and revokeAdmin requests with nextRequest, which idles the Robolectric main looper between timed
 * polls, while a plain poll suffices after removeWorkspaceMember. setUp installs a test main
 * dispatcher and an app-scope exception handler that writes failures into the same queue, so an
 * error from those two calls appears where the request was expected. tearDown undoes both.
 */
package com.selvevik.ui.workspace.members

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.selvevik.common.di.ScopeName
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.AccountUserCrossRefDto
import com.selvevik.data.db.app.dto.UserDto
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
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.rule.CanInviteToWorkspaceUseCase
import com.selvevik.domain.workspace.members.rule.CanMakeWorkspaceAdminUseCase
import com.selvevik.domain.workspace.members.rule.CanRemoveWorkspaceMemberUseCase
import com.selvevik.domain.workspace.members.rule.CanRevokeWorkspaceAdminUseCase
import com.selvevik.domain.workspace.members.usecase.GetMyWorkspaceMemberRoleUseCase
import com.selvevik.domain.workspace.members.usecase.GetWorkspaceMembersUseCase
import com.selvevik.domain.workspace.members.usecase.MakeWorkspaceAdminUseCase
import com.selvevik.domain.workspace.members.usecase.RemoveWorkspaceMemberUseCase
import com.selvevik.domain.workspace.members.usecase.RevokeWorkspaceAdminUseCase
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** An owner makes a user admin, revokes an admin and removes a member; the rules refuse the rest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceMembersTest {

    /**
     * A thread-safe queue, because the server's dispatcher thread adds to it while the test thread
     * polls with a timeout.
     */
    private val requests = LinkedBlockingQueue<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Encryption calls get a 204 and stay out of the queue. Every other request is queued
            // as "path body".
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().also { requests += "${request.path} ${request.body.readUtf8()}" }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * The in-memory database holds the member rows that the repository and rules read.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * User 7 in workspace 8. The rules use the user id to tell "myself" apart from other members.
     */
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(8))
    private val apis = stack.environmentClients(sessions, AuthSessionExpiredDataSourceImpl()).getClient(environment)

    // My own role comes from the workspace's state.
    private val spacePicker = fake<SpacePicker> { name ->
        check(name == "pickSelectedWorkspaceStateOnce")
        // The owner role is fixed. Any picker method other than pickSelectedWorkspaceStateOnce
        // fails the check with IllegalStateException.
        WorkspaceState.Loaded(
            Workspace.Loaded(WorkspaceId(8), "Crew", null, null, false),
            WorkspaceState.Membership.Value(WorkspaceMember.Role.OWNER), UnreadMessages(0, 0),
            notificationsIsEnabled = true, autoAdded = false,
        )
    }
    /**
     * The repository is built from the workspace and user APIs, the Room DAOs and the fake picker.
     */
    private val repository = WorkspaceMembersRepositoryImpl(
        apis.workspaceControllerApi, unused(), unused(), apis.userControllerApi, db.getWorkspaceUserCrossRefDao(),
        environment, db.getWorkspaceDao(), spacePicker, unused(), unused(), unused(),
    )
    /**
     * Every method returns flowOf(true), so any flag that canRemove asks for reads as on.
     */
    private val flags = fake<FeatureFlagRepository> { flowOf(true) }
    /**
     * The view model gets these same rule instances both inside its use cases and directly. Its
     * can-checks therefore match what the actions enforce.
     */
    private val canMakeAdmin = CanMakeWorkspaceAdminUseCase(environment, repository)
    private val canRevokeAdmin = CanRevokeWorkspaceAdminUseCase(environment, repository)
    private val canRemove = CanRemoveWorkspaceMemberUseCase(environment, flags, repository)
    private val viewModel = WorkspaceMembersViewModel(
        rethrowingExceptionHandler(),
        environment, unused(), GetWorkspaceMembersUseCase(repository), GetWorkspaceStateUseCase(unused()),
        MakeWorkspaceAdminUseCase(repository, canMakeAdmin), RevokeWorkspaceAdminUseCase(repository, canRevokeAdmin),
        RemoveWorkspaceMemberUseCase(repository, canRemove),
        CanInviteToWorkspaceUseCase(GetMyWorkspaceMemberRoleUseCase(environment, repository)),
        canMakeAdmin, canRemove, canRevokeAdmin,
    )

    @Before
    fun setUp() {
        // Coroutines launched on Main start at once on the calling thread and run until their
        // first suspension.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // makeAdmin and revokeAdmin report failures to ExceptionHandlers.default, taken from the app scope.
        KTP.openScope(ScopeName.AppScope)
            .installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> requests += "$e" }) })
    }

    @After
    fun tearDown() {
        // The app scope is closed so the handler bound in setUp does not reach the next test.
        KTP.closeScope(ScopeName.AppScope)
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    /**
     * Saves a named user that account 7 sees, with a membership in workspace 8 at the given role.
     */
    private suspend fun member(id: Long, role: WorkspaceRoleDto) {
        db.getUserDao().save(UserDto(id, null, null, "User $id", null, null, null, null, null, null, false, false, null, false, null, false, null, null))
        db.getAccountUserCrossRefDao().save(AccountUserCrossRefDto(7, id, blocked = false, userBlockedMe = false))
        db.getWorkspaceUserCrossRefDao().save(listOf(WorkspaceUserCrossRefDto(8, id, role)))
    }

    @Test
    fun `an owner promotes a user, demotes an admin and removes a member, never acting on himself`() = runBlocking {
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))
        // User 20 is a plain user and 21 an admin. No membership row is saved for user 7, whose
        // OWNER role comes from the picker.
        member(20, WorkspaceRoleDto.USER)
        member(21, WorkspaceRoleDto.ADMIN)

        // Only 20 can be promoted. 21 is already an admin, and 7 is the owner himself.
        assertEquals(listOf(true, false, false), listOf(20L, 21L, 7L).map { viewModel.canMakeAdmin(UserId(it)) })
        // Only the admin 21 can be demoted.
        assertEquals(listOf(false, true), listOf(20L, 21L).map { viewModel.canRevokeAdmin(UserId(it)) })
        // Both other members can be removed, but the owner cannot remove himself.
        assertEquals(listOf(true, true, false), listOf(20L, 21L, 7L).map { viewModel.canRemoveWorkspaceMember(UserId(it)) })

        viewModel.makeAdmin(UserId(20))
        // Promoting sends an updateWorkspaceRole request with role ADMIN for user 20.
        assertEquals("""/api/v1/users/updateWorkspaceRole {"userId":20,"workspaceRole":"ADMIN"}""", nextRequest())
        viewModel.revokeAdmin(UserId(21))
        // Demoting sends the same endpoint with role USER.
        assertEquals("""/api/v1/users/updateWorkspaceRole {"userId":21,"workspaceRole":"USER"}""", nextRequest())
        viewModel.removeWorkspaceMember(UserId(21))
        // A plain poll with no wait: the request is already queued by the time the suspending call
        // returns.
        assertEquals("""/api/v1/users/deleteUser {"userId":21}""", requests.poll())

        // Removing oneself throws before anything is sent. The null poll that follows confirms the
        // queue is empty.
        assertThrows(IllegalStateException::class.java) { runBlocking { viewModel.removeWorkspaceMember(UserId(7)) } }
        assertEquals(null, requests.poll())
    }

    /**
     * Runs up to 400 rounds, each idling the main looper and then waiting 25 ms, so it gives up
     * after about ten seconds and returns null.
     */
    private fun nextRequest(): String? {
        repeat(400) {
            // Idling runs the tasks queued on the main looper, which lets the view model's work
            // there run before the queue is polled.
            shadowOf(Looper.getMainLooper()).idle()
            requests.poll(25, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return null
    }

    /**
     * The fake answers by method name alone and ignores the arguments.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T
}
