/*
 * Runs the archive flows through the real AccountSpacesRepositoryImpl, with a mock server, Room,
 * preference-backed session and selected-workspace stores, and proxies for the picker, the
 * environment repository and search. The picker builds the workspace states from the selected
 * store, so what the repository marks deleted there feeds back into which workspace opens next.
 * The environments proxy keeps the active environment in the active field, where the test reads
 * which workspace was opened after each archive. calls gathers both HTTP requests and search
 * calls, so its final size shows that nothing else was sent.
 */
package com.selvevik.ui.workspace.remove

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.WorkspaceDto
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
import com.selvevik.data.space.dto.SelectedWorkspaceDto
import com.selvevik.data.space.source.SelectedWorkspaceDataSourceImpl
import com.selvevik.data.space.source.SelectedWorkspacePreferences
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.account.spaces.usecase.ArchiveWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.DeleteWorkspaceUseCase
import com.selvevik.domain.account.spaces.usecase.GetAvailableDeleteWorkspacesForAccountUseCase
import com.selvevik.domain.account.spaces.usecase.GetCanNextActiveWorkspaceUseCase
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
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.search.SpacesForSearchRepository
import com.selvevik.domain.search.usecase.RemoveSpacesForSearchUseCase
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.ui.workspaces.menu.ManageWorkspaceViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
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
 * Archiving the open workspace, then several from the list: the server archives them, they stay
 * selected marked deleted, and the next workspace by name opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceArchiveTest {

    /**
     * Holds HTTP requests as "path body" and search repository calls as "name firstArgument", in
     * one shared order.
     */
    private val calls = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Encryption calls get a 204 and are not recorded.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().also { calls += "${request.path} ${request.body.readUtf8()}" }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(8))
    /**
     * Two clients for user 7: one bound to workspace 8, and one to the account as a whole.
     */
    private val spaceApis = stack.environmentClients(sessions, AuthSessionExpiredDataSourceImpl()).getClient(environment)
    private val accountApis = stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl())
        .getClient(AccountEnvironment(Server.Default, UserId(7)))
    /**
     * The selection store has its own preference file. The repository writes to it and the picker
     * proxy reads it, so both see the same marks.
     */
    private val selected = SelectedWorkspaceDataSourceImpl(
        SelectedWorkspacePreferences(TestNetworkStack.preferences("selected_spaces.pref"), stack.moshi),
    )
    /**
     * Four workspaces whose names do not follow their ids. Archiving 8 opens 9, and archiving 9
     * and 10 then opens 11, the only one left undeleted.
     */
    private val names = mapOf(8L to "Crew", 9L to "Docs", 10L to "Zeta", 11L to "Alpha")

    // The selected workspaces as the picker shows them, from the selection the repository marks.
    private val spacePicker = fake<SpacePicker> { name, _ ->
        check(name == "pickSelectedWorkspacesState")
        // getValue throws if the store holds a workspace id missing from names.
        selected.getWorkspaces(7).map { list ->
            list.map {
                // The deleted mark comes straight from the selected store, so archived workspaces
                // reach the next-workspace choice as deleted.
                WorkspaceState.Loaded(
                    Workspace.Loaded(WorkspaceId(it.spaceId), names.getValue(it.spaceId), null, null, it.deleted),
                    WorkspaceState.Membership.Value(WorkspaceMember.Role.OWNER), UnreadMessages(0, 0),
                    notificationsIsEnabled = true, autoAdded = false,
                )
            }
        }
    }
    private val repository = AccountSpacesRepositoryImpl(
        accountApis.accountControllerApi, spaceApis.workspaceControllerApi, spaceApis.workspaceSpaceControllerV2Api,
        accountApis.workspaceControllerV2Api, accountApis.sessionControllerApi, db.getAccountWorkspaceCrossRefDao(),
        sessions, selected, environment, unused(), unused(), UnreadMessagesInWorkspacesDataSource(), unused(),
        spacePicker, db.getWorkspaceDao(), unused(), EnvironmentPreferences(TestNetworkStack.preferences("environment")),
        unused(),
    )
    /**
     * Starts in workspace 8 within globalspace 70. setActiveEnvironmentAsync replaces it.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), WorkspaceId(8))
    /**
     * Reads return the current field and writes store the first argument. Any other method fails
     * with its name.
     */
    private val environments = fake<EnvironmentRepository> { name, args ->
        when (name) {
            "getActiveEnvironment" -> active
            "setActiveEnvironmentAsync" -> active = args[0] as ActiveEnvironment
            else -> error(name)
        }
    }
    private val setWorkspace = SetWorkspaceInActiveEnvironmentUseCase(environments)
    private val nextWorkspace = GetCanNextActiveWorkspaceUseCase(repository, environments)
    /**
     * One archive use case serves both view models, so both archive paths switch workspaces the
     * same way.
     */
    private val archive = ArchiveWorkspaceUseCase(repository, nextWorkspace, setWorkspace, environments)
    /**
     * Every call is recorded with its first argument.
     */
    private val search = fake<SpacesForSearchRepository> { name, args -> calls += "$name ${args[0]}" }
    private val exceptions = rethrowingExceptionHandler()

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun `archived workspaces are marked deleted and the next one by name opens, a lost connection changes nothing`() = runBlocking {
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))
        // All four start as rows that are not deleted.
        names.forEach { (id, name) -> db.getWorkspaceDao().save(WorkspaceDto(id, name, null, null, null, deleted = false)) }
        // All four are selected for user 7, so each appears in the picker's states.
        selected.addWorkspaces(names.keys.map { SelectedWorkspaceDto(7, it) })
        val manage = ManageWorkspaceViewModel(
            environment, archive, DeleteWorkspaceUseCase(repository, nextWorkspace, setWorkspace, RemoveSpacesForSearchUseCase(search)),
            GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { _, _ -> flowOf(true) }),
        )
        val list = WorkspaceListDeleteViewModel(environment, GetAvailableDeleteWorkspacesForAccountUseCase(repository), archive, exceptions)

        // Archives the open workspace 8.
        assertEquals(DeleteWorkspaceResult.SUCCESS, manage.archiveWorkspace())
        // The active environment moved on to 9.
        assertEquals(WorkspaceId(9), active.workspaceId)
        // Both selected workspaces are sent together when the list archives.
        list.workspaceSelect(WorkspaceId(9))
        list.workspaceSelect(WorkspaceId(10))
        // The two ids go out in one archiveMultiple request.
        assertEquals(DeleteWorkspaceResult.SUCCESS, list.archiveWorkspaces())
        // Workspace 11 is opened after 9 was archived out from under the active environment.
        assertEquals(WorkspaceId(11), active.workspaceId)

        // Exactly two requests and no search calls, so archiving did not touch search.
        assertEquals(
            listOf(
                """/api/v2/workspace/archive {"workspaceId":8}""",
                """/api/v2/workspace/archiveMultiple {"workspaceIds":[9,10]}""",
            ),
            calls,
        )
        // The archived workspaces remain in the selection, marked deleted rather than removed.
        assertEquals(listOf(8L, 9L, 10L), selected.getWorkspacesOnce(7).filter { it.deleted }.map { it.spaceId })
        // The Room row is marked deleted as well.
        assertEquals(true, db.getWorkspaceDao().getWorkspaceOnce(10)?.deleted)

        // Later requests cannot connect. tearDown shuts the server down a second time.
        server.shutdown()
        // A failed delete maps to CONNECTION_PROBLEM. The active workspace and the recorded calls
        // stay as they were.
        assertEquals(DeleteWorkspaceResult.CONNECTION_PROBLEM, manage.deleteWorkspace())
        assertEquals(WorkspaceId(11), active.workspaceId)
        assertEquals(2, calls.size)
    }

    /**
     * Null answers become Unit, and a call with no arguments gets an empty array instead of null.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray()) ?: Unit
        } as T
}
