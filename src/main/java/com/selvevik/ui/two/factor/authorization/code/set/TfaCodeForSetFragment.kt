/*
 * Shows the screen where the user enters the code that confirms turning on two-factor
 * authorization. In onCreate it opens a child dependency scope under the activity's view model
 * scope and fills it with the code, recovery email and ttl from its arguments. It then makes this
 * fragment's view models come from that scope and injects itself before the base class runs.
 * resendCode and verifyCode each run the view model call under a progress dialog and turn the
 * returned VerifyCodeUIModel into a snackbar, an inline field error or navigation.
 */
package com.selvevik.ui.two.factor.authorization.code.set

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

class TfaCodeForSetFragment : TfaCodeFragment() {

    companion object {
        private const val TFA_CODE_EXTRA = "TFA_CODE_EXTRA"
        private const val TFA_RECOVERY_EMAIL_EXTRA = "TWO_FA_RECOVERY_EMAIL_EXTRA"
        private const val TTL_EXTRA = "TTL_EXTRA"

        /**
         * All three values are required: onCreate casts each argument to a non-null type, so the
         * fragment fails in onCreate if it is built without this bundle.
         */
        fun newInstance(tfaCode: String, recoveryEmail: String, ttl: Long) =
            TfaCodeForSetFragment().apply {
                arguments = bundleOf(
                    TFA_CODE_EXTRA to tfaCode,
                    TFA_RECOVERY_EMAIL_EXTRA to recoveryEmail,
                    TTL_EXTRA to ttl
                )
            }
    }

    override val viewModel: TfaCodeForSetViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The module gives the sub scope the code, email and ttl, so anything resolved from it,
        // such as TfaCodeForSetViewModel, can receive them.
        val scope = openActivityViewModelSubScope(ScopeName.TFAScope)
            .installModules(
                TfaCodeForSetModule(
                    tfaCode = arguments?.getString(TFA_CODE_EXTRA) as String,
                    email = arguments?.getString(TFA_RECOVERY_EMAIL_EXTRA) as String,
                    ttl = Ttl(arguments?.getLong(TTL_EXTRA) as Long)
                )
            )
        // View models of this fragment are created from the sub scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaCodeForSetViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection happens before super.onCreate, so viewModel and other injected members are
        // already set when the base class's onCreate runs.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override suspend fun resendCode() {
        // Both success variants show the same "email was sent" message. Code-validation results
        // and StartTimer produce no feedback on resend.
        when (withProgressDialog { viewModel.resendCode() }) {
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
            VerifyCodeUIModel.EmptyCode,
            VerifyCodeUIModel.InvalidCode,
            VerifyCodeUIModel.ExpiredCode,
            VerifyCodeUIModel.TooManyTfaAttempts,
            is VerifyCodeUIModel.StartTimer -> Unit
        }
    }

    override suspend fun verifyCode() {
        // Clears any error left by the previous attempt, so only the result of this attempt is
        // shown.
        setError(null)
        // The code is taken from the field's current text, and the returned status is dispatched
        // below.
        sendVerifyCode(withProgressDialog { viewModel.verifyCode(binding.ifCode.getText()) })
    }

    private fun sendVerifyCode(status: VerifyCodeUIModel) {
        when (status) {
            // On success it returns to the screen marked in the router's back stack and then opens
            // the two-factor main screen on top of it.
            VerifyCodeUIModel.VerifyCodeSuccess -> {
                showBottomSnackbar(R.string.mobile_twofactor_auth_enabled)
                appScreenRouter.backToMarkedScreen()
                appScreenRouter.openTfaMain()
            }

            // Connection and attempt-limit failures are shown as snackbars, while code problems
            // below are shown inline on the field.
            VerifyCodeUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            VerifyCodeUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
            VerifyCodeUIModel.TooManyTfaAttempts -> {
                showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
            }
            VerifyCodeUIModel.EmptyCode -> {
                setError(R.string.mobile_validation_incorrect_length)
            }
            VerifyCodeUIModel.InvalidCode -> {
                setError(R.string.mobile_phone_code_invalid)
            }
            VerifyCodeUIModel.ExpiredCode -> {
                setError(R.string.mobile_code_expired_alert)
            }
            // Resend-only results are ignored after a verify.
            VerifyCodeUIModel.ResendCodeSuccess,
            is VerifyCodeUIModel.StartTimer -> Unit
        }
    }
}
