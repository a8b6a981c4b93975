/*
 * Checks the last-seen status shown by P2PToolbarViewModel. Every dependency is a fake whose flows
 * stay empty, except the chat state and the last-seen use case. Last-seen goes through a real
 * UserRepositoryImpl on a Retrofit client aimed at MockWebServer, so the test can control the
 * reply and inspect the request. Before each test the Main dispatcher is replaced with an
 * unconfined test dispatcher, and afterwards it is reset and the server shut down. The first check
 * reads view model emissions until a value arrives, and the second calls the use case directly.
 */
package com.selvevik.ui.chat.toolbar.p2p

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.user.UserRepositoryImpl
import com.selvevik.domain.calls.usecase.CanStartCallUseCase
import com.selvevik.domain.calls.usecase.EndCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.calls.usecase.RejectCallUseCase
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.network.availability.usecase.GetNetworkAvailabilityUseCase
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase
import com.selvevik.featureConnectionState.domain.usecase.GetConnectionStateUseCase
import com.selvevik.network.api.apis.UserControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A P2P chat's toolbar shows the opponent's last-seen time the server reports, "recently" until then or without one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LastSeenStatusTest {

    /**
     * Started at construction, so each test instance gets its own server, which tearDown stops.
     */
    private val server = MockWebServer().apply { start() }

    /**
     * The view model's coroutines on Main run on the unconfined test dispatcher.
     */
    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        // Restores Main before shutting down the server.
        Dispatchers.resetMain()
        server.shutdown()
    }

    @Test
    fun `the toolbar gets the opponent's last seen time from the server, none when it has none`() = runBlocking {
        // The reply's timestamp becomes the LastSeenStatus.Value with the same number.
        server.enqueue(MockResponse().setBody("""{"timestamp":1700000000000}"""))
        // lastSeen skips emissions until one carries a Value, such as the status emitted before
        // the reply arrives.
        assertEquals(LastSeenStatus.Value(1_700_000_000_000), lastSeen { it is LastSeenStatus.Value })
        val request = server.takeRequest()
        // The request asks for the opponent's id, 12, and not for the environment user 7.
        assertEquals("/api/v1/users/getLastSeen" to """{"userId":12}""", request.path to request.body.readUtf8())

        // A reply without a time is no last-seen value (the toolbar keeps "recently").
        server.enqueue(MockResponse().setBody("{}"))
        // A "{}" reply maps to None. A new repository is used, but on the same server.
        assertEquals(LastSeenStatus.None, GetLastSeenStatusUseCase(users())(UserId(12)))
    }

    /**
     * My user is 7, which differs from the opponent's id.
     */
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
    private val handler = rethrowingExceptionHandler()

    /**
     * Builds a new repository on each call. Its other dependencies are fakes that fail on any
     * non-flow method.
     */
    private fun users(): UserRepositoryImpl {
        val api = retrofitFor(server).create(UserControllerApi::class.java)
        return UserRepositoryImpl(environment, api, fake(), fake(), fake(), handler, fake())
    }

    private suspend fun lastSeen(until: (LastSeenStatus) -> Boolean): LastSeenStatus {
        // Id 12 is the user whose last-seen time is requested.
        val opponent = NormalUser(
            UserId(12), false, null, false, false, true, false, false, "Ann", null, null, null, null, null, emptyList(), emptyList(), false, null,
        )
        val state = ChatState(
            ChatStateId(3), P2P(opponent, false, false, true), null, null, MutableStateFlow(TypingState.Typing(emptyList())), false,
            false, 0, 0, true, HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages,
            ChatState.AutoMessagesDeletionMode.Disabled,
        )
        // Shared by the view model and CanStartCallUseCase, so both see the same P2P state.
        val getChatState = GetChatStateUseCase(fake { flowOf(state) })
        val viewModel = P2PToolbarViewModel(
            ChatStateId(3), environment, fake(), fake(), getChatState,
            GetConnectionStateUseCase(fake(), GetNetworkAvailabilityUseCase(fake())),
            GetCallStatusUseCase(fake()), GetActiveCallStatusUseCase(fake()), fake(), EndCallUseCase(fake()), RejectCallUseCase(fake()),
            GetLastSeenStatusUseCase(users()), handler, CanStartCallUseCase(getChatState, fake(), fake()),
        )
        // The ten-second timeout bounds the wait. first returns the first info whose status passes
        // `until`.
        return withTimeout(10_000) { viewModel.getP2PInfo().first { until(it.lastSeenStatus) } }.lastSeenStatus
    }

    /** A dependency whose flows stay empty (or give [flow]); nothing else is expected of it. */
    private inline fun <reified T> fake(noinline flow: () -> Flow<Any?> = { emptyFlow() }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            check(Flow::class.java.isAssignableFrom(method.returnType)) { "${method.name} is not expected here" }
            // With the default, each flow completes without emitting, so the use cases built on it
            // never produce a value.
            flow()
        } as T
}
