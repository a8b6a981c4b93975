/*
 * Runs BlockPinCodeViewModel against the real SecureCodePreferencesImpl and
 * SecurePinCodeRepositoryImpl, backed by test preferences that hold a stored PIN and an old
 * last-active time. RxJava's io work runs synchronously through a trampoline, and computation
 * timers run on a TestScheduler, so countdowns advance only when the test triggers them. enter()
 * types a PIN digit by digit, submits it and idles the main looper. Routers are proxies that log
 * method names, so the tests can check which navigation happened and in what order. RxJava plugins
 * are reset after each test.
 */
package com.selvevik.ui.secure.pin.code.pin

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.secure.pin.code.SecureCodePreferencesImpl
import com.selvevik.data.secure.pin.code.SecurePinCodeRepositoryImpl
import com.selvevik.domain.auth.usecase.LogoutFromAccountUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import com.selvevik.domain.environment.usecase.RemoveActiveEnvironmentUseCase
import com.selvevik.domain.secure.pin.code.entity.PinCode
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import com.selvevik.domain.secure.pin.code.usecase.AuthorizedByBiometricsUseCase
import com.selvevik.domain.secure.pin.code.usecase.CheckSecureSettingsUseCase
import com.selvevik.domain.secure.pin.code.usecase.GetSecureSettingsUseCase
import com.selvevik.domain.secure.pin.code.usecase.IsActiveTimeSessionExpiredUseCase
import com.selvevik.domain.secure.pin.code.usecase.ResetSecureSettingsBlockTimeUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateBiometricAuthenticationUseCase
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The PIN lock on return: an idle session asks for the PIN; a wrong one is shown and cleared, the
 * right one closes the lock and goes on with the intent; five wrong ones block entry for 15 minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeLockTest {

    /**
     * Computation timers such as the block countdown wait on this scheduler until triggerActions
     * is called.
     */
    private val clock = TestScheduler()
    private val calls = mutableListOf<String>()

    init {
        // io-scheduled repository work runs synchronously on the calling thread, so no background
        // thread has to finish first.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxJavaPlugins.setComputationSchedulerHandler { clock }
    }

    // A PIN set, and the app last used 16 minutes ago (the lock comes after 15).
    private val stored = SecureCodePreferencesImpl(preferences("pincode"), MoshiProvider().get()).apply {
        // The stored PIN that enter() is compared against.
        saveCode(PinCode("1234"))
        // 16 × 60_000 = 960 000 ms before now, one minute past the 15-minute lock.
        saveSecureSettings(PinCodeSecureSettings(lastActiveSessionTimeInMillis = System.currentTimeMillis() - 16 * 60_000))
    }
    private val repository = SecurePinCodeRepositoryImpl(stored)

    /**
     * Logs only method names and returns null for every call.
     */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            calls += method.name
            null
        } as T

    private val viewModel = BlockPinCodeViewModel(
        GetSecureSettingsUseCase(repository),
        Environment(Server.Default, UserId(7), GlobalspaceId(70)),
        CheckSecureSettingsUseCase(repository),
        AuthorizedByBiometricsUseCase(repository),
        ResetSecureSettingsBlockTimeUseCase(repository),
        UpdateBiometricAuthenticationUseCase(repository),
        LogoutFromAccountUseCase(GetActiveEnvironmentUseCase(unused()), RemoveActiveEnvironmentUseCase(unused()), unused()),
        recorder<AppScreenRouter>(),
        recorder<DialogRouter>(),
    )

    /**
     * Undoes the scheduler handlers installed in init, so they do not leak into other tests.
     */
    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * Types each digit through setSymbol, then submits the whole PIN with an intent to continue
     * to. Finally it idles the main looper, so results observed on the main thread arrive before
     * the caller asserts.
     */
    private fun enter(pin: String) {
        pin.forEach { viewModel.setSymbol(it.toString()) }
        viewModel.checkCodeAuthorization(pin, Intent("next"))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `an idle session is locked until the right PIN is entered`() {
        val expired = IsActiveTimeSessionExpiredUseCase(repository)
        // Before any entry the session counts as expired, because the stored last-active time is
        // 16 minutes old.
        assertTrue(expired())
        val wrong = viewModel.wrongPinCode.test()
        val typed = viewModel.pinCode.test()

        enter("1111")
        // A wrong PIN causes no navigation.
        assertEquals(emptyList<String>(), calls)
        enter("1234")
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), wrong.values())
        // The wrong PIN was cleared before the next was typed.
        assertEquals(listOf("", "1", "11", "111", "1111", "", "1"), typed.values().take(7))
        // The right PIN closes the dialog and then continues through loopBack.
        assertEquals(listOf("closePinCodeDialog", "loopBack"), calls)
        // A successful entry refreshes the active time, so the session is no longer expired.
        assertEquals(false, expired())
    }

    @Test
    fun `five wrong PINs block entry for 15 minutes`() {
        val left = mutableListOf<Long>()
        // A resumed owner, so the lifecycle-bound subscription delivers values at once.
        val screen = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        viewModel.timeLeftInSecondsForBlocking.subscribe(screen.lifecycle) { left += it }
        // Five wrong entries reach the attempt limit.
        repeat(5) { enter("0000") }
        // triggerActions runs the tasks due at the scheduler's current virtual time without moving
        // that time forward, so the countdown produces exactly one value.
        clock.triggerActions()
        shadowOf(Looper.getMainLooper()).idle()

        // 15 minutes is 900 s. Time that passes in real milliseconds can round the value down to
        // 899, so both are accepted.
        assertTrue("$left", left.single() in 899L..900L)
        // The limit is persisted in the stored settings, not only held in the view model.
        assertTrue(GetSecureSettingsUseCase(repository)().blockingGet().reachedLimitAttempts)
        assertEquals(emptyList<String>(), calls)
    }
}
