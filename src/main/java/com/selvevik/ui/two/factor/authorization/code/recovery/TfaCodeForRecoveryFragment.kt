/*
 * Runs the two-factor code screen for account recovery on top of TfaCodeFragment. newInstance
 * stores the email and time-to-live in the fragment arguments. onCreate then opens the TFA sub
 * scope, installs a module built from those arguments, ties the view model factory to that scope
 * and injects the fragment. verifyCode and resendCode each call the view model under a progress
 * dialog and turn its VerifyCodeUIModel result into a field error, a snackbar or navigation.
 */
package com.selvevik.ui.two.factor.authorization.code.recovery

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.code.TfaCodeFragment
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaCodeForRecoveryFragment : TfaCodeFragment() {

    companion object {

        /**
         * Argument keys shared by newInstance and onCreate; renaming one without the other leaves
         * onCreate unable to read the value.
         */
        private const val TFA_EMAIL_EXTRA = "TFA_EMAIL_EXTRA"
        private const val TTL_EXTRA = "TTL_EXTRA"

        fun newInstance(
            email: String,
            ttl: Long
        ): TfaCodeForRecoveryFragment {
            return TfaCodeForRecoveryFragment().apply {
                arguments = bundleOf(
                    TFA_EMAIL_EXTRA to email,
                    TTL_EXTRA to ttl
                )
            }
        }
    }

    /**
     * Filled in by scope.inject in onCreate and resolved through the view model binding installed
     * just before that call.
     */
    override val viewModel: TfaCodeForRecoveryViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val tfaSubScope = openActivityViewModelSubScope(ScopeName.TFAScope)
        // Both reads are cast to non-null types, so the fragment must be created through
        // newInstance; without arguments the cast throws.
        val tfaEmail = arguments?.getString(TFA_EMAIL_EXTRA) as String
        val ttl = Ttl(arguments?.getLong(TTL_EXTRA) as Long)
        val scope = tfaSubScope.installModules(
            TfaCodeForRecoveryModule(tfaEmail, ttl)
        )
        // View models of this screen are created from the TFA sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaCodeForRecoveryViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate so that injected members, viewModel included, are
        // set when the base class's onCreate runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override suspend fun verifyCode() {
        val code = binding.ifCode.getText()
        val response = withProgressDialog {
            viewModel.verifyCode(code)
        }
        // Clears any earlier field error first, so a snackbar or success result does not leave an
        // old message under the input.
        setError(null)
        when (response) {
            VerifyCodeUIModel.EmptyCode -> {
                setError(R.string.mobile_validation_incorrect_length)
            }
            VerifyCodeUIModel.ExpiredCode -> {
                setError(R.string.mobile_code_expired_alert)
            }
            VerifyCodeUIModel.InvalidCode -> {
                setError(R.string.mobile_phone_code_invalid)
            }
            VerifyCodeUIModel.TooManyTfaAttempts -> {
                showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
            }
            VerifyCodeUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            VerifyCodeUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
            VerifyCodeUIModel.VerifyCodeSuccess -> {
                // The verified code is passed on to the password step of recovery.
                appScreenRouter.openTfaRecoveryPassword(code)
            }
            // These results come from resending or the timer, not from verification, so nothing is
            // shown.
            VerifyCodeUIModel.ResendCodeSuccess -> Unit
            is VerifyCodeUIModel.StartTimer -> Unit
        }
    }

    override suspend fun resendCode() {
        val response = withProgressDialog {
            viewModel.resendCode()
        }
        when (response) {
            // Either success value means an email with a new code was sent.
            VerifyCodeUIModel.VerifyCodeSuccess,
            VerifyCodeUIModel.ResendCodeSuccess -> {
                showBottomSnackbar(R.string.mobile_mob_email_was_sent)
            }
            VerifyCodeUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            VerifyCodeUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
            is VerifyCodeUIModel.StartTimer -> Unit
            // Verification outcomes are not acted on after a resend; the exhaustive when still has
            // to list them.
            VerifyCodeUIModel.ExpiredCode -> Unit
            VerifyCodeUIModel.InvalidCode -> Unit
            VerifyCodeUIModel.TooManyTfaAttempts -> Unit
            VerifyCodeUIModel.EmptyCode -> Unit
        }
    }
}
