/*
 * Drives ActiveCallNotificationTracker with a hand-controlled call status flow and watches,
 * through Robolectric's shadow application, which services it starts and stops. The calls
 * repository proxy answers only getActiveCallStatus, with the shared flow, and throws on any other
 * method. Every call on the voice repository proxy increments pauses. After each status change the
 * test calls runCurrent, so the tracker reacts before the next assertion is made.
 */
package com.selvevik.ui.calls.notification

import android.app.Application
import com.selvevik.common.RemoteLogger
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.voice.VoiceRepository
import com.selvevik.domain.voice.usecase.PauseVoiceUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The ongoing-call notification service runs while a call is on (started once), voice playback is paused, and it stops with the call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveCallNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Shared with the repository proxy; setting value is how the test moves the call along.
     */
    private val status = MutableStateFlow<Call>(Call.NoCall)
    /**
     * Counts every method invoked on the voice repository proxy, whatever its name.
     */
    private var pauses = 0
    /**
     * The proxy answers by method name alone and ignores the arguments.
     */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> answer(m.name) } as T

    @Test
    fun `the service starts once for an ongoing call and stops when it ends`() = runTest {
        val tracker = ActiveCallNotificationTracker(
            GetActiveCallStatusUseCase(answering<CallsRepository> { if (it == "getActiveCallStatus") status else error(it) }),
            app,
            rethrowingExceptionHandler(),
            answering<RemoteLogger> { null },
            PauseVoiceUseCase(answering<VoiceRepository> { pauses++; null }),
        )
        // The tracker runs until it is cancelled. runTest waits for child coroutines, so the
        // job.cancel at the end is needed.
        val job = launch { tracker() }
        runCurrent()
        fun connecting(muted: Boolean) = Call.Group.Connecting(Environment(Server.Default, UserId(7), GlobalspaceId(1)), ChatStateId(3), muted, null)
        val services = shadowOf(app)
        // Drops whatever was started or stopped before the first call. nextStoppedService removes
        // one entry per read, so the loop empties that queue.
        services.clearStartedServices()
        while (services.nextStoppedService != null) Unit

        status.value = connecting(muted = false)
        runCurrent()
        // The second Connecting differs only in mute. The service must not start again, yet
        // playback is paused on each emission, which gives two pauses.
        status.value = connecting(muted = true)
        runCurrent()
        assertEquals(ActiveCallNotificationService::class.java.name, services.nextStartedService.component!!.className)
        assertNull(services.nextStartedService)
        assertEquals(2, pauses)
        assertNull(services.nextStoppedService)

        // NoCall ends the call, and the service stop is then recorded.
        status.value = Call.NoCall
        runCurrent()
        assertEquals(ActiveCallNotificationService::class.java.name, services.nextStoppedService.component!!.className)
        job.cancel()
    }
}
