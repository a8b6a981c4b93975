/*
 * Concrete e-mail screen that sends a code through TfaSetEmailViewModel and routes the result.
 * onCreate builds a sub-scope holding the password passed via newInstance, binds the view model
 * factory to it and injects the fields. sendCodeTo then reads the input and waits for the view
 * model inside withProgressDialog. It maps the returned TfaSetEmailUIModel to navigation, a field
 * error or a snackbar.
 */
package com.selvevik.ui.two.factor.authorization.email.set

import android.os.Bundle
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
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaSetEmailFragment : TfaEmailFragment() {
    private val viewModel: TfaSetEmailViewModel by inject()
    private val screenRouter: AppScreenRouter by inject()

    companion object {
        private const val TWO_FA_PASSWORD_EXTRA = "TWO_FA_PASSWORD_EXTRA"

        fun newInstance(
            password: String
        ) = TfaSetEmailFragment()
            .apply {
                arguments = bundleOf(
                    TWO_FA_PASSWORD_EXTRA to password
                )
            }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        val scope = openActivityViewModelSubScope(ScopeName.TFAScope)
        // Requires the argument set by newInstance; the cast throws if it is absent.
        val password = arguments?.getString(TWO_FA_PASSWORD_EXTRA) as String
        val moduleScope = scope.installModules(
            TwoFactorSetEmailModule(password)
        )
        // The factory resolves the view model from moduleScope, which has the password module
        // installed.
        ViewModelUtil.installViewModelBinding(
            moduleScope,
            this,
            TfaSetEmailViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    moduleScope.getInstance(modelClass) as T
            }
        )
        // Fields are injected before super.onCreate, so viewModel and screenRouter are ready for
        // every later callback.
        moduleScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override suspend fun sendCodeTo() {
        // The entered text is kept so the same address is passed on to the verify screen.
        binding.ifEmail.getText().let { email ->
            val nextData = withProgressDialog {
                viewModel.sendCode(email)
            }
            sendCodeToEmail(email, nextData)
        }
    }

    private fun sendCodeToEmail(
        email: String,
        model: TfaSetEmailUIModel
    ) {
        // Validation failures appear on the input field and connection failures as a bottom
        // snackbar; only OpenTfaVerifyCode calls the router.
        when (model) {
            is TfaSetEmailUIModel.OpenTfaVerifyCode -> {
                screenRouter.openTfaVerifyCodeForSet(model.tfaCode, email, model.ttl)
            }
            TfaSetEmailUIModel.InvalidEmail -> {
                setError(R.string.mobile_validation_invalidEmail)
            }
            TfaSetEmailUIModel.EmptyEmail -> {
                setError(R.string.mobile_validation_incorrect_length)
            }
            TfaSetEmailUIModel.NoConnection -> {
                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            }
            TfaSetEmailUIModel.UnknownError -> {
                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            }
        }
    }
}
