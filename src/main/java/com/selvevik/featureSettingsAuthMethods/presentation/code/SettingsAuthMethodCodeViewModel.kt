/*
 * Drives the verification-code screen for adding an auth method: it loads the pending code data
 * once when created, then runs a one-second countdown that repeatedly pushes a
 * `VmState.ShowVerificationCodeData` built from that data. Only two actions do anything here:
 * resending a code, which reloads the data and restarts the countdown, and verifying a code, which
 * returns to the marked screen on success. The single countdown subscription in `codeDis` is the
 * shared state: it is replaced on each successful load and disposed when the view model is
 * cleared.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.code

import com.selvevik.featureSettingsAuthMethods.R
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodDataModel
import com.selvevik.featureSettingsAuthMethods.domain.GetAuthMethodCodeUseCase
import com.selvevik.featureSettingsAuthMethods.domain.ResendCodeUseCase
import com.selvevik.featureSettingsAuthMethods.domain.VerifyCodeUseCase
import com.selvevik.featureSettingsAuthMethods.presentation.BaseSettingsAuthMethodsViewModel
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.featureSettingsAuthMethods.presentation.model.VerificationCodeUiModel
import com.selvevik.shareui.ContextString
import com.selvevik.shareui.formatPhoneNumber
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import toothpick.InjectConstructor

@InjectConstructor
class SettingsAuthMethodCodeViewModel(
    private val resendCodeUseCase: ResendCodeUseCase,
    private val verifyCodeUseCase: VerifyCodeUseCase,
    private val getAuthMethodCodeUseCase: GetAuthMethodCodeUseCase,
    private val dialogRouter: DialogRouter,
    private val screenRouter: AppScreenRouter
) : BaseSettingsAuthMethodsViewModel(
    resendCodeUseCase,
    verifyCodeUseCase,
    getAuthMethodCodeUseCase
) {

    /**
     * The active countdown subscription; it is null until the first successful load, and at most
     * one is kept alive.
     */
    private var codeDis: Disposable? = null

    /**
     * Loading starts as soon as the view model is built, so the screen does not need to send an
     * action to get its first state.
     */
    init {
        loadAuthMethodCodeData()
    }

    override fun hold(action: VmAction) {
        when (action) {
            is VmAction.ResendCode -> {
                resendCode()
            }
            is VmAction.VerifyCode -> {
                verifyCode(action.code)
            }

            // These actions belong to the other auth-method screens that share `VmAction`; listing
            // them keeps the `when` exhaustive without a catch-all branch.
            VmAction.AddEmailAuthMethod,
            VmAction.AddPhoneAuthMethod,
            VmAction.LoadAuthMethods,
            VmAction.RemoveEmailAuthMethod,
            VmAction.RemovePhoneAuthMethod,
            VmAction.ShowCountries,
            is VmAction.SendCodeToEmail,
            is VmAction.SendCodeToPhone,
            is VmAction.SetCountryCode,
            is VmAction.ChangeEmailAuthMethod,
            is VmAction.ChangePhoneAuthMethod -> {
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops the countdown ticker so it does not keep pushing state after the screen
        // is gone.
        codeDis?.dispose()
    }

    private fun loadAuthMethodCodeData(
        codeWasResent: Boolean = false,
    ) {
        // On failure, control goes to `detectError` and no countdown is started, so any countdown
        // from an earlier load keeps running.
        getAuthMethodCodeUseCase.execute(
            GetAuthMethodCodeUseCase.Request,
            success = { authMethodCode ->
                codeDis?.dispose()
                codeDis = Flowable
                    .intervalRange(1, authMethodCode.timeLeft, 0, 1, TimeUnit.SECONDS)
                    .subscribe {
                        // `intervalRange(1, timeLeft, …)` emits 1 up to `timeLeft` once a second,
                        // starting with no delay. So `timeLeft - it` counts down and ends at zero;
                        // for example, `timeLeft` = 3 emits 1, 2, 3 and shows 2, 1, 0. A
                        // `timeLeft` of 0 emits nothing, so no state is pushed.
                        updateWorkspaceData(authMethodCode, (authMethodCode.timeLeft - it), codeWasResent)
                    }
                if (codeWasResent) {
                    // The "was sent" notice goes through the error channel as a one-off message,
                    // and only after a resend; the first load shows none.
                    authMethodCode.newAuthMethod?.let {
                        updateError(
                            VmState.Error(error = ContextString(
                                when (authMethodCode.newAuthMethod.type) {
                                    AuthMethodDataModel.Type.PHONE -> R.string.mobile_sms_was_sent
                                    AuthMethodDataModel.Type.EMAIL -> R.string.mobile_mob_email_was_sent
                                }
                            ))
                        )
                    }
                }
            },
            error = { detectError(it) },
        )
    }

    /**
     * Maps one countdown tick to screen text. The method type picks the texts and the formatting
     * of the value, and the resend flag picks between the "sent" and "resent" headline. When
     * `newAuthMethod` is null, nothing is pushed.
     */
    private fun updateWorkspaceData(
        authMethodCode: AuthMethodCodeDataModel,
        timeLeft: Long,
        codeWasResent: Boolean
    ) {
        authMethodCode.newAuthMethod?.let {
            updateState(
                VmState.ShowVerificationCodeData(
                    verificationCodeUiModel = VerificationCodeUiModel(
                        authMethodText = when (authMethodCode.newAuthMethod.type) {
                            AuthMethodDataModel.Type.PHONE -> {
                                if (codeWasResent) {
                                    R.string.mobile_code_was_resent
                                } else {
                                    R.string.mobile_authorization_we_sent_verification_code_to_your_phone
                                }
                            }
                            AuthMethodDataModel.Type.EMAIL -> {
                                if (codeWasResent) {
                                    R.string.mobile_email_was_resent
                                } else {
                                    R.string.mobile_twofactor_auth_enter_code_message
                                }
                            }
                        },
                        authMethodValue = when (authMethodCode.newAuthMethod.type) {
                            AuthMethodDataModel.Type.PHONE -> {
                                // Only phone values are reformatted for display; email addresses
                                // are shown exactly as stored.
                                authMethodCode.newAuthMethod.value.formatPhoneNumber()
                            }
                            AuthMethodDataModel.Type.EMAIL -> {
                                authMethodCode.newAuthMethod.value
                            }
                        },
                        resendCodeTextTitle = when (authMethodCode.newAuthMethod.type) {
                            AuthMethodDataModel.Type.PHONE -> {
                                R.string.mobile_common_didnt_receive_sms
                            }
                            AuthMethodDataModel.Type.EMAIL -> {
                                R.string.mobile_twofactor_auth_didnt_receive_email
                            }
                        },
                        resendCodeTextSubtitle = when (authMethodCode.newAuthMethod.type) {
                            AuthMethodDataModel.Type.PHONE -> {
                                R.string.mobile_common_send_another_one_sms
                            }
                            AuthMethodDataModel.Type.EMAIL -> {
                                R.string.mobile_common_send_another_one_email_title
                            }
                        },
                        timeLeft = timeLeft
                    )
                )
            )
        }
    }

    /**
     * A successful resend reloads the code data with the resent flag set. That load disposes the
     * old countdown and starts a new one from the fresh `timeLeft`.
     */
    private fun resendCode() {
        dialogRouter.showProgressDialog()
        resendCodeUseCase.execute(
            ResendCodeUseCase.Request,
            success = {
                dialogRouter.closeDialog()
                loadAuthMethodCodeData(codeWasResent = true)
            },
            error = {
                dialogRouter.closeDialog()
                detectError(it)
            },
        )
    }

    /**
     * The progress dialog is closed on both outcomes. On success the router goes back to the
     * marked screen, and on failure the error is passed to `detectError`.
     */
    private fun verifyCode(code: String) {
        dialogRouter.showProgressDialog()
        verifyCodeUseCase.execute(
            VerifyCodeUseCase.Request(code),
            complete = {
                dialogRouter.closeDialog()
                screenRouter.backToMarked()
            },
            error = {
                dialogRouter.closeDialog()
                detectError(it)
            },
        )
    }
}
