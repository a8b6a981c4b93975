/*
 * Checks the create-PIN flow of CreatePinCodeViewModel: three entries, with a mismatch in between,
 * lead to one save and a fixed chain of navigation. Every collaborator is a reflection proxy that
 * logs its method calls and string arguments into one shared list. The test can therefore assert
 * the exact order in which the active time is updated, the PIN is saved and the routers move.
 */
package com.selvevik.ui.secure.pin.code.password.create

import android.app.Application
import android.os.Looper
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.usecase.SetSecurePinCodeUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateLastActiveTimeUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import io.reactivex.Completable
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Creating a PIN: the first entry is kept and asked again; a different second entry is an error
 * and is compared with the first again next time; only a matching one is saved, after the active
 * time, and the PIN settings open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CreatePinCodeViewModelTest {

    /**
     * One log shared by the repository proxy and both router proxies, so it records their calls as
     * a single sequence.
     */
    private val calls = mutableListOf<String>()

    /**
     * Logs the method name followed by each string argument, each prefixed with a space:
     * setSecurePinCode("1234") is logged as "setSecurePinCode 1234". The proxy completes at once
     * for Completable-returning methods and returns null otherwise.
     */
    private inline fun <reified T> recorder(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + args.orEmpty().filterIsInstance<String>().joinToString("") { " $it" }
            if (method.returnType == Completable::class.java) Completable.complete() else null
        } as T

    private val repository = recorder<SecurePinCodeRepository>()
    private val viewModel = CreatePinCodeViewModel(
        SetSecurePinCodeUseCase(repository),
        UpdateLastActiveTimeUseCase(repository),
        recorder<AppScreenRouter>(),
        recorder<ActionRouter>(),
    )

    @Test
    fun `a PIN is saved only when the second entry matches the first`() {
        // Both observers subscribe before any entry, so they keep every value pushed from the
        // first code on.
        val confirm = viewModel.confirmCode.test()
        val mismatch = viewModel.pinCodeEqualError.test()

        viewModel.workWithCode("1234")
        viewModel.workWithCode("4321")
        viewModel.workWithCode("1234")
        // Idling the main looper delivers results that were observed on the main thread before the
        // assertions run.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(false, true), confirm.values())
        // "4321" differs from the kept "1234", so it gives true. The third entry, "1234", matches
        // the first, so it gives false.
        assertEquals(listOf(false, true, false), mismatch.values())
        // Only the matching entry touches the repository: first the active time is updated, then
        // the PIN is saved, and then the toast and the two navigation steps follow.
        assertEquals(
            listOf("updateActiveTime", "setSecurePinCode 1234", "showToast", "backToMarkedScreen", "openPinCodeSettingsScreen"),
            calls,
        )
    }
}
