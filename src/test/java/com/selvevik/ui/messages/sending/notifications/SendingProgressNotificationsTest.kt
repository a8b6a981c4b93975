/*
 * Drives MessagesSendingNotificationsTracker from a MutableStateFlow of sending states, with a
 * lifecycle owner held at CREATED for a program in the background. The tracker starts
 * ActiveSendingNotificationService, which the test then creates itself, and the bindings installed
 * in the app scope are there for that service to use. After every state change the main looper is
 * idled, so notifications are posted and services started or stopped before the asserts read them.
 * Toothpick is reset after the test so that the installed scope does not carry over into other
 * tests.
 */
package com.selvevik.ui.messages.sending.notifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.selvevik.business.BusinessThemeProvider
import com.selvevik.common.AppInfo
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.messages.sending.MessagesSendingRepository
import com.selvevik.domain.messages.sending.entity.MessagesSendingState
import com.selvevik.domain.messages.sending.usecase.GetMessagesSendingStateUseCase
import com.selvevik.ui.kit.ThemeHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * Sending in the background runs the progress service, whose notification counts what is sent;
 * when sending ends it stops, and newly failed messages get one notification.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SendingProgressNotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val environment = Environment(Server.Default, UserId(7), GlobalspaceId(1))
    /**
     * A process id ties a message number to the one environment the test uses.
     */
    private fun id(value: Long) = MessagesSendingState.ProcessId(environment, InternalMessageId(value))
    /**
     * Only the sending, success and failed sets are filled; the constructor's other five sets stay
     * empty.
     */
    private fun state(sending: Set<Long> = emptySet(), success: Set<Long> = emptySet(), failed: Set<Long> = emptySet()) =
        MessagesSendingState(
            emptySet(), emptySet(), emptySet(), sending.map(::id).toSet(), success.map(::id).toSet(),
            failed.map(::id).toSet(), emptySet(), emptySet(),
        )

    /**
     * Starts with messages 1 and 2 sending, so the tracker has work to show from its first
     * collection.
     */
    private val states = MutableStateFlow(state(sending = setOf(1, 2)))
    private val viewModel = SendingNotificationsViewModel(GetMessagesSendingStateUseCase(object : MessagesSendingRepository {
        override fun getSendingState() = states
    }))
    private val themeHelper = ThemeHelper(app, BusinessThemeProvider())
    private val exceptionHandler = rethrowingExceptionHandler()
    private val owner = object : LifecycleOwner {
        // createUnsafe skips the main-thread check, so the test can move the state itself; it
        // starts at CREATED, short of started.
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.CREATED }
    }

    @After
    fun tearDown() = Toothpick.reset()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun Notification.text() = extras.getCharSequence(Notification.EXTRA_TEXT).toString()

    @Test
    fun `background sending shows its progress, then the failures`() {
        KTP.openScope(ScopeName.AppScope).installModules(module {
            bind<ExceptionHandler>().toInstance(exceptionHandler)
            bind<SendingNotificationsViewModel>().toInstance(viewModel)
            bind<AppInfo>().toInstance(TestNetworkStack.appInfo)
            bind<ThemeHelper>().toInstance(themeHelper)
            // Every coroutine failure is thrown again, so an error in the service's coroutines
            // fails the test.
            bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, throwable -> throw throwable })
        })
        MessagesSendingNotificationsTracker(app, exceptionHandler, viewModel, themeHelper, TestNetworkStack.appInfo)
            .setup(owner.lifecycle)
        // Runs the tracker's pending main-thread work, which starts the service.
        idle()
        assertEquals(ActiveSendingNotificationService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // Robolectric only records the start request, so the service is created here.
        val service = Robolectric.buildService(ActiveSendingNotificationService::class.java).create().get()
        idle()
        // Two messages sending and none done gives 0 of 2.
        assertEquals("Sent 0 of 2", shadowOf(service).lastForegroundNotification.text())
        states.value = state(sending = setOf(2), success = setOf(1))
        idle()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Later progress is read from the notification manager by the id the progress notification
        // is posted under.
        assertEquals("Sent 1 of 2", shadowOf(manager).getNotification(834286).text())

        // With nothing left sending, the service is stopped, and message 2, now failed, is counted
        // in one failure notification.
        states.value = state(success = setOf(1), failed = setOf(2))
        idle()
        assertEquals(ActiveSendingNotificationService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("Failed to send messages: 1", shadowOf(manager).getNotification(834287).text())

        // In the foreground, sending runs without the service.
        owner.lifecycle.currentState = Lifecycle.State.STARTED
        states.value = state(sending = setOf(3))
        idle()
        // At STARTED the program counts as in the foreground, so new sending starts no service.
        assertNull(shadowOf(app).nextStartedService)
    }
}
