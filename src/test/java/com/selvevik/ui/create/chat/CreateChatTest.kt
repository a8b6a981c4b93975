/*
 * Runs group creation against a real EnvironmentChatsRepositoryImpl. The repository is built over
 * an in-memory Room database and a MockWebServer reached through TestNetworkStack. Routers,
 * pickers and feature flags are reflection proxies made by recorder, which append each call to
 * events. The server's dispatcher appends each request path and body to the same list. The result
 * is one ordered list of UI navigation and HTTP traffic, and each test asserts on it. tearDown
 * closes the app scope opened by the workspace test, the database and the server.
 */
package com.selvevik.ui.create.chat

import android.app.Application
import android.os.Looper
import androidx.room.Room
import com.selvevik.common.di.ScopeName
import com.selvevik.data.chats.EnvironmentChatsRepositoryImpl
import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.AuthSessionExpiredDataSourceImpl
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase
import com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase
import com.selvevik.domain.environment.chats.usecase.GetAvailableChatsUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.ui.create.workspace.chat.CreateWorkspaceChatViewModel
import com.selvevik.ui.edit.image.None
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.navigation.router.nested.NestedScreenRouter
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.flowOf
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Creating a group in Home: the draft opens member selection, then the server creates the group
 * with the chosen members and the new chat opens; a failure keeps the sheet open. In a workspace, a
 * second Next while the first creation runs makes no second chat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreateChatTest {

    // Written by the server's thread too, so copy-on-write lets a running test count it.
    private val events = CopyOnWriteArrayList<String>()
    /**
     * Requests whose path contains "encryption" get a 204 and are not recorded. Every other
     * request gets a reply with group id 900 and owner 7, and its path and body are recorded.
     */
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.contains("encryption")) MockResponse().setResponseCode(204)
                else MockResponse().setBody("""{"groupId":900,"ownerId":7}""")
                    .also { events += "${request.path} ${request.body.readUtf8()}" }
        }
        // The server is started inside apply, so its URL exists when the stack below is built.
        start()
    }
    /**
     * All API clients point at the mock server's root.
     */
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * A fresh in-memory database per test instance, closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions.pref"), stack.moshi))
    /**
     * User 7 in space 70 matches the session each test adds before it creates a chat.
     */
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(70))
    private val apis = stack.environmentClients(sessions, AuthSessionExpiredDataSourceImpl()).getClient(environment)
    /**
     * Passed to ChatLoader and the workspace view model, so coroutine failures there are rethrown
     * rather than lost.
     */
    private val exceptions = rethrowingExceptionHandler()

    // The new group's chat state as the picker finds it.
    private val chatsPicker = recorder<ChatsPicker> { ChatStateId(55) }
    /**
     * The group and workspace APIs, the DAOs, a ChatLoader and the recording picker are filled in.
     * The eight trailing dependencies are given as unused().
     */
    private val repository = EnvironmentChatsRepositoryImpl(
        environment, db.chatStateDao, apis.groupControllerApi, apis.workspaceControllerApi, db.groupDao, db.channelDao,
        db.publicGroupDao, ChatLoader(environment, db.groupDao, apis.groupControllerApi, db.chatStateDao, exceptions, db.channelDao),
        chatsPicker, unused(), unused(), unused(), unused(), unused(), unused(), unused(), unused(),
    )
    /**
     * Every feature flag reads as enabled. The dialog, app and nested routers only record their
     * calls.
     */
    private val viewModel = CreateChatViewModel(
        CreateGroupUseCase(repository), CreateChannelUseCase(repository),
        GetFeatureEnabledUseCase(recorder<FeatureFlagRepository> { flowOf(true) }),
        recorder<DialogRouter>(), recorder<AppScreenRouter>(), recorder<NestedScreenRouter>(),
    )

    @After
    fun tearDown() {
        // Closes the app scope the workspace test opens, so its bindings do not leak into the next
        // test.
        KTP.closeScope(ScopeName.AppScope)
        db.close()
        server.shutdown()
    }

    @Test
    fun `a group is created with the chosen members and opens, a failure closes only the progress`() = runBlocking {
        // The session must exist before any request, or the API clients have no token to send.
        sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70))

        // createGroup only keeps the draft and routes to member selection. Its arguments vary, so
        // only the method name is compared.
        viewModel.createGroup("Team", "Our team", None, isPublic = false, availableNewComments = true)
        assertEquals("openSelectMembers", events.single().substringBefore(' '))
        // Cleared so the next list holds only what the creation itself does.
        events.clear()
        viewModel.createAndOpenChat(listOf(UserId(20), UserId(21)))
        // The expected order: the progress dialog, then the createGroup request with members 20
        // and 21 and visible false from isPublic = false, then the picker asked for the server's
        // group 900, then the dialog and the sheet closed, and the chat the picker returned, 55,
        // opened.
        assertEquals(
            listOf(
                "showProgressDialog [false]",
                "/api/v1/groups/createGroup " +
                    """{"name":"Team","groupType":"GROUP","visible":false,"description":"Our team","participantIds":[20,21],""" +
                    """"channelOptions":{"showParticipantsCount":true,"commentsEnabled":true,"reactionsEnabled":true}}""",
                "pickChatStateId [GroupId(value=900)]",
                "closeDialog",
                "closeCreateChat",
                "openChat [ChatStateId(value=55)]",
            ),
            events,
        )

        events.clear()
        // With the server down, the next request cannot connect.
        server.shutdown()
        // The failure is rethrown out of createAndOpenChat instead of being swallowed.
        assertThrows(Exception::class.java) { runBlocking { viewModel.createAndOpenChat(listOf(UserId(20))) } }
        // Only the progress dialog is shown and closed again. The sheet stays and no chat opens.
        assertEquals(listOf("showProgressDialog [false]", "closeDialog"), events)
    }

    @Test
    fun `in a workspace, a second Next while the chat is being created creates no second chat`() {
        // This test body is not suspending, so adding the session runs in its own runBlocking.
        runBlocking { sessions.addSession(SessionDto(true, null, null, 7, "token-7", "refresh-7", false, false, 70)) }
        // The workspace's creation reports failures to ExceptionHandlers.default, taken from the app scope.
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> throw e }) })
        // A workspace environment, 80, whose available-chats source is empty. Creation goes
        // through the same repository and mock server as in the Home test.
        val workspaceChats = CreateWorkspaceChatViewModel(
            GetAvailableChatsUseCase(Environment(Server.Default, UserId(7), WorkspaceId(80)), recorder<EnvironmentChatsRepository> { flowOf(listOf<Any>()) }),
            exceptions,
            GetChatStateIdUseCase(recorder()), recorder(), recorder(), recorder(),
            CreateGroupUseCase(repository), CreateChannelUseCase(repository),
            GetFeatureEnabledUseCase(recorder<FeatureFlagRepository> { flowOf(true) }),
        )
        // Stores the draft before the two Next presses.
        workspaceChats.createGroup("Team", null, None, isPublic = false, availableNewComments = true)
        // Two presses back to back, without waiting for the first creation to finish.
        workspaceChats.createAndOpenChat(listOf(UserId(20)))
        workspaceChats.createAndOpenChat(listOf(UserId(20)))
        // Every creation started has ended once each progress dialog shown is closed again.
        val deadline = System.currentTimeMillis() + 15_000
        // Idling the main looper in 10 ms steps lets main-thread coroutines move on until every
        // progress dialog shown has its matching close.
        while (events.count { it == "closeCreateWorkspaceChat" } < events.count { it.startsWith("showProgressDialog") }) {
            check(System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        }
        // However many creations were started, the server saw exactly one createGroup request.
        assertEquals(1, events.count { it.startsWith("/api/v1/groups/createGroup") })
    }

    /** Notes each call with its arguments and gives [answer]'s value (Unit by default). */
    private inline fun <reified T> recorder(noinline answer: () -> Any = {}): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            val shown = args?.filterNot { it is kotlin.coroutines.Continuation<*> }.orEmpty()
            // Continuations are dropped from the arguments, so suspend calls read like plain ones.
            // Flag lookups are not recorded, so they cannot shift the expected order.
            if (method.name != "getFeatureEnabled") events += if (shown.isEmpty()) method.name else "${method.name} $shown"
            // The default answer {} yields Unit, which fits routers whose methods return nothing.
            answer()
        } as T
}
