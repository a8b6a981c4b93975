/*
 * Sends requests through an OkHttp client that carries the unavailable-server interceptor to a
 * mock server, then reads the resulting flag through the view model. The interceptor and the
 * repository share one client-properties source, so what the interceptor writes on each answer is
 * what the view model reads. Order matters: a plain 503 first, then a marked one, then a 500 that
 * clears the flag the marked one set.
 */
package com.selvevik.ui.unavailable.server

import android.app.Application
import com.selvevik.common.exception.UnavailableServerException
import com.selvevik.data.client.properties.ClientPropertiesDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.appInfo
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.network.configuration.unavailableserver.UnavailableServerInterceptor
import com.selvevik.data.unavailable.server.UnavailableServerRepositoryImpl
import com.selvevik.domain.network.availability.usecase.GetNetworkAvailabilityUseCase
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateOnceUseCase
import com.selvevik.domain.unavailable.server.usecase.GetUnavailableServerStateUseCase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Maintenance: a 503 marked with X-Target-Platform on the event stream's client makes the server
 * unavailable, which the blocking screen shows, until any other answer arrives.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UnavailableServerTest {

    private val server = MockWebServer().apply { start() }
    /**
     * The one properties source shared by interceptor and repository, backed by preferences named
     * client.
     */
    private val properties = ClientPropertiesDataSourceImpl(preferences("client"), appInfo.appVersionSuffixLess)
    private val client = OkHttpClient.Builder().addInterceptor(UnavailableServerInterceptor(properties)).build()
    private val repository = UnavailableServerRepositoryImpl(properties)
    private val viewModel = UnavailableServerViewModel(
        GetUnavailableServerStateUseCase(repository),
        GetUnavailableServerStateOnceUseCase(repository),
        GetNetworkAvailabilityUseCase(unused()),
    )

    @After
    fun tearDown() = server.shutdown()

    private fun call(response: MockResponse): Int {
        server.enqueue(response)
        // Each call consumes one queued response; use closes the response after its code is read.
        return client.newCall(Request.Builder().url(server.url("/sse")).build()).execute().use { it.code }
    }

    @Test
    fun `a marked 503 makes the server unavailable until another answer comes`() = runBlocking {
        // Without the header, a 503 passes through and leaves the flag unset.
        assertEquals(503, call(MockResponse().setResponseCode(503)))
        assertEquals(false, viewModel.unavailableServerStateOnce)

        // With the header, the interceptor throws instead of returning the response and sets the
        // flag.
        assertThrows(UnavailableServerException::class.java) {
            call(MockResponse().setResponseCode(503).addHeader("X-Target-Platform", "android"))
        }
        assertEquals(true, viewModel.unavailableServerStateOnce)
        assertEquals(true, viewModel.unavailableServerState.first())

        // Any other answer reaches the caller and clears the flag again.
        assertEquals(500, call(MockResponse().setResponseCode(500)))
        assertEquals(false, viewModel.unavailableServerStateOnce)
    }
}
