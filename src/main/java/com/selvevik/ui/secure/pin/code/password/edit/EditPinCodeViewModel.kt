/*
 * Drives the change-PIN flow in three stages held in this view model. First the entered code is
 * checked against the stored one, then a new code is taken, and then a repeat must match it before
 * it is saved. Each stage reports through subjects inherited from the base view model. The
 * asynchronous check and save subscriptions are added to its disposables.
 */
package com.selvevik.ui.secure.pin.code.password.edit

import com.selvevik.domain.secure.pin.code.usecase.CheckPinCodeUseCase
import com.selvevik.domain.secure.pin.code.usecase.EditSecurePinCodeUseCase
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.password.base.PinCodeViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import toothpick.InjectConstructor

@InjectConstructor
internal class EditPinCodeViewModel(
    private val checkPinCode: CheckPinCodeUseCase,
    private val editSecurePinCode: EditSecurePinCodeUseCase,
    private val router: AppScreenRouter,
    private val actionRouter: ActionRouter
) : PinCodeViewModel() {

    /**
     * Stays false until the stored-code check succeeds, and a failed check leaves it false, so the
     * next entry is checked again.
     */
    private var isCodeChecked = false

    override fun workWithCode(code: String) {
        if (!isCodeChecked) {
            val disposable = checkPinCode(code)
                .subscribe { result ->
                    isCodeChecked = result

                    // A success flips isCodeChecked so later calls skip this branch, while a
                    // failure raises the invalid-code flag instead.
                    if (result) {
                        codeCheckSuccessBehavior.onNext(true)
                    } else {
                        pinCodeInvalidErrorBehavior.onNext(true)
                    }
                }
            disposables.add(disposable)
            // Returning here keeps the code that was just checked from also being taken as the new
            // PIN.
            return
        }

        when {
            // A blank pinCode means no new code is held yet, so this entry becomes the candidate
            // and the confirm step is requested.
            pinCode.isBlank() -> {
                pinCode = code
                confirmCodeBehavior.onNext(true)
            }
            // Only a repeat equal to the candidate clears the mismatch error and saves it. For
            // example, 1234 then 1234 saves, while 1234 then 1235 goes to the else branch and 1234
            // stays as the candidate.
            pinCode == code -> {
                pinCodeEqualErrorBehavior.onNext(false)
                val disposable = editSecurePinCode(pinCode)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        actionRouter.showToast(R.string.mobile_passcode_changed_alert)
                        // Returns to the marked screen first, then opens PIN settings on top of
                        // it.
                        router.backToMarkedScreen()
                        router.openPinCodeSettingsScreen()
                    }
                disposables.add(disposable)
            }
            else -> {
                pinCodeEqualErrorBehavior.onNext(true)
            }
        }
    }
}
