package com.selvevik.setup

import com.google.firebase.FirebaseApp
import com.selvevik.data.logs.FirebaseLoggerDataSource
import com.selvevik.data.network.configuration.TestNetworkStack
import io.reactivex.exceptions.UndeliverableException
import io.sentry.Sentry
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Errors handed to the app's exception handler are reported (Crashlytics and Sentry) unwrapped
 * from RxJava's wrappers; cancellations are never reported, network failures only while the
 * server asks for them (remote property trackRequestsErrors).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashReportingTest {

    private val reported = CopyOnWriteArrayList<String>()
    private val logger = FirebaseLoggerDataSource(TestNetworkStack.preferences("logger"))

    @After
    fun tearDown() = Sentry.close()

    @Test
    fun `real faults are reported unwrapped, network failures only when asked, cancellation never`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        Sentry.init { options ->
            options.dsn = "https://key@localhost/1"
            options.setBeforeSend { event, _ -> reported += event.throwable?.message ?: ""; null }
        }
        val handler = ExceptionHandlerImpl(logger)

        handler.handleException(IllegalStateException("fault"))
        handler.handleException(UndeliverableException(IllegalArgumentException("wrapped fault")))
        handler.handleException(SocketTimeoutException("timeout 1"))
        handler.handleException(CancellationException("cancelled"))
        assertEquals(listOf("fault", "wrapped fault"), reported)

        logger.setNeedReportNetworkErrors(true)
        handler.handleException(SocketTimeoutException("timeout 2"))
        handler.handleException(CancellationException("cancelled"))
        assertEquals(listOf("fault", "wrapped fault", "timeout 2"), reported)
    }
}
