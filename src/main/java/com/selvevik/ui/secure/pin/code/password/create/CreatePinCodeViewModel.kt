/*
 * Drives two-step pin creation: the first entry is stored and a confirmation prompt is signalled,
 * and the second entry is compared with the stored one. A match records the last active time,
 * saves the pin, then shows a toast and navigates on the main thread. A mismatch raises the
 * equality error flag and keeps the stored code.
 */
package com.selvevik.ui.secure.pin.code.password.create

import com.selvevik.domain.secure.pin.code.usecase.SetSecurePinCodeUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateLastActiveTimeUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.password.base.PinCodeViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import toothpick.InjectConstructor

@InjectConstructor
class CreatePinCodeViewModel constructor(
    private val setSecurePinCode: SetSecurePinCodeUseCase,
    private val updateLastActiveTimeUseCase: UpdateLastActiveTimeUseCase,
    private val router: AppScreenRouter,
    private val actionRouter: ActionRouter
) : PinCodeViewModel() {

    private var setPinCodeDisposable: Disposable? = null

    override fun workWithCode(code: String) {
        // First entry: remember the code and ask for confirmation
        if (pinCode.isEmpty()) {
            pinCode = code
            confirmCodeBehavior.onNext(true)
            return
        }

        // For example, entering 1234 and then 1243 leaves 1234 stored and sets the error, so the
        // next entry is again compared with 1234.
        if (pinCode == code) {
            pinCodeEqualErrorBehavior.onNext(false)

            // andThen subscribes to setSecurePinCode only after the last active time update
            // completes, and the subscription is kept in the inherited disposables.
            disposables.add(
                updateLastActiveTimeUseCase()
                    .andThen(setSecurePinCode(pinCode))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        actionRouter.showToast(R.string.mobile_passcode_lock_enabled_title)
                        // The stack returns to the marked screen first, and the settings screen is
                        // opened from there.
                        router.backToMarkedScreen()
                        router.openPinCodeSettingsScreen()
                    }
            )
        } else {
            pinCodeEqualErrorBehavior.onNext(true)
        }
    }

    override fun onCleared() {
        setPinCodeDisposable?.dispose()
        setPinCodeDisposable = null

        super.onCleared()
    }
}
