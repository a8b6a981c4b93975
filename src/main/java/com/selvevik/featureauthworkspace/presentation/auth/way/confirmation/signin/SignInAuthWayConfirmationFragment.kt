/*
 * Runs the sign-in code confirmation screen. It sends the typed code to its view model for
 * checking, asks for a new code by email or phone, and then navigates or shows an error depending
 * on the sealed result it gets back. onCreate binds the view model into a dependency scope and
 * injects the fragment before the base class sets itself up. The steps share state through
 * transfer view models that this file uses but does not declare. A resend stores the process id
 * that the next verification reads, and the verify branches set flags before opening the TFA
 * password screens.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.signin

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationFragment
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import kotlinx.coroutines.launch
import toothpick.Scope
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SignInAuthWayConfirmationFragment : AuthWayConfirmationFragment() {

    /**
     * This field is filled by scope.inject(this) in onCreate, so it must not be read before that
     * call.
     */
    override val viewModel: SignInAuthWayConfirmationViewModel by EagerDelegateProvider(
        SignInAuthWayConfirmationViewModel::class.java,
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The same scope object is used for the binding, the factory and the injection below.
        val scope: Scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        // The view model is resolved from the auth ways scope instead of being constructed directly
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SignInAuthWayConfirmationViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Creating the view model through the scope means its dependencies come from
                    // the scope's bindings. The cast is unchecked because getInstance is asked for
                    // exactly modelClass.
                    return scope.getInstance(modelClass) as T
                }
            },
        )
        // Injection happens before super.onCreate, so injected members are already set when the
        // base class's onCreate runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // These calls come after super.onViewCreated, so they override whatever toolbar setup the
        // base class applied.
        binding.toolbar.hideTitle()
        binding.toolbar.hideImage()
    }

    /**
     * Any earlier code error is cleared first. The process id must already be stored, for example
     * by a resend; if it is null, the !! throws before any request is made.
     */
    override suspend fun verifyCode() {
        setCodeError(error = null)
        val processId = processIdTransferViewModel.data!!
        // The request runs while a progress dialog is shown, and the lambda's result becomes
        // model. The typed code is trimmed, so " 1234 " is sent as "1234".
        val model = withProgressDialog {
            viewModel.verifyCode(
                authProcessId = processId,
                code = binding.etConfirmationCode.getText().trim().toString(),
            )
        }
        // The when covers every result. CreateAccount, RequiredCode and OpenChat leave the screen
        // unchanged.
        when (model) {
            is VerifyCodeResultUIModel.CreateAccount -> {
                // do nothing
            }

            is VerifyCodeResultUIModel.SuccessAuth -> {
                appScreenRouter.defaultLaunch()
            }

            is VerifyCodeResultUIModel.CreateHome -> {
                authRouter.openAccountCreate()
            }

            VerifyCodeResultUIModel.VerifyTFA -> {
                authRouter.openTfaVerifyPassword()
            }

            VerifyCodeResultUIModel.CreateTFA -> {
                // The required-TFA flag is set before navigating, so it is already stored when the
                // create-password screen opens.
                requiredTfaTransferViewModel.setData(true)
                authRouter.openTfaCreatePassword()
            }

            VerifyCodeResultUIModel.ExpiredCode -> {
                // Problems with the code itself reopen the keyboard for retyping and show an
                // inline field error. Connection and attempt-limit failures use a snackbar
                // instead.
                binding.etConfirmationCode.showKeyboard()
                setCodeError(R.string.mobile_code_expired_alert)
            }

            VerifyCodeResultUIModel.InvalidCode -> {
                binding.etConfirmationCode.showKeyboard()
                setCodeError(R.string.mobile_phone_code_invalid)
            }

            VerifyCodeResultUIModel.NoConnection -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }

            VerifyCodeResultUIModel.UnknownError -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }

            VerifyCodeResultUIModel.TooManyAttempts -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_auth_phone_enter_code_too_many_attempts)
            }

            VerifyCodeResultUIModel.CreatePredefinedAccount -> {
                // This opens the same screen as CreateTFA, but with the predefined-account flag
                // true and required-TFA false; these two flags are what tell the two cases apart.
                createAccountWithPredefinedDataTransferViewModel.setData(true)
                requiredTfaTransferViewModel.setData(false)
                authRouter.openTfaCreatePassword()
            }

            VerifyCodeResultUIModel.RequiredCode -> {
                // do nothing
            }

            is VerifyCodeResultUIModel.OpenChat -> {
                // do nothing
            }
        }
    }

    /**
     * Turns a resend result into user feedback and stored state.
     */
    private suspend fun resendCode(sendCodeResult: SendCodeUIModel) {
        when (sendCodeResult) {
            is SendCodeUIModel.ProcessCodeSent -> {
                // If no auth method is stored, the snackbar and title update are skipped, but the
                // confirm state and process id below are still saved.
                authMethodTransferViewModel.data?.let { authMethod ->
                    if (sendCodeResult.confirmState.isSent) {
                        // For example, an EMAIL method with isSent true shows the email-sent
                        // message, and a PHONE method shows the SMS-sent message.
                        val messageId = when (authMethod.type) {
                            AuthWay.Type.EMAIL -> R.string.mobile_mob_email_was_sent
                            AuthWay.Type.PHONE -> R.string.mobile_sms_was_sent
                        }
                        showBottomSnackbar(messageId)
                    }
                    showTitleAndSubtitle(sendCodeResult.confirmState.isSent, authMethod)
                }
                // Stored whether or not the code was actually sent, with the process id the server
                // returned, which the next verification uses.
                confirmCodeTransferViewModel.setData(sendCodeResult.confirmState)
                processIdTransferViewModel.setData(sendCodeResult.authProcessId)
            }

            SendCodeUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }

            SendCodeUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }

            // These results produce no feedback on this screen.
            SendCodeUIModel.EmptyEmail,
            SendCodeUIModel.EmptyPhone,
            SendCodeUIModel.ForceUpdate,
            SendCodeUIModel.OutdatedServer,
            SendCodeUIModel.InvalidEmail,
            SendCodeUIModel.InvalidInviteCode,
            SendCodeUIModel.InvalidPhone,
            SendCodeUIModel.InvalidPhoneLength,
            SendCodeUIModel.RegistrationClosed,
            SendCodeUIModel.UserAlreadyInvited,
            is SendCodeUIModel.InvalidCustomServer,
            is SendCodeUIModel.CodeSent -> {
                // do nothing
            }

            SendCodeUIModel.AuthWayNotUnique -> {
                // do nothing
            }
        }
    }

    override fun resendCode(authMethod: AuthWay, authProcessId: AuthProcessId) {
        // The coroutine is tied to the view lifecycle scope, and uncaught exceptions go to
        // ExceptionHandlers.default.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val model = when (authMethod.type) {
                AuthWay.Type.EMAIL -> {
                    viewModel.resendCodeEmail(
                        authProcessId,
                        email = authMethod.value,
                    )
                }

                else -> {
                    // Any type other than EMAIL takes the phone path and passes the method's value
                    // as the phone.
                    viewModel.resendCodePhone(
                        authProcessId,
                        phone = authMethod.value,
                    )
                }
            }
            resendCode(model)
        }
    }

    companion object {
        /**
         * The factory takes no arguments; the screen reads its inputs from the transfer view
         * models.
         */
        fun newInstance(): SignInAuthWayConfirmationFragment {
            return SignInAuthWayConfirmationFragment()
        }
    }
}
