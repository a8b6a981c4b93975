/*
 * Runs the code-confirmation step for adding a new auth way. onCreate opens a sub scope, binds the
 * view model factory to it and injects the fragment before the base class is created. verifyCode
 * sends the trimmed code to the view model behind a progress dialog and turns each result into an
 * inline error, a snackbar or a screen launch. resendCode requests a new email or phone code and
 * hands the result to a private overload. That overload shows feedback, updates the title and
 * stores the confirm state in confirmCodeTransferViewModel. Both paths read the chosen auth way
 * from authMethodTransferViewModel.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.add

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

import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class NewAuthWayConfirmationFragment : AuthWayConfirmationFragment() {

    /**
     * Filled by scope.inject(this) in onCreate, so it must not be read before that call.
     */
    override val viewModel: NewAuthWayConfirmationViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opened as a non-unique sub scope of the activity's view model scope under
        // AddAuthWaysScope.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AddAuthWaysScope)
        // Binds the view model class so it is created from the sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            NewAuthWayConfirmationViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The scope returns an instance of modelClass, so the result already has type T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // The binding and injection happen before super.onCreate, so viewModel is set when the
        // base fragment's creation runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This flow shows the toolbar with neither title nor image.
        binding.toolbar.hideTitle()
        binding.toolbar.hideImage()
    }

    override suspend fun verifyCode() {
        // Clears any error left from an earlier attempt before the new check.
        setCodeError(null)
        // Throws if no auth way was passed in, because a code cannot be verified without one.
        val authMethod = authMethodTransferViewModel.data!!

        // Surrounding whitespace is trimmed, so " 1234 " is sent as "1234".
        when (val result = withProgressDialog { viewModel.verifyCode(authMethod, binding.etConfirmationCode.getText().trim().toString()) }) {
            is VerifyCodeResultUIModel.CreateAccount -> {
                //NOT USED IN THIS FLOW
            }
            is VerifyCodeResultUIModel.OpenChat -> {
                //NOT USED IN THIS FLOW
            }
            VerifyCodeResultUIModel.CreateTFA -> {
                // NOT USED IN THIS FLOW
            }
            VerifyCodeResultUIModel.VerifyTFA -> {
                // NOT USED IN THIS FLOW
            }
            VerifyCodeResultUIModel.CreateHome -> {
                // NOT USED IN THIS FLOW
            }
            VerifyCodeResultUIModel.CreatePredefinedAccount -> {
                /*NOT USED IN THIS FLOW*/
            }
            VerifyCodeResultUIModel.RequiredCode -> {
                /*NOT USED IN THIS FLOW*/
            }
            // Expired and invalid codes show an inline field error. Connection, unknown and
            // rate-limit failures use a snackbar instead. Every failure reopens the keyboard so
            // the user can retry.
            VerifyCodeResultUIModel.ExpiredCode -> {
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
            is VerifyCodeResultUIModel.SuccessAuth -> {
                // On success the default screen is launched first, then the confirmation snackbar
                // is shown.
                appScreenRouter.defaultLaunch()
                showBottomSnackbar(R.string.mobile_twofactor_auth_enabled_alert)
            }
            VerifyCodeResultUIModel.UnknownError -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
            VerifyCodeResultUIModel.TooManyAttempts -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_auth_phone_enter_code_too_many_attempts)
            }
        }

    }

    override fun resendCode(authMethod: AuthWay, authProcessId: AuthProcessId) {
        // Tied to the view lifecycle, so the request is cancelled when the view is destroyed.
        // Exceptions go to the default handler.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Any type other than EMAIL takes the phone request.
            if (authMethod.type == AuthWay.Type.EMAIL) {
                resendCode(viewModel.resendCodeEmail(authProcessId, authMethod.value))
            } else {
                resendCode(viewModel.resentCodePhone(authProcessId, authMethod.value))
            }
        }
    }

    private suspend fun resendCode(sendCodeResult: SendCodeUIModel) {
        when (sendCodeResult) {
            SendCodeUIModel.AuthWayNotUnique -> {/*UNUSED*/}
            SendCodeUIModel.EmptyEmail -> {/*UNUSED*/}
            SendCodeUIModel.EmptyPhone -> {/*UNUSED*/}
            is SendCodeUIModel.CodeSent -> {
                // With no stored auth way, the snackbar and title update are skipped, but the
                // confirm state is still saved below.
                authMethodTransferViewModel.data?.let {
                    // The snackbar appears only when the code was actually sent, and its text
                    // follows the auth way type.
                    if (sendCodeResult.confirmState.isSent) {
                        val text = when (it.type) {
                            AuthWay.Type.PHONE -> R.string.mobile_sms_was_sent
                            AuthWay.Type.EMAIL -> R.string.mobile_mob_email_was_sent
                        }
                        showBottomSnackbar(text)
                    }
                    // Runs even when isSent is false, so the title always reflects the latest send
                    // state.
                    showTitleAndSubtitle(sendCodeResult.confirmState.isSent, it)
                }

                // Stores the new confirm state for other screens that read
                // confirmCodeTransferViewModel.
                confirmCodeTransferViewModel.data = sendCodeResult.confirmState
            }
            SendCodeUIModel.ForceUpdate -> {/*UNUSED*/}
            SendCodeUIModel.OutdatedServer -> {/*UNUSED*/}
            SendCodeUIModel.InvalidEmail -> {/*UNUSED*/}
            SendCodeUIModel.InvalidInviteCode -> {/*UNUSED*/}
            SendCodeUIModel.InvalidPhone -> {/*UNUSED*/}
            SendCodeUIModel.InvalidPhoneLength -> {/*UNUSED*/}
            // Only the network and unknown failures give the user feedback here. Every other
            // result is ignored.
            SendCodeUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            SendCodeUIModel.RegistrationClosed -> {/*UNUSED*/}
            SendCodeUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
            SendCodeUIModel.UserAlreadyInvited -> {/*UNUSED*/}
            is SendCodeUIModel.ProcessCodeSent -> {/*UNUSED*/}
            is SendCodeUIModel.InvalidCustomServer -> {/*UNUSED*/}
        }
    }

    companion object {
        /**
         * Takes no arguments because its inputs arrive through the shared transfer view models.
         */
        fun newInstance() = NewAuthWayConfirmationFragment()
    }
}
