/*
 * Walks the signed-out invite path against a MockWebServer behind the real network stack and auth
 * repository, with no active environment. WorkspaceInviteAuthLessViewModel confirms nobody is
 * signed in and fetches invitations: a body containing EXPIRED gets a 400 that must surface as
 * INVALID_INVITE_CODE, while CODE1 returns workspace 70 named Team. InviteAccountInputViewModel
 * then sends the phone with its country code and the invite code, and the recorded request bodies
 * are decoded to check what went over the wire. Both view models share one repository and server
 * config, and the server is shut down after each test.
 */
package com.selvevik.ui.intent.workspace.invite

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.accepting
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.server.config.ServerConfigRepositoryImpl
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.GetWorkspaceInvitationResult
import com.selvevik.domain.auth.entity.WorkspaceInvitation
import com.selvevik.domain.auth.usecase.GetWorkspaceInvitationUseCase
import com.selvevik.domain.auth.usecase.StartAuthProcessUseCase
import com.selvevik.domain.auth.usecase.StartInviteAuthProcessUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.select.country.CountryRepository
import com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase
import com.selvevik.featureauthworkspace.presentation.account.input.invite.InviteAccountInputViewModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A workspace invite link opened while signed out: the invitation is fetched from the current
 * server, then the phone entered on the invite screen starts a sign-in that carries the code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkspaceInviteSignedOutTest {

    /**
     * Each request as its last path segment and raw body, in arrival order.
     */
    private val requests = mutableListOf<Pair<String, String>>()
    /**
     * Answers by body first, so an EXPIRED code fails even on the getInvite path; unknown paths
     * get 404.
     */
    private val server = TestNetworkStack.server { path, body ->
        requests += path.substringAfterLast('/') to body
        when {
            "EXPIRED" in body -> MockResponse().setResponseCode(400).setBody("""{"errors":[{"error":"INVALID_INVITE_CODE"}]}""")
            path.endsWith("api/v1/invites/getInvite") -> MockResponse().setBody(
                """{"invitationCode":"CODE1","registeredToWorkspace":false,"workspaceId":70,"workspaceName":"Team"}"""
            )
            path.endsWith("api/v2/auth/sendInviteCode") -> MockResponse().setBody(
                """{"processId":"p-1","nextStep":"VERIFIED_CODE","code":{"attempts":3,"nextAttemptIn":60,"isSent":true}}"""
            )
            else -> MockResponse().setResponseCode(404)
        }
    }
    /**
     * The stack talks to the mock server's base URL.
     */
    private val stack = TestNetworkStack(server.url("/").toString())
    private val repository = stack.authRepository(SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("s"), stack.moshi)))
    private val servers = ServerConfigRepositoryImpl(stack.store, unused())
    /**
     * Every method returns null, so there is no active environment and the user counts as signed
     * out.
     */
    private val signedOut = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EnvironmentRepository::class.java)) { _, _, _ -> null }
        as EnvironmentRepository
    private val linkViewModel = WorkspaceInviteAuthLessViewModel(
        GetCustomServerUseCase(servers),
        GetActiveEnvironmentUseCase(signedOut),
        GetWorkspaceInvitationUseCase(repository),
    )
    private val inputViewModel = InviteAccountInputViewModel(
        GetSelectedCountryCodeUseCase(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CountryRepository::class.java)) { _, _, _ -> emptyFlow<Any>() }
                as CountryRepository
        ),
        StartAuthProcessUseCase(repository),
        StartInviteAuthProcessUseCase(repository),
        accepting(),
        stack.exceptionHandler,
        GetCustomServerUseCase(servers),
        GetCustomServerNameUseCase(servers),
        ResetCustomServerUseCase(servers),
    )

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the invitation is fetched and the phone sign-in carries its code`() = runBlocking {
        // Holds because the environment proxy returns null.
        assertTrue(linkViewModel.isNotAuthorized())
        // The 400 with INVALID_INVITE_CODE becomes a failure result rather than an exception.
        assertEquals(GetWorkspaceInvitationResult.Failure.INVALID_INVITE_CODE, linkViewModel.getWorkspaceInvitation("EXPIRED"))
        // Expected from the CODE1 response: code CODE1, workspace 70 and name Team.
        val invitation = WorkspaceInvitation(null, "CODE1", WorkspaceId(70), null, "Team")
        assertEquals(GetWorkspaceInvitationResult.Success(invitation), linkViewModel.getWorkspaceInvitation("CODE1"))

        // Phone 9001234567 with country code 7 and invite CODE1; the cast asserts the code was
        // sent.
        val sent = inputViewModel.sendInviteCodeToPhone("9001234567", "7", "CODE1") as SendCodeUIModel.ProcessCodeSent
        // Country code and number are joined: 7 and 9001234567 give 79001234567.
        assertEquals(AuthWay(Server.Default, "79001234567", AuthWay.Type.PHONE), sent.authMethod)
        // The process id p-1 comes from the sendInviteCode response.
        assertEquals(AuthProcessId(Server.Default, "p-1"), sent.authProcessId)

        // Two invite lookups, EXPIRED then CODE1, and one sign-in start.
        assertEquals(listOf("getInvite", "getInvite", "sendInviteCode"), requests.map { it.first })
        // Decodes the sign-in start body as a map to check its fields.
        val start = stack.moshi.adapter(Map::class.java).fromJson(requests.last().second)!!
        assertEquals("CODE1", start["inviteCode"])
        // authWay is sent as type PHONE with the joined number.
        assertEquals(mapOf("type" to "PHONE", "value" to "79001234567"), start["authWay"])
        // No exception reached the stack's handler, not even from the 400.
        assertEquals(emptyList<Throwable>(), stack.exceptions)
    }
}
