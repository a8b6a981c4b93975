/*
 * Runs the workspace mute and unmute use cases against a real AccountSpacesRepositoryImpl. The
 * repository is wired to an in-memory Room database and a MockWebServer, so both the HTTP request
 * sent and the stored account–workspace flag can be checked after each call. The test seeds a
 * session, a workspace and the account's link to it, then disables and enables notifications,
 * asserting the flag after each step and the two request bodies in order. It then stops the server
 * and checks that a failing disable reports an error and leaves the stored flag as the last
 * successful call set it.
 */
package com.selvevik.ui.workspaces.menu

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.app.dto.AccountWorkspaceCrossRefDto
import com.selvevik.data.db.app.dto.WorkspaceDto
import com.selvevik.data.db.app.dto.WorkspaceRoleDto
import com.selvevik.data.environment.source.EnvironmentPreferences
import com.selvevik.data.environment.unread.messages.UnreadMessagesInWorkspacesDataSource
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.data.space.AccountSpacesRepositoryImpl
import com.selvevik.domain.account.spaces.usecase.DisableWorkspaceNotificationsUseCase
import com.selvevik.domain.account.spaces.usecase.EnableWorkspaceNotificationsUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.AccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The workspace menu's mute / unmute: the server is told, then the workspace's local flag follows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceNotificationsTest {

    /**
     * Every recorded request except encryption ones, as its path, a space and its UTF-8 body, in
     * arrival order. The final assertion compares the whole list, so any extra server call fails
     * the test.
     */
    private val requests = mutableListOf<String>()
    /**
     * Started during construction so that server.url() has a port when the stack field below is
     * built from it; field order matters here.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // No encryption key on offer: bodies travel in the clear.
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().also { requests += "${request.path} ${request.body.readUtf8()}" }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * Room rejects queries on the main thread unless allowed, and Robolectric runs the test body
     * and the DAO reads in enabled() on that thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java)
        .allowMainThreadQueries().build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * The client and the repository share this session store, which the test fills with account
     * 7's tokens before any call.
     */
    private val account = stack.accountClients(sessions, AuthSessionExpiredDataSourceImpl())
        .getClient(AccountEnvironment(Server.Default, UserId(7)))
    /**
     * The Environment names account 7 and workspace 8, the same ids the test seeds and the same
     * account enabled() queries.
     */
    private val repository = AccountSpacesRepositoryImpl(
        account.accountControllerApi, unused(), unused(), unused(), account.sessionControllerApi,
        db.getAccountWorkspaceCrossRefDao(), sessions, unused(), Environment(Server.Default, UserId(7), WorkspaceId(8)),
        unused(), unused(), UnreadMessagesInWorkspacesDataSource(), unused(), unused(), db.getWorkspaceDao(), unused(),
        EnvironmentPreferences(TestNetworkStack.preferences("environment")), unused(),
    )

    /**
     * Runs after each test, even when an assertion fails, so the database and the server port are
     * released.
     */
    @After
    fun tearDown() {
        db.close()
        server.shutdown()
    }

    /**
     * Takes the first emission of account 7's workspace links and expects exactly one, so single()
     * throws if the seed is missing or duplicated.
     */
    private suspend fun enabled() = db.getAccountWorkspaceCrossRefDao().getWithWorkspace(7).first()
        .single().workspaceAccountCrossRef.notificationsIsEnabled

    @Test
    fun `muting and unmuting reach the server before the local flag, a lost connection keeps it`() = runBlocking {
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))
        // Seeds workspace 8 and account 7's link to it; enabled() reads the flag back from that
        // link.
        db.getWorkspaceDao().save(WorkspaceDto(8, "Team", null, null, null, deleted = false))
        db.getAccountWorkspaceCrossRefDao().save(AccountWorkspaceCrossRefDto(7, 8, WorkspaceRoleDto.USER, false, true))

        // blockingAwait returns only after the use case completes, so the flag read right after
        // must already show the change.
        DisableWorkspaceNotificationsUseCase(repository)(WorkspaceId(8)).blockingAwait()
        assertEquals(false, enabled())
        EnableWorkspaceNotificationsUseCase(repository)(WorkspaceId(8)).blockingAwait()
        assertEquals(true, enabled())
        // Exactly one OFF then one ON request, each carrying workspace id 8 in its JSON body.
        // Encryption calls get 204 from the dispatcher and are kept out of this list.
        assertEquals(
            listOf(
                """/api/v1/session/updateNotification {"workspaceId":8,"notificationType":"OFF"}""",
                """/api/v1/session/updateNotification {"workspaceId":8,"notificationType":"ON"}""",
            ),
            requests,
        )

        // With the server stopped, the next request cannot reach it. assertNotNull expects the
        // disable to come back with an error instead of completing. The flag is still true from
        // the previous enable, so the local write must not happen when the server call fails.
        server.shutdown()
        assertNotNull(DisableWorkspaceNotificationsUseCase(repository)(WorkspaceId(8)).blockingGet())
        assertEquals(true, enabled())
    }
}
