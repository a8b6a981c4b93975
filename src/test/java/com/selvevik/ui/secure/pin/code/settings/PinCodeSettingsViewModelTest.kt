/*
 * Checks that PinCodeSettingsViewModel offers every PinCodeAutoBlockTime with the stored one
 * selected, and that choosing another one saves it and marks only that one. A reflection proxy
 * serves the repository: reads return fixed settings, and every write completes at once and logs
 * its first argument, so the test can check exactly what was saved.
 */
package com.selvevik.ui.secure.pin.code.settings

import android.app.Application
import android.os.Looper
import com.selvevik.domain.secure.pin.code.SecurePinCodeRepository
import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.domain.secure.pin.code.entity.PinCodeSecureSettings
import com.selvevik.domain.secure.pin.code.usecase.GetSecureSettingsUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateAutoBlockTimeUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateBiometricAuthenticationUseCase
import com.selvevik.ui.secure.pin.code.settings.model.AutoBlockUIModel
import io.reactivex.Completable
import io.reactivex.Single
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The lock timeout: every choice is offered in order with the stored one selected; a new choice is
 * saved first and then becomes the only one selected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinCodeSettingsViewModelTest {

    private val saved = mutableListOf<Any?>()
    /**
     * getSecureSettings always returns settings with FIVE_MINUTES. Every other method completes
     * and logs its first argument, or null when it has no arguments.
     */
    private val repository = Proxy.newProxyInstance(
        javaClass.classLoader,
        arrayOf(SecurePinCodeRepository::class.java),
    ) { _, method, args ->
        when (method.name) {
            "getSecureSettings" -> Single.just(PinCodeSecureSettings(autoBlockTime = PinCodeAutoBlockTime.FIVE_MINUTES))
            else -> Completable.complete().also { saved += args?.get(0) }
        }
    } as SecurePinCodeRepository

    private val viewModel = PinCodeSettingsViewModel(
        GetSecureSettingsUseCase(repository),
        UpdateAutoBlockTimeUseCase(repository),
        UpdateBiometricAuthenticationUseCase(repository),
    )

    /**
     * Casts each item to AutoBlockUIModel and keeps the types of the selected ones. A list whose
     * items are of another type throws a ClassCastException.
     */
    private fun List<Any>.selected() = map { it as AutoBlockUIModel }.filter { it.isSelected }.map { it.type }

    @Test
    fun `the stored timeout is selected and a new one replaces it once saved`() {
        val settings = viewModel.pinCodeSettings.test()
        // test() subscribes to the update stream, so the save runs and its resulting list is
        // captured.
        val updated = viewModel.updateAutoBlockTime(PinCodeAutoBlockTime.ONE_HOUR).test()
        shadowOf(Looper.getMainLooper()).idle()

        val shown = settings.values().single().autoBlockTime
        // Every choice is offered in the enum's declaration order.
        assertEquals(PinCodeAutoBlockTime.values().toList(), shown.map { (it as AutoBlockUIModel).type })
        assertEquals(listOf(PinCodeAutoBlockTime.FIVE_MINUTES), shown.selected())
        // After the save, only ONE_HOUR is selected; the stored FIVE_MINUTES is no longer
        // selected.
        assertEquals(listOf(PinCodeAutoBlockTime.ONE_HOUR), updated.values().single().selected())
        // Exactly one write happened, and it carried ONE_HOUR.
        assertEquals(listOf<Any?>(PinCodeAutoBlockTime.ONE_HOUR), saved)
    }
}
