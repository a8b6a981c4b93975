/*
 * Runs the screen where a two-factor code is entered to confirm an update. onCreate reads the
 * code, email and ttl from the arguments, installs them as a module in a sub-scope of the activity
 * scope, and binds the view model factory to that scope. It then injects the fragment before the
 * base class's onCreate. Resend and verify each call the view model under a progress dialog and
 * map each VerifyCodeUIModel outcome to a field error, a snackbar or navigation.
 */
package com.selvevik.ui.two.factor.authorization.code.update

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.two.factor.authorization.code.TfaCodeFragment
import com.selvevik.ui.two.factor.authorization.code.model.Ttl
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import com.selvevik.ui.two.factor.authorization.R
import toothpick.Scope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaCodeForUpdateFragment : TfaCodeFragment() {

    override val viewModel : TfaCodeForUpdateViewModel by inject()

    override fun onCreate(savedInstanceState : Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.TFAScope)

        // The arguments must come from newInstance: if they are null or a key is missing, these
        // casts throw instead of yielding null.
        val tfaCode = arguments?.getString(TFA_CODE_EXTRA) as String
        val tfaEmail = arguments?.getString(TFA_EMAIL_EXTRA) as String
        // The raw Long from the bundle is wrapped in Ttl here, so newInstance callers pass plain
        // milliseconds or seconds as the view model expects.
        val ttl = Ttl(arguments?.getLong(TTL_EXTRA) as Long)
        val moduleScope: Scope = scope.installModules(TfaCodeForUpdateModule(tfaCode, tfaEmail, ttl))
        // View models are created from the scope so that their dependencies get injected
        ViewModelUtil.installViewModelBinding(
            moduleScope,
            this,
            TfaCodeForUpdateViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the scope returns whatever class is requested;
                // resolving through the scope gives the view model its module bindings.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    moduleScope.getInstance(modelClass) as T
            }
        )
        // Injection comes before super.onCreate, so the injected view model resolves against this
        // module scope before the base fragment's setup runs.
        moduleScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override suspend fun resendCode() {
        // Code-related failures are ignored on resend. Both success variants show the same
        // email-sent message.
        when (val model = withProgressDialog { viewModel.resendCode() }) {
            is VerifyCodeUIModel.StartTimer -> {}
            VerifyCodeUIModel.EmptyCode,
            VerifyCodeUIModel.ExpiredCode,
            VerifyCodeUIModel.InvalidCode,
            VerifyCodeUIModel.TooManyTfaAttempts -> {}

            VerifyCodeUIModel.NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            VerifyCodeUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            VerifyCodeUIModel.VerifyCodeSuccess,
            VerifyCodeUIModel.ResendCodeSuccess -> showBottomSnackbar(R.string.mobile_mob_email_was_sent)
        }
    }

    override suspend fun verifyCode() {
        // Clears the error left by a previous attempt so that a stale message never stays next to
        // a new result.
        setError(null)
        val model = withProgressDialog { viewModel.verifyCode(binding.ifCode.getText()) }
        sendVerifyCode(model)
    }

    private fun sendVerifyCode(verifyCodeModel : VerifyCodeUIModel) {
        when (verifyCodeModel) {
            VerifyCodeUIModel.ExpiredCode -> setError(R.string.mobile_code_expired_alert)
            VerifyCodeUIModel.EmptyCode -> setError(R.string.mobile_validation_incorrect_length)
            VerifyCodeUIModel.InvalidCode -> setError(R.string.mobile_phone_code_invalid)
            VerifyCodeUIModel.TooManyTfaAttempts -> showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
            VerifyCodeUIModel.NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            VerifyCodeUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            // On success the router first returns to the marked screen and then opens the
            // two-factor main screen on top of it.
            VerifyCodeUIModel.VerifyCodeSuccess -> {
                showBottomSnackbar(R.string.mobile_twofactor_auth_change_email_alert)
                appScreenRouter.backToMarkedScreen()
                appScreenRouter.openTfaMain()
            }

            is VerifyCodeUIModel.StartTimer, VerifyCodeUIModel.ResendCodeSuccess -> {}
        }
    }

    companion object {
        private const val TFA_CODE_EXTRA = "TFA_CODE_EXTRA"
        private const val TFA_EMAIL_EXTRA = "TFA_EMAIL_EXTRA"
        private const val TTL_EXTRA = "TTL_EXTRA"

        /**
         * Stores the values under the private keys that onCreate reads back.
         */
        fun newInstance(tfaCode: String, email: String, ttl: Long): TfaCodeForUpdateFragment {
            val fragment = TfaCodeForUpdateFragment()
            fragment.arguments = bundleOf(
                TFA_CODE_EXTRA to tfaCode,
                TFA_EMAIL_EXTRA to email,
                TTL_EXTRA to ttl
            )
            return fragment
        }
    }
}
