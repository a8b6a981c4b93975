/*
 * Handles the confirmation-code step of signing in through a workspace invitation. The fragment
 * takes the invitation and the auth process id from shared transfer view models and sends them
 * with the typed code to its view model. It then opens the next screen or shows an error,
 * depending on the result. Resending a code calls the email or the phone request, chosen by the
 * auth way type. It then saves the returned confirm state and process id, so the next verification
 * sends the new process id.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.confirmation.invite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.auth.mapper.uiAvatarImage
import com.selvevik.ui.auth.model.SendCodeUIModel
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel
import com.selvevik.ui.auth.way.confirmation.AuthWayConfirmationFragment
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.intent.workspace.invite.InvitationTransferViewModel
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class InviteAuthWayConfirmationFragment : AuthWayConfirmationFragment() {

    /**
     * Activity-scoped, so it holds the same invitation data that earlier screens in this activity
     * stored.
     */
    private val invitationTransferViewModel by activityViewModels<InvitationTransferViewModel>()

    /**
     * Toothpick fills this eager delegate during scope.inject(this) in onCreate, not on first
     * access.
     */
    override val viewModel: InviteAuthWayConfirmationViewModel by EagerDelegateProvider(
        InviteAuthWayConfirmationViewModel::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model is resolved from the auth ways sub scope, not created per fragment
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        // Binds the view model class to this fragment, so the binding's factory supplies the
        // instance from the auth ways scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            InviteAuthWayConfirmationViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Returns the scope's instance of the requested class instead of constructing
                    // a new one; the cast is needed only because getInstance is not typed by T.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Injection runs before super.onCreate, so the view model delegate is already filled when
        // the base class's onCreate runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without invitation data the toolbar keeps whatever title and image the base fragment
        // gave it.
        invitationTransferViewModel.data?.let { data ->
            binding.toolbar.setTitle(data.workspaceName)
            binding.toolbar.setImage(data.uiAvatarImage())
        }
    }

    override suspend fun verifyCode() {
        // Clears the error from the previous attempt before a new one starts.
        setCodeError(null)
        // If either the invitation or the process id is missing, the method returns with no
        // message and no request.
        val invitation = invitationTransferViewModel.data ?: return
        val processId = processIdTransferViewModel.data ?: return
        // The progress dialog covers the suspend call; the typed code is trimmed first, so " 4821
        // " is sent as "4821".
        when (val result = withProgressDialog {
            viewModel.verifyCode(
                authProcessId = processId,
                workspaceId = invitation.workspaceId,
                invitationCode = invitation.invitationCode,
                verificationCode = binding.etConfirmationCode.getText().trim().toString()
            )
        }) {

            is VerifyCodeResultUIModel.SuccessAuth -> {
                appScreenRouter.defaultLaunch()
            }
            is VerifyCodeResultUIModel.CreateAccount -> {
                // Stored so the account-create screen opened next can send the already verified
                // code.
                verificationCodeTransferViewModel.data = result.verificationCode
                authRouter.openAccountCreateByInvite()
            }

            VerifyCodeResultUIModel.ExpiredCode -> {
                // Each failure branch reopens the keyboard so the user can correct or retype the
                // code right away.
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

            // These results lead nowhere in the invitation flow and are ignored.
            VerifyCodeResultUIModel.CreateHome -> Unit
            is VerifyCodeResultUIModel.OpenChat -> Unit
            VerifyCodeResultUIModel.RequiredCode -> Unit
            VerifyCodeResultUIModel.CreatePredefinedAccount -> {
                // Marks the account as created from predefined data and two-factor as not
                // required, then opens password creation.
                createAccountWithPredefinedDataTransferViewModel.data = true
                requiredTfaTransferViewModel.data = false
                authRouter.openTfaCreatePassword()
            }
            VerifyCodeResultUIModel.CreateTFA -> {
                // Here two-factor is required, so the password screen is opened in its required
                // mode.
                requiredTfaTransferViewModel.data = true
                authRouter.openTfaCreatePassword()
            }
            VerifyCodeResultUIModel.VerifyTFA -> {
                authRouter.openTfaVerifyPassword()
            }
        }
    }

    /**
     * Runs in the view lifecycle scope, so the request is cancelled when the view is destroyed,
     * and errors go to the default handler.
     */
    override fun resendCode(authMethod: AuthWay, authProcessId: AuthProcessId) {
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // Only EMAIL takes the email branch; every other type resends by phone. Both branches
            // return a SendCodeUIModel, which .also passes to the private overload.
            when (authMethod.type == AuthWay.Type.EMAIL) {
                true -> viewModel.resendCodeEmail(authProcessId, authMethod.value)
                false -> {
                    viewModel.resendCodePhone(authProcessId, authMethod.value)
                }
            }.also {
                resendCode(it)
            }
        }
    }


    /**
     * Only a sent process code changes state; the two connection errors show a snackbar, and all
     * other results are ignored.
     */
    private suspend fun resendCode(sendCodeResult: SendCodeUIModel) {
        when (sendCodeResult) {

            is SendCodeUIModel.ProcessCodeSent -> {
                // With no stored auth method, no snackbar is shown and the title is not updated,
                // but the confirm state and the returned process id are still saved below.
                authMethodTransferViewModel.data?.let { authMethod ->
                    if (sendCodeResult.confirmState.isSent) {
                        // The snackbar text follows the stored auth method, not the authMethod
                        // argument given to the public resendCode.
                        val message = when (authMethod.type) {
                            AuthWay.Type.PHONE -> R.string.mobile_sms_was_sent
                            AuthWay.Type.EMAIL -> R.string.mobile_mob_email_was_sent
                        }
                        showBottomSnackbar(message)
                    }
                    // Called whether or not the code was sent, with the sent flag passed along.
                    showTitleAndSubtitle(sendCodeResult.confirmState.isSent, authMethod)
                }
                confirmCodeTransferViewModel.data = sendCodeResult.confirmState
                // verifyCode reads this process id, so later verification uses the id from the
                // latest resend.
                processIdTransferViewModel.data = sendCodeResult.authProcessId
            }
            SendCodeUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            SendCodeUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }

            is SendCodeUIModel.CodeSent -> Unit
            is SendCodeUIModel.InvalidCustomServer -> Unit
            // These results, together with CodeSent and InvalidCustomServer above, have no
            // handling on this screen.
            SendCodeUIModel.AuthWayNotUnique -> Unit
            SendCodeUIModel.EmptyEmail -> Unit
            SendCodeUIModel.EmptyPhone -> Unit
            SendCodeUIModel.ForceUpdate -> Unit
            SendCodeUIModel.InvalidEmail -> Unit
            SendCodeUIModel.InvalidInviteCode -> Unit
            SendCodeUIModel.InvalidPhone -> Unit
            SendCodeUIModel.InvalidPhoneLength -> Unit
            SendCodeUIModel.OutdatedServer -> Unit
            SendCodeUIModel.RegistrationClosed -> Unit
            SendCodeUIModel.UserAlreadyInvited -> Unit
        }
    }

    companion object {

        /**
         * Takes no arguments; the screen reads everything from the shared transfer view models.
         */
        fun newInstance(): InviteAuthWayConfirmationFragment {
            return InviteAuthWayConfirmationFragment()
        }
    }
}
