/*
 * Shows the screen where a two-factor recovery code is confirmed, checks the entered code and
 * handles resending it by email. onCreate opens a sub-scope, binds the view model factory to it
 * and injects the fragment before the base class starts. verifyCode sends the trimmed code
 * together with the process id held in processIdTransferViewModel, and on success stores the code
 * and opens the recovery password screen. A successful email resend replaces the confirm state and
 * process id in the shared transfer view models, so the next verifyCode uses the new process.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.tfa

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.auth.model.CheckRecoveryVerificationCodeResultUIModel
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationFragment
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TFAConfirmationFragment : AuthWayConfirmationFragment() {

    override val viewModel by inject<TFAConfirmationViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Binding and injection both happen before super.onCreate, so viewModel is already
        // injectable when the base class's onCreate runs.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        // View models are resolved from the opened sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TFAConfirmationViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The factory hands any requested class to the scope, so the cast holds only if
                // the scope returns an instance of modelClass.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both the title and the image are hidden on this screen.
        binding.toolbar.hideTitle()
        binding.toolbar.hideImage()
    }

    override suspend fun verifyCode() {
        // Clears the error from the previous attempt before the new check starts.
        setCodeError(null)
        // The process id must be set before verifyCode runs, otherwise the !! throws a
        // NullPointerException.
        val authProcessId = processIdTransferViewModel.data!!
        // The progress dialog stays up while the suspending check runs, and the code is trimmed
        // first, so " 1234 " is sent as "1234".
        when (withProgressDialog {
            viewModel.checkRecoveryCode(authProcessId, binding.etConfirmationCode.getText().trim().toString())
        }) {
            CheckRecoveryVerificationCodeResultUIModel.Success -> {
                // The field is read and trimmed again, so it stores the same value that was just
                // checked.
                verificationCodeTransferViewModel.data = binding.etConfirmationCode.getText().trim().toString()
                authRouter.openTfaRecoveryPassword()
            }

            CheckRecoveryVerificationCodeResultUIModel.ExpiredCode -> {
                // Each failure reopens the keyboard for a retry: expired and invalid codes show an
                // error on the field, while the remaining failures show a snackbar.
                binding.etConfirmationCode.showKeyboard()
                setCodeError(R.string.mobile_code_expired_alert)
            }

            CheckRecoveryVerificationCodeResultUIModel.InvalidCode -> {
                binding.etConfirmationCode.showKeyboard()
                setCodeError(R.string.mobile_phone_code_invalid)
            }

            CheckRecoveryVerificationCodeResultUIModel.NoConnection -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }

            CheckRecoveryVerificationCodeResultUIModel.TooManyAttempts -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_auth_phone_enter_code_too_many_attempts)
            }

            CheckRecoveryVerificationCodeResultUIModel.UnknownError -> {
                binding.etConfirmationCode.showKeyboard()
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
        }
    }

    override fun resendCode(authMethod: AuthWay, authProcessId: AuthProcessId) {
        // Only the EMAIL type resends a code; every other type does nothing here.
        when (authMethod.type) {
            AuthWay.Type.EMAIL -> {
                // Launched in the view lifecycle scope, so the resend is cancelled together with
                // the view.
                viewLifecycleScope.launch(ExceptionHandlers.default) {
                    when (val resendCodeResult = withProgressDialog { viewModel.resendCode(authProcessId) }) {
                        is SendCodeUIModel.ProcessCodeSent -> with(resendCodeResult) {
                            showBottomSnackbar(R.string.mobile_mob_email_was_sent)
                            // The title and subtitle are refreshed only when an auth method is
                            // stored.
                            authMethodTransferViewModel.data?.let { showTitleAndSubtitle(confirmState.isSent, it) }
                            confirmCodeTransferViewModel.data = confirmState
                            // Not the stale authProcessId parameter, which shadows the result's.
                            processIdTransferViewModel.data = resendCodeResult.authProcessId
                        }

                        // Both failure results keep the current process id and confirm state
                        // unchanged.
                        SendCodeUIModel.NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                        SendCodeUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                        is SendCodeUIModel.CodeSent,
                        SendCodeUIModel.ForceUpdate,
                        SendCodeUIModel.AuthWayNotUnique,
                        SendCodeUIModel.InvalidPhone, SendCodeUIModel.EmptyPhone, SendCodeUIModel.InvalidPhoneLength,
                        SendCodeUIModel.InvalidEmail, SendCodeUIModel.EmptyEmail, SendCodeUIModel.InvalidInviteCode,
                        is SendCodeUIModel.InvalidCustomServer, SendCodeUIModel.UserAlreadyInvited,
                        SendCodeUIModel.RegistrationClosed, SendCodeUIModel.OutdatedServer -> Unit
                    }
                }
            }

            else -> Unit
        }
    }
}
