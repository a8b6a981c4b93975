/*
 * Connects the PIN settings screen to its use cases, turning the stored secure settings into a
 * list of auto-block items plus a biometrics flag. Reads and auto-block updates come back as
 * Singles for the caller to subscribe to, mapped on the main thread. Biometric updates are
 * subscribed here and kept in a CompositeDisposable that onCleared clears.
 */
package com.selvevik.ui.secure.pin.code.settings

import androidx.lifecycle.ViewModel
import com.selvevik.domain.secure.pin.code.entity.PinCodeAutoBlockTime
import com.selvevik.domain.secure.pin.code.usecase.GetSecureSettingsUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateAutoBlockTimeUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateBiometricAuthenticationUseCase
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.secure.pin.code.settings.model.AutoBlockUIModel
import com.selvevik.ui.secure.pin.code.settings.model.PinCodeSettingsUIModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import toothpick.InjectConstructor

@InjectConstructor
class PinCodeSettingsViewModel(
    private val getSecureSettings: GetSecureSettingsUseCase,
    private val updateAutoBlockTime: UpdateAutoBlockTimeUseCase,
    private val updateBiometricAuthentication: UpdateBiometricAuthenticationUseCase
) : ViewModel() {

    /**
     * Holds only the biometric update subscriptions; it is cleared in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * A getter, so each access builds a new query. Every PinCodeAutoBlockTime value becomes an
     * item keyed by its timeInMillis and is marked selected when it equals the stored time. For
     * example, with three values and the second one stored, the list has three items and only the
     * second is selected.
     */
    val pinCodeSettings: Single<PinCodeSettingsUIModel>
        get() = getSecureSettings()
            .observeOn(AndroidSchedulers.mainThread())
            .map { settings ->
                val autoBlockTime = settings.autoBlockTime
                PinCodeSettingsUIModel(
                    biometricsEnabled = settings.biometricsEnabled,
                    autoBlockTime = PinCodeAutoBlockTime.values().map {
                        AutoBlockUIModel(
                            itemId = it.timeInMillis,
                            type = it,
                            isSelected = autoBlockTime == it
                        )
                    }
                )
            }

    fun updateAutoBlockTime(blockTime: PinCodeAutoBlockTime): Single<List<DisplayableItem>> =
        updateAutoBlockTime.invoke(blockTime)
            .toSingle { PinCodeAutoBlockTime.values() }
            .observeOn(AndroidSchedulers.mainThread())
            .map { times ->
                times.map {
                    AutoBlockUIModel(
                        itemId = it.timeInMillis,
                        type = it,
                        isSelected = blockTime == it
                    )
                }
            }

    fun updateBiometricAuthentication(enabled: Boolean) {
        // Nothing is returned to the caller. The subscription is added to disposables, so
        // onCleared stops it if it is still running.
        updateBiometricAuthentication.invoke(enabled)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
            .let(disposables::add)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
