/*
 * Screen for changing the two-factor email. It reads the tfa code from its arguments and opens a
 * TFA sub scope holding TfaUpdateEmailModule. It also installs a factory so
 * TfaUpdateEmailViewModel is built from that scope. On submit it sends the entered email through
 * the view model inside withProgressDialog, then maps each TfaSetEmailUIModel to a field error, a
 * snackbar or navigation to code verification.
 */
package com.selvevik.ui.two.factor.authorization.email.update

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selvevik.common.di.ScopeName
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.email.TfaEmailFragment
import com.selvevik.ui.two.factor.authorization.model.TfaSetEmailUIModel

import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaUpdateEmailFragment : TfaEmailFragment() {

    companion object {

        private const val TFA_CODE_EXTRA = "TFA_CODE_EXTRA"

        /**
         * The tfa code must come in through these arguments, because onCreate casts it to String
         * and throws if it is missing.
         */
        fun newInstance(tfaCode: String) = TfaUpdateEmailFragment().apply {
            this.arguments = bundleOf(TFA_CODE_EXTRA to tfaCode)
        }
    }

    /**
     * Both delegates are filled by scope.inject in onCreate.
     */
    private val screenRouter: AppScreenRouter by EagerDelegateProvider(AppScreenRouter::class.java)
    private val viewModel: TfaUpdateEmailViewModel by EagerDelegateProvider(TfaUpdateEmailViewModel::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope, the view model binding and the injection all run before super.onCreate, so
        // the fields are ready before the base fragment's creation runs.
        openActivityViewModelSubScope(ScopeName.TFAScope)
            .installModules(TfaUpdateEmailModule(arguments?.getString(TFA_CODE_EXTRA) as String))
            .also { scope ->
                // View models are created from the opened sub scope
                ViewModelUtil.installViewModelBinding(scope, this, TfaUpdateEmailViewModel::class.java, object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass) as T
                })
                // Fills screenRouter and viewModel from the sub scope that holds the tfa code
                // binding.
                scope.inject(this)
            }
        super.onCreate(savedInstanceState)
    }

    override suspend fun sendCodeTo() {
        // The same email text goes to the view model and, on success, to the verification screen.
        binding.ifEmail.getText().let { email -> sendCodeToUpdateEmail(email, withProgressDialog { viewModel.sendCode(email)}) }
    }

    private fun sendCodeToUpdateEmail(email: String, result: TfaSetEmailUIModel) {
        when(result) {
            // An empty email is reported with the length validation message.
            TfaSetEmailUIModel.EmptyEmail -> setError(R.string.mobile_validation_incorrect_length)
            TfaSetEmailUIModel.InvalidEmail -> setError(R.string.mobile_validation_invalidEmail)
            TfaSetEmailUIModel.NoConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            TfaSetEmailUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            is TfaSetEmailUIModel.OpenTfaVerifyCode -> screenRouter.openTfaVerifyCodeForUpdate(result.tfaCode, email, result.ttl)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Replaces the title with the change-email text after the base class has set up the view.
        binding.tvTitle.text = getString(R.string.mobile_twofactor_auth_change_email_title)
    }
}
