/*
 * Creates a workspace through the view model with real account network clients, Room and
 * preference stores, and a MockWebServer that answers every non-encryption request with the same
 * workspace 12 body. The environment repository, search repository and dialog router are proxies
 * that either record into calls or keep the active environment in a variable, so order and state
 * can be read afterwards. The test first checks a successful creation: the server request, the
 * dialog order, the stored workspace, the selection and the active environment. It then shuts the
 * server down and checks that a failure only shows and closes progress and reports the exception.
 */
package com.selvevik.ui.workspace.create

import android.app.Application
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.environment.source.EnvironmentPreferences
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.space.AccountSpacesRepositoryImpl
import com.selvevik.data.space.saver.WorkspaceSaverImpl
import com.selvevik.data.space.source.SelectedWorkspaceDataSourceImpl
import com.selvevik.data.space.source.SelectedWorkspacePreferences
import com.selvevik.domain.account.spaces.usecase.CreateNewWorkspaceUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.SetWorkspaceInActiveEnvironmentUseCase
import com.selvevik.domain.search.SpacesForSearchRepository
import com.selvevik.domain.search.usecase.AddSpaceForSearchUseCase
import com.selvevik.ui.edit.image.None
import com.selvevik.ui.navigation.router.DialogRouter
import io.reactivex.Completable
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Proxy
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

/** Creating a workspace: the server makes it, it is stored and selected, made active and searchable. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceCreateTest {

    /**
     * Server requests and proxy calls both append here, so one assertion checks their combined
     * order.
     */
    private val calls = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Encryption requests get an empty 204 and are not recorded; every other request gets
            // workspace 12 named Crew with role OWNER, and its path and body are recorded.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().setBody("""{"id":12,"name":"Crew","active":true,"userRole":"OWNER"}""")
                    .also { calls += "${request.path} ${request.body.readUtf8()}" }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * In memory, so each test instance starts with empty tables; closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * Clients for account 7 on the default server; the test stores account 7's session before any
     * request.
     */
    private val account = stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl())
        .getClient(AccountEnvironment(Server.Default, UserId(7)))
    private val selected = SelectedWorkspaceDataSourceImpl(
        SelectedWorkspacePreferences(TestNetworkStack.preferences("selected_spaces.pref"), stack.moshi),
    )
    /**
     * Only the dependencies the create path reaches are real; unused() fills the rest.
     */
    private val repository = AccountSpacesRepositoryImpl(
        account.accountControllerApi, unused(), unused(), unused(), account.sessionControllerApi,
        db.getAccountWorkspaceCrossRefDao(), sessions, selected, Environment(Server.Default, UserId(7), GlobalspaceId(70)),
        account.authorizationControllerV2Api,
        WorkspaceSaverImpl(db.getWorkspaceDao(), db.getWorkspaceUserCrossRefDao(), db.getAccountWorkspaceCrossRefDao(), db),
        UnreadMessagesInWorkspacesDataSource(), unused(), unused(), db.getWorkspaceDao(), unused(),
        EnvironmentPreferences(TestNetworkStack.preferences("environment")), unused(),
    )
    /**
     * Starts without a workspace; only setActiveEnvironment changes it.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), null)
    private val environments = fake<EnvironmentRepository> { name, args ->
        when (name) {
            "getActiveEnvironment" -> active
            "setActiveEnvironment" -> Completable.fromAction { active = args[0] as ActiveEnvironment }
            else -> error(name)
        }
    }
    private val viewModel = WorkspaceCreateViewModel(
        CreateNewWorkspaceUseCase(
            SetWorkspaceInActiveEnvironmentUseCase(environments),
            AddSpaceForSearchUseCase(fake<SpacesForSearchRepository> { name, args -> calls += "$name ${args[0]}"; Unit }),
            repository,
        ),
        fake<DialogRouter> { name, _ -> calls += name; Unit },
        object : ExceptionHandler {
            // Records the exception's simple class name instead of handling it.
            override fun handleException(throwable: Throwable) {
                calls += "handleException ${throwable.javaClass.simpleName}"
            }
        },
    )

    @After
    fun tearDown() {
        // Undoes the scheduler override set in the test.
        RxAndroidPlugins.reset()
        db.close()
        server.shutdown()
    }

    @Test
    fun `a created workspace is saved, selected and made active, a failure changes nothing`() = runBlocking {
        // Main-thread work runs on the calling thread, so blockingGet does not wait on a looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // A stored session for account 7 lets the account client make its requests.
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))

        assertEquals(CreateWorkspaceUiModel.WorkspaceCreated, viewModel.createWorkspace("Crew", "Our crew", None).blockingGet())
        // Progress opens before the request, search is told of the new id after it, and progress
        // closes last.
        assertEquals(
            listOf(
                "showProgressDialog",
                """/api/v2/auth/createWorkspace {"workspace":{"name":"Crew","description":"Our crew"}}""",
                "addSpace WorkspaceId(value=12)",
                "closeDialog",
            ),
            calls,
        )
        // The server's answer is saved, selected for account 7 and made active.
        assertEquals("Crew", db.getWorkspaceDao().getWorkspaceOnce(12)?.name)
        assertEquals(listOf(12L), selected.getWorkspacesOnce(7).map { it.spaceId })
        assertEquals(WorkspaceId(12), active.workspaceId)

        // Reset so that a null afterwards shows the failed run set nothing.
        active = active.copy(workspaceId = null)
        calls.clear()
        // With the server gone, the request fails to connect.
        server.shutdown()
        assertEquals(CreateWorkspaceUiModel.UnknownError, viewModel.createWorkspace("Crew", "", None).blockingGet())
        // Only the progress pair and the exception are recorded: no request reached the server and
        // no addSpace was made.
        assertEquals(listOf("showProgressDialog", "closeDialog", "handleException ConnectException"), calls)
        assertEquals(null, active.workspaceId)
    }

    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
