/*
 * Tests choosing a server by access code against a MockWebServer. The server records every request
 * and answers by body and path. Resource-dispatcher requests get an update-required error, a
 * NOT_VALID_RESOURCE error, or domains under the mock server's /acme/ path, and the view model
 * turns these into Deprecated, Failure or Success. After a switch, a real auth repository from the
 * same TestNetworkStack starts sign-in to show that requests reach the new API domain. A reset
 * then returns to the default server.
 */
package com.selvevik.ui.change.server

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.server.config.ServerConfigRepositoryImpl
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.server.config.usecase.GetCustomServerAccessCodeUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.SetCustomServerUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A company's server chosen by its access code: the default server's resource dispatcher names its
 * domains, and sign-in then goes there; an unknown or outdated code changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChangeServerTest {

    /**
     * Every request in arrival order, as path and body pairs; last() inspects the newest.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    private val server: MockWebServer = TestNetworkStack.server { path, body ->
        requests += path to body
        // Order matters. The OLD check comes first, so it wins on any path, and the successful
        // dispatcher case must come before the generic dispatcher error.
        when {
            "\"OLD\"" in body -> MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"APPLICATION_UPDATE_REQUIRED"}]}""")
            // The domains are built from companyUrl, so later API calls land on the mock server
            // under /acme/.
            path == "/api/v1/resource-dispatcher/resources" && "\"ACME\"" in body -> MockResponse().setBody(
                """{"apiDomain":"${companyUrl()}","pusherDomain":"${companyUrl()}sse","fileuploadDomain":"${companyUrl()}files",
                "serverName":"Acme","serverOrigin":"acme"}"""
            )
            path == "/api/v1/resource-dispatcher/resources" ->
                MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"NOT_VALID_RESOURCE"}]}""")
            path == "/acme/api/v2/auth/start" ->
                MockResponse().setBody("""{"processId":"p-1","nextStep":"VERIFIED_CODE","code":{"attempts":3,"nextAttemptIn":60,"isSent":true}}""")
            else -> MockResponse().setResponseCode(404)
        }
    }
    /**
     * Only called from the handler while a request is being served, after server has been
     * assigned.
     */
    private fun companyUrl(): String = server.url("/acme/").toString()
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * Built on the stack's store and dispatcher resources, so the saved server is stored where the
     * stack's auth repository reads it.
     */
    private val servers = ServerConfigRepositoryImpl(stack.store, stack.serverResources())
    private val viewModel = ChangeServerViewModel(
        GetCustomServerUseCase(servers),
        GetCustomServerAccessCodeUseCase(servers),
        SetCustomServerUseCase(servers),
        ResetCustomServerUseCase(servers),
        stack.exceptionHandler,
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `an access code switches sign-in to the company's server, reset goes back`() = runBlocking {
        // NOPE gets the generic dispatcher error and becomes Failure; OLD becomes Deprecated.
        // Neither one changes the current server.
        assertEquals(ChangeServerUiModel.Failure, viewModel.saveCustomServer("NOPE"))
        assertEquals(ChangeServerUiModel.Deprecated, viewModel.saveCustomServer("OLD"))
        assertEquals(Server.Default, viewModel.getCurrentServer())

        val saved = viewModel.saveCustomServer("ACME") as ChangeServerUiModel.Success
        assertEquals(saved.server, viewModel.getCurrentServer())
        assertEquals("ACME", viewModel.getCustomServerAccessCode(saved.server))
        // The dispatcher request body carries both the access code and a COMPANY marker.
        assertTrue(requests.last().second.let { "\"COMPANY\"" in it && "\"ACME\"" in it })

        val sessions = SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("sessions"), stack.moshi))
        // Starting sign-in must hit /acme/api/v2/auth/start, which the mock answers with a process
        // id and a code step.
        val started = stack.authRepository(sessions).startAuthProcess(AuthWay(saved.server, "79001234567", AuthWay.Type.PHONE))
        assertTrue("$started", started is AuthProcessResult.Success)
        assertEquals("/acme/api/v2/auth/start", requests.last().first)

        viewModel.resetCustomServerToDefault()
        assertEquals(Server.Default, viewModel.getCurrentServer())
        // The rejected codes became UI results rather than errors, so the stack's exception list
        // stays empty.
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }
}
