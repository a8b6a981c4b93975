/*
 * Updates the name and description of workspace 8 through the edit view model, with a real
 * workspace network client, Room, preferences and a MockWebServer. The server records the path,
 * WorkspaceId header and body of non-encryption requests and answers with the renamed workspace.
 * The test checks the success result, the request and the stored row. It then shuts the server
 * down and checks that a connection problem is returned and the row is kept.
 */
package com.selvevik.ui.workspace.edit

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
import com.selvevik.domain.account.spaces.entity.UpdateWorkspaceResult
import com.selvevik.domain.account.spaces.usecase.GetWorkspaceStateUseCase
import com.selvevik.domain.account.spaces.usecase.UpdateWorkspaceUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.edit.image.None
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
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

/** Editing the open workspace: the server takes the new name and description, the stored workspace follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditWorkspaceTest {

    /**
     * One entry per recorded request; encryption requests are left out.
     */
    private val calls = mutableListOf<String>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Encryption paths get an empty 204; every other request gets workspace 8 as Crew 2
            // with description Renamed, and its path, WorkspaceId header and body are recorded.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().setBody("""{"id":8,"name":"Crew 2","description":"Renamed"}""")
                    .also { calls += "${request.path} ${request.getHeader("WorkspaceId")} ${request.body.readUtf8()}" }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * Account 7 with workspace 8 open; the client and the view model both use it, so requests
     * carry workspace 8.
     */
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(8))
    private val workspaceApi = stack.environmentClients(sessions, AuthSessionExpiredDataSourceImpl())
        .getClient(environment).workspaceControllerApi
    /**
     * Every SpacePicker method returns an empty flow.
     */
    private val spacePicker = Proxy.newProxyInstance(SpacePicker::class.java.classLoader, arrayOf(SpacePicker::class.java)) { _, _, _ ->
        emptyFlow<Nothing>()
    } as SpacePicker
    /**
     * Real dependencies are only those the state and update use cases reach; unused() fills the
     * rest.
     */
    private val repository = AccountSpacesRepositoryImpl(
        unused(), workspaceApi, unused(), unused(), unused(), db.getAccountWorkspaceCrossRefDao(), sessions, unused(),
        environment, unused(), unused(), UnreadMessagesInWorkspacesDataSource(), unused(), spacePicker,
        db.getWorkspaceDao(), unused(), EnvironmentPreferences(TestNetworkStack.preferences("environment")), unused(),
    )
    private val viewModel = EditWorkspaceViewModel(
        environment,
        rethrowingExceptionHandler(),
        GetWorkspaceStateUseCase(repository),
        UpdateWorkspaceUseCase(repository),
    )

    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    @Test
    fun `the edit reaches the workspace's own server and the stored workspace, a lost connection is told`() = runBlocking {
        // A stored session for account 7 lets the client send its request.
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))
        // Seeds workspace 8 so that there is a stored row for the update to change.
        db.getWorkspaceDao().save(WorkspaceDto(8, "Crew", "Old", null, null, deleted = false))

        assertEquals(UpdateWorkspaceResult.SUCCESS, viewModel.updateWorkspace("Crew 2", "Renamed", None))
        // Exactly one recorded request: the update path, header 8 and a body with the new name and
        // description.
        assertEquals(listOf("""/api/v1/workspace/update 8 {"name":"Crew 2","description":"Renamed"}"""), calls)
        // The whole row now holds the new name and description, with the other fields unchanged.
        assertEquals(WorkspaceDto(8, "Crew 2", "Renamed", null, null, deleted = false), db.getWorkspaceDao().getWorkspaceOnce(8))

        // With the server gone, the request cannot connect.
        server.shutdown()
        // The failure comes back as CONNECTION_PROBLEM rather than being thrown, and the stored
        // name stays at the last successful value.
        assertEquals(UpdateWorkspaceResult.CONNECTION_PROBLEM, viewModel.updateWorkspace("Crew 3", "", None))
        assertEquals("Crew 2", db.getWorkspaceDao().getWorkspaceOnce(8)?.name)
    }
}
