/*
 * Turns off the pin lock after checking the entered code, where checkPinCode yields a boolean. A
 * true result resets secure settings to default, disables the pin, then shows a toast and
 * navigates on the main thread. A false result raises the invalid code flag and completes without
 * touching any settings.
 */
package com.selvevik.ui.secure.pin.code.password.disable

import com.selvevik.domain.secure.pin.code.usecase.CheckPinCodeUseCase
import com.selvevik.domain.secure.pin.code.usecase.DisablePinCodeUseCase
import com.selvevik.domain.secure.pin.code.usecase.ResetSecureSettingsToDefaultUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.password.base.PinCodeViewModel
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import toothpick.InjectConstructor

@InjectConstructor
class DisablePinCodeViewModel constructor(
    private val checkPinCode: CheckPinCodeUseCase,
    private val disablePinCode: DisablePinCodeUseCase,
    private val resetSecureSettingsToDefault: ResetSecureSettingsToDefaultUseCase,
    private val router: AppScreenRouter,
    private val actionRouter: ActionRouter
) : PinCodeViewModel() {

    override fun workWithCode(code: String) {
        val disposable = checkPinCode(code)
            .flatMapCompletable {
                if (it) {
                    // andThen starts disablePinCode only after the reset completes, and observeOn
                    // moves the doOnComplete callback to the main thread for the toast and
                    // routing.
                    resetSecureSettingsToDefault()
                        .andThen(disablePinCode())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete {
                            actionRouter.showToast(R.string.mobile_passcode_disabled_alert)

                            // The stack returns to the marked screen before the start code screen
                            // is opened.
                            router.backToMarkedScreen()
                            router.openStartCodeScreen()
                        }
                } else {
                    pinCodeInvalidErrorBehavior.onNext(true)
                    // An empty completion ends the chain normally, so nothing else runs for a
                    // wrong code.
                    Completable.complete()
                }
            }
            .subscribe()

        disposables.add(disposable)
    }
}
