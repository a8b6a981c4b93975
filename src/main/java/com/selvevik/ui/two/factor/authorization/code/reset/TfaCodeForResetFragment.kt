/*
 * Shows the code-entry screen for the reset flow, building its dependencies from the email and TTL
 * passed in the fragment arguments. onCreate opens a sub-scope, installs the reset module and a
 * view model factory backed by that scope, injects the fragment, and only then calls the base
 * onCreate. resendCode and verifyCode each run a view model call under a progress dialog. They
 * then map the returned UI model to a snackbar, a field error or navigation.
 */
package com.selvevik.ui.two.factor.authorization.code.reset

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
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.EmptyCode
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.ExpiredCode
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.InvalidCode
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.NoConnection
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.ResendCodeSuccess
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.StartTimer
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.TooManyTfaAttempts
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.UnknownError
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel.VerifyCodeSuccess
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaCodeForResetFragment : TfaCodeFragment() {

    /**
     * Filled by it.inject in onCreate, so it must not be read before that call has run.
     */
    override val viewModel: TfaCodeForResetViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelSubScope(ScopeName.TFAScope).run {
            // newInstance always sets this key, and if it were missing the cast of the resulting
            // null would throw.
            val email = arguments?.getString(TFA_EMAIL_EXTRA) as String
            val ttl = arguments?.getLong(TTL_EXTRA) as Long
            // Puts the email and Ttl into the scope so that the objects it builds, including the
            // view model, can receive them.
            installModules(TfaCodeForResetModule(email, Ttl(ttl))).also {
                // View models are created from the installed scope
                ViewModelUtil.installViewModelBinding(
                    it,
                    this@TfaCodeForResetFragment,
                    TfaCodeForResetViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        // The unchecked cast holds because the scope returns an instance of the
                        // requested class.
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            it.getInstance(modelClass) as T
                    },
                )
                // Runs after the module and the view model binding are installed, so injected
                // fields resolve from this scope.
                it.inject(this@TfaCodeForResetFragment)
            }
        }
        // Called last, so the fragment is already injected when the base class setup runs.
        super.onCreate(savedInstanceState)
    }

    override suspend fun resendCode() {
        // The result of the block comes back as uiModel once the dialog is dismissed.
        val uiModel = withProgressDialog {
            viewModel.resendCode()
        }

        // In the resend flow, ResendCodeSuccess or VerifyCodeSuccess means the email was sent; results that belong only
        // to verification are ignored here.
        when (uiModel) {
            UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            VerifyCodeSuccess,
            ResendCodeSuccess -> showBottomSnackbar(R.string.mobile_mob_email_was_sent)
            ExpiredCode,
            InvalidCode,
            TooManyTfaAttempts,
            EmptyCode,
            is StartTimer -> Unit
        }
    }

    override suspend fun verifyCode() {
        // The text is read before the dialog opens, so the value sent is what the user typed.
        val verificationCode = binding.ifCode.getText()
        val uiModel = withProgressDialog {
            viewModel.verifyCode(verificationCode)
        }

        // Clears any earlier field error first, so a success or a snackbar outcome does not leave
        // a stale message under the input.
        setError(null)

        when (uiModel) {
            VerifyCodeSuccess -> {
                // The router goes back to the marked screen first, so the start page opens on top
                // of it rather than over this screen.
                appScreenRouter.backToMarkedScreen()
                appScreenRouter.openTfaStartPage()
            }
            // Code problems are shown as field errors, while connection and attempt-limit problems
            // use snackbars.
            EmptyCode -> setError(R.string.mobile_validation_incorrect_length)
            InvalidCode -> setError(R.string.mobile_phone_code_invalid)
            UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            TooManyTfaAttempts -> showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
            ExpiredCode -> setError(R.string.mobile_code_expired_alert)
            ResendCodeSuccess,
            is StartTimer -> Unit
        }
    }

    companion object {

        /**
         * These keys are shared by newInstance, which writes them, and onCreate, which reads them.
         */
        private const val TFA_EMAIL_EXTRA = "TFA_EMAIL_EXTRA"
        private const val TTL_EXTRA = "TTL_EXTRA"

        /**
         * For example, newInstance(email, 60) stores both values so that onCreate can read them
         * back as the email and Ttl(60).
         */
        fun newInstance(email: String, ttl: Long) = TfaCodeForResetFragment().apply {
            arguments = bundleOf(
                TFA_EMAIL_EXTRA to email,
                TTL_EXTRA to ttl,
            )
        }
    }
}
