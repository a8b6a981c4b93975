/*
 * Wires the real AccountSpacesRepositoryImpl, an in-memory Room database, preference-backed
 * sessions and selection, and a MockWebServer into WorkspaceInviteWithAuthViewModel, with fakes
 * only for the invite lookup, search spaces, router and active environment. The invite fake turns
 * CODE<n> into workspace n. The single test resolves three invites in order, each depending on the
 * last: workspace 13 is joined and selected, then 12, already the account's, is fetched and added
 * to the selection, then 12, now selected, is just made active with no requests. Each step is
 * checked through the logged requests and router calls, the active environment, the database and
 * the stored selection.
 */
package com.selvevik.ui.intent.workspace.invite

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.environment.source.EnvironmentPreferences
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.space.AccountSpacesRepositoryImpl
import com.selvevik.data.space.SpacePicker
import com.selvevik.data.space.saver.WorkspaceSaverImpl
import com.selvevik.data.space.source.SelectedWorkspaceDataSourceImpl
import com.selvevik.data.space.source.SelectedWorkspacePreferences
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.AddWorkspacesToSelectedUseCase
import com.selvevik.domain.account.spaces.usecase.GetAllAvailableWorkspaceIdsForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetSelectedWorkspacesStateUseCase
import com.selvevik.domain.account.spaces.usecase.JoinToWorkspaceByInviteUseCase
import com.selvevik.domain.auth.AuthRepository
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.auth.entity.WorkspaceInvitation
import com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.unread.messages.model.UnreadMessages
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.SpacesForSearchRepository
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase
import com.selvevik.domain.search.usecase.SaveSpacesForSearchUseCase
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.ui.intent.workspace.invite.model.ResolveInviteResultUIModel
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A workspace invite link opened while signed in: a workspace not yet the account's is joined and
 * opened, one the account has is added to the selection, a selected one just becomes active.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceInviteWithAuthTest {

    /**
     * Server requests as path plus body, and router calls, in one ordered log.
     */
    private val events = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                // Encryption calls get an empty 204 and are left out of the log, so only workspace
                // requests are compared.
                if (path.contains("encryption")) return MockResponse().setResponseCode(204)
                // An empty body leaves a trailing space, as in the expected getAllWorkspaces
                // entry.
                events += "$path ${request.body.readUtf8()}"
                return MockResponse().setBody(
                    when {
                        // The account has home (-1) and Docs (12), but not 13.
                        path.endsWith("getAllWorkspaces") -> """{"availableWorkspaces":[${profile(-1, "Home")},${profile(12, "Docs")}]}"""
                        // Details are answered as Docs (12) whatever ids are asked for.
                        path.endsWith("getWorkspaces") -> """{"availableWorkspaces":[${profile(12, "Docs")}]}"""
                        else -> profile(13, "Crew")
                    }
                )
            }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * Closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * User 7 in globalspace 70, the account the repository and view model act for.
     */
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(70))
    /**
     * Client for user 7 on the default server, built over the same sessions source the repository
     * uses.
     */
    private val account = stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl())
        .getClient(AccountEnvironment(Server.Default, UserId(7)))
    /**
     * Selection stored per user in preferences; the picker and the assertions read it.
     */
    private val selected = SelectedWorkspaceDataSourceImpl(
        SelectedWorkspacePreferences(TestNetworkStack.preferences("selected_spaces.pref"), stack.moshi),
    )

    // The selected workspaces as the picker shows them, from the selection the repository keeps.
    private val spacePicker = fake<SpacePicker> { name, _ ->
        check(name == "pickSelectedWorkspacesState")
        // Each selected workspace is named W<id>, with role USER, no unread messages and its
        // stored deleted flag.
        selected.getWorkspaces(7).map { list ->
            list.map {
                WorkspaceState.Loaded(
                    Workspace.Loaded(WorkspaceId(it.spaceId), "W${it.spaceId}", null, null, it.deleted),
                    WorkspaceState.Membership.Value(WorkspaceMember.Role.USER), UnreadMessages(0, 0),
                    notificationsIsEnabled = true, autoAdded = false,
                )
            }
        }
    }
    private val repository = AccountSpacesRepositoryImpl(
        account.accountControllerApi, unused(), unused(), unused(), account.sessionControllerApi,
        db.getAccountWorkspaceCrossRefDao(), sessions, selected, environment, account.authorizationControllerV2Api,
        WorkspaceSaverImpl(db.getWorkspaceDao(), db.getWorkspaceUserCrossRefDao(), db.getAccountWorkspaceCrossRefDao(), db),
        UnreadMessagesInWorkspacesDataSource(), unused(), spacePicker, db.getWorkspaceDao(), unused(),
        EnvironmentPreferences(TestNetworkStack.preferences("environment")), unused(),
    )
    /**
     * Starts in globalspace 70 with no workspace; the environment fake reads and replaces it.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), null)
    /**
     * Only these two methods may be called; setActiveEnvironmentAsync replaces the field so each
     * switch is visible to the assertions.
     */
    private val environments = fake<EnvironmentRepository> { name, args ->
        when (name) {
            "getActiveEnvironment" -> active
            "setActiveEnvironmentAsync" -> active = args[0] as ActiveEnvironment
            else -> error(name)
        }
    }
    /**
     * Shared by the view model and both use cases, so every path switches workspace through the
     * same fake.
     */
    private val setWorkspace = SetWorkspaceInActiveEnvironmentUseCase(environments)
    /**
     * Accepts any search space call and does nothing.
     */
    private val search = fake<SpacesForSearchRepository> { _, _ -> }
    private val invites = fake<AuthRepository> { name, args ->
        check(name == "getWorkspaceInvitation")
        // The code is the second argument; CODE13 gives workspace 13 once the prefix is dropped.
        val code = args[1] as String
        GetWorkspaceInvitationResult.Success(WorkspaceInvitation(null, code, WorkspaceId(code.removePrefix("CODE").toLong()), null, "W"))
    }
    private val viewModel = WorkspaceInviteWithAuthViewModel(
        environment, GetWorkspaceInvitationUseCase(invites), setWorkspace,
        AddWorkspacesToSelectedUseCase(setWorkspace, AddSpaceForSearchUseCase(search), SaveSpacesForSearchUseCase(search), repository),
        JoinToWorkspaceByInviteUseCase(setWorkspace, repository), GetSelectedWorkspacesStateUseCase(repository),
        GetAllAvailableWorkspaceIdsForAccountUseCase(repository),
        rethrowingExceptionHandler(),
        fake<AppScreenRouter> { name, args -> events += "$name ${args.toList()}" },
    )

    @After
    fun tearDown() {
        // Closes the database, then stops the server.
        db.close()
        server.shutdown()
    }

    /**
     * JSON for one workspace, active with role USER.
     */
    private fun profile(id: Long, name: String) = """{"id":$id,"name":"$name","active":true,"userRole":"USER"}"""

    @Test
    fun `a new workspace is joined and opened, an available one selected, a selected one made active`() = runBlocking {
        // Stores user 7's session in the source the account client and repository were given,
        // before any request is made.
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))

        // 13 is not among the account's workspaces, so it is joined by invite.
        assertEquals(ResolveInviteResultUIModel.Success(WorkspaceId(13)), viewModel.resolveWorkspaceInvite("CODE13"))
        // List all, then join with the code, then open home on workspace 13.
        assertEquals(
            listOf(
                "/api/v1/account/getAllWorkspaces ",
                """/api/v2/auth/joinUserToWorkspaceByInvite {"inviteCode":"CODE13"}""",
                "openHome [WorkspaceId(value=13)]",
            ),
            events,
        )
        // The joined workspace is active, and 760 below shows its name from the join response,
        // Crew, was saved.
        assertEquals(WorkspaceId(13), active.workspaceId)
        assertEquals("Crew", db.getWorkspaceDao().getWorkspaceOnce(13)?.name)
        // The joined workspace is selected, so its screen finds it among the selected ones.
        assertEquals(listOf(13L), selected.getWorkspacesOnce(7).map { it.spaceId })

        events.clear()
        // 12 is the account's but not selected: no join and no openHome.
        assertEquals(ResolveInviteResultUIModel.Success(WorkspaceId(12)), viewModel.resolveWorkspaceInvite("CODE12"))
        // After listing, the details for 12 alone are fetched.
        assertEquals(
            listOf("/api/v1/account/getAllWorkspaces ", """/api/v1/account/getWorkspaces {"workspaceIds":[12]}"""),
            events,
        )
        assertEquals(WorkspaceId(12), active.workspaceId)
        // 12 is appended after 13 in the selection.
        assertEquals(listOf(13L, 12L), selected.getWorkspacesOnce(7).map { it.spaceId })

        events.clear()
        // Switches away first so that making 12 active again is visible.
        active = active.copy(workspaceId = WorkspaceId(13))
        assertEquals(ResolveInviteResultUIModel.Success(WorkspaceId(12)), viewModel.resolveWorkspaceInvite("CODE12"))
        // 12 is already selected, so nothing is requested and the router is not called.
        assertEquals(emptyList<String>(), events)
        assertEquals(WorkspaceId(12), active.workspaceId)
    }

    /**
     * Proxy fake: the answer gets the method name and the arguments, or an empty array when the
     * method has none, and a null answer is returned as Unit.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: Unit
        } as T
}
