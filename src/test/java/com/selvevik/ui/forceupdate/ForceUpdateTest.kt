/*
 * Runs the force-update view model and the auth repository over one TestNetworkStack, with a
 * MockWebServer whose remote-properties answer depends on the mutable required flag. The test
 * first sees the flag off and rechecks it from the server. It then confirms an auth request is
 * refused locally while the flag holds. Finally it lifts the flag on the server and rechecks
 * before auth reaches the network. Every request except encryption is recorded with its body, to
 * count what actually left the client.
 */
package com.selvevik.ui.forceupdate

import android.app.Application
import com.selvevik.data.forceupdate.ForceUpdateRepositoryImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.sessions.source.SessionDataSourceImpl
import com.selvevik.data.sessions.source.SessionPreferences
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.forceupdate.usecase.CheckForceUpdateUseCase
import com.selvevik.domain.forceupdate.usecase.GetForceUpdateUseCase
import com.selvevik.domain.update.app.GetAppUpdateStoreUseCase
import com.selvevik.domain.update.app.UpdateAppRepository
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
import org.robolectric.annotation.Config

/**
 * A required update: the server's remote property forceUpdate, asked for this platform and version,
 * sets the flag the force-update screen reads; while it holds, requests stop before the network.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForceUpdateTest {

    /**
     * Read each time the dispatcher builds a response, so changing it affects only later property
     * requests.
     */
    private var required = true
    private val requests = mutableListOf<Pair<String, String>>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path.orEmpty()
                if (path.contains("encryption")) return MockResponse().setResponseCode(204)
                requests += path to request.body.readUtf8()
                return when {
                    // Remote properties answer with a server version and the forceUpdate boolean;
                    // any other recorded path gets an auth-start answer.
                    path == "/api/v1/remote-properties/getProperties" ->
                        MockResponse().setBody("""[{"key":"SERVER_VERSION","stringValue":"2.0.0"},{"key":"forceUpdate","booleanValue":$required}]""")
                    else -> MockResponse().setBody("""{"processId":"p-1","nextStep":"VERIFIED_CODE","code":{"attempts":3,"nextAttemptIn":60,"isSent":true}}""")
                }
            }
        }
        start()
    }
    private val stack = TestNetworkStack(server.url("/").toString())
    /**
     * Uses the stack's forceUpdate, clientProperties and store; the auth repository comes from the
     * same stack and sees the result of the check.
     */
    private val repository = ForceUpdateRepositoryImpl(stack.forceUpdate, stack.clientProperties, stack.store)
    private val viewModel = ForceUpdateViewModel(
        GetForceUpdateUseCase(repository),
        CheckForceUpdateUseCase(repository),
        GetAppUpdateStoreUseCase(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UpdateAppRepository::class.java)) { _, _, _ -> null }
            as UpdateAppRepository),
    )
    private val auth = stack.authRepository(SessionDataSourceImpl(SessionPreferences(TestNetworkStack.preferences("s"), stack.moshi)))
    private val phone = AuthWay(Server.Default, "79001234567", AuthWay.Type.PHONE)

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the server's forceUpdate property blocks requests until it is lifted`() = runBlocking {
        // Nothing has been asked yet, so the flag starts false.
        assertEquals(false, viewModel.forceUpdate)
        assertEquals(true, viewModel.recheckForceUpdate())
        assertEquals(true, viewModel.forceUpdate)
        // Exactly one request so far, and its body names the platform and the app version.
        assertEquals("""{"platform":"ANDROID","version":"5.2.1"}""", requests.single().second)

        assertEquals(AuthProcessResult.Failure.FORCE_UPDATE, auth.startAuthProcess(phone))
        // The refused auth attempt added no request.
        assertEquals(1, requests.size)

        required = false
        // The recheck sends a second property request and now returns false, which clears the
        // block.
        assertEquals(false, viewModel.recheckForceUpdate())
        assertEquals(true, auth.startAuthProcess(phone) is AuthProcessResult.Success)
        // This time the auth start request reaches the server, and its answer is taken as success.
        assertEquals("/api/v2/auth/start", requests.last().first)
    }
}
