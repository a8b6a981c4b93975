/*
 * Password check screen for a two-factor authorization change. The action being confirmed is read
 * from the activity-shared TfaActTransferViewModel. When Done is tapped, the typed password goes
 * to the matching TfaCheckPasswordViewModel method, and the returned TfaCheckUIModel either
 * navigates onward or shows an error. The forgot-password button asks the view model for a
 * recovery code and then opens a verification screen chosen by the same action. onCreate must
 * install the view-model binding and inject from the TFA sub-scope before any click handler can
 * reach viewModel or appScreenRouter.
 */
package com.selvevik.ui.two.factor.authorization.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.TfaActTransferViewModel
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.EmptyPassword
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessDisable
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessEditEmail
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessEditTfaCode
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.SuccessForgotTfaCode
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.TooManyAttempts
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.UnknownConnection
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.UnknownError
import com.selvevik.ui.two.factor.authorization.check.model.TfaCheckUIModel.WrongPassword
import com.selvevik.ui.two.factor.authorization.databinding.FragmentCheckPasswordBinding
import com.selvevik.ui.two.factor.authorization.model.TfaAct.CHANGE_RECOVERY_EMAIL
import com.selvevik.ui.two.factor.authorization.model.TfaAct.CHANGE_TFA_CODE
import com.selvevik.ui.two.factor.authorization.model.TfaAct.DISABLE_TFA
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaCheckPasswordFragment : Fragment() {

    /**
     * Resolved by toothpick through the factory installed in onCreate, so it is usable only after
     * scope.inject(this) has run.
     */
    private val viewModel: TfaCheckPasswordViewModel by inject()
    /**
     * Shared by the activity's fragments; its data must already hold the chosen action, because
     * both click paths read it with !!.
     */
    private val tfaActTransferViewModel: TfaActTransferViewModel by activityViewModels()
    private val appScreenRouter: AppScreenRouter by inject()
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentCheckPasswordBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCheckPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.TFAScope)
        // View models for this fragment are created from the TFA sub-scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaCheckPasswordViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because the scope is asked for exactly modelClass and
                // returns it untyped to T.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate, so the inject() delegates are filled before the
        // rest of fragment creation.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbar(toolbar = binding.toolbar)

        with(binding) {
            // The collectors are tied to the view lifecycle and stop when the view is destroyed.
            // supervisorScope keeps a failure in one click stream from cancelling the other.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                supervisorScope {
                    launch {
                        btnForgotPassword.clicks().collect { forgotPsw() }
                    }
                    launch {
                        btnDone.clicks().collect {
                            // The keyboard is hidden before the request starts.
                            it.hideKeyboard()
                            done()
                        }
                    }
                }
            }
        }
    }

    private suspend fun done() {
        // Throws if no action was stored before the user tapped Done.
        val act = tfaActTransferViewModel.data!!
        val password = binding.ifPassword.getText()

        // The when is an expression covering all three actions, and the progress dialog stays up
        // while the request runs. Example: DISABLE_TFA with a correct password yields
        // SuccessDisable, which shows the alert snackbar and resets navigation.
        val result = withProgressDialog {
            when (act) {
                CHANGE_TFA_CODE -> viewModel.changeTfaCode(password)
                CHANGE_RECOVERY_EMAIL -> viewModel.changeTfaEmail(password)
                DISABLE_TFA -> viewModel.checkForDisableTfa(password)
            }
        }

        when (result) {
            SuccessDisable -> {
                showBottomSnackbar(R.string.mobile_twofactor_auth_disable_alert)
                // Returning to the marked screen first places the start page above it rather than
                // above this flow.
                appScreenRouter.backToMarkedScreen()
                appScreenRouter.openTfaStartPage()
            }
            is SuccessEditEmail -> appScreenRouter.openTfaUpdateEmail(result.tfaCode)
            is SuccessEditTfaCode -> appScreenRouter.openTfaUpdatePassword(result.tfaCode)
            // Connection and server failures go to a snackbar, while password problems below are
            // shown inline on the field.
            UnknownConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            EmptyPassword -> setError(R.string.mobile_validation_incorrect_length)
            WrongPassword -> setError(R.string.mobile_twofactor_auth_invalid_password)
            TooManyAttempts -> setError(R.string.mobile_auth_phone_enter_code_too_many_attempts)
            is SuccessForgotTfaCode -> {
            }
        }
    }

    /**
     * The typed password is not sent here; recovery goes through the view model alone.
     */
    private suspend fun forgotPsw() {

        val result = withProgressDialog {
            viewModel.forgotPassword()
        }

        when (result) {
            is SuccessForgotTfaCode -> {
                val act = tfaActTransferViewModel.data!!

                // Both change actions share the recovery verification screen, while disabling uses
                // the reset screen; each receives the email and ttl from the result.
                when (act) {
                    CHANGE_RECOVERY_EMAIL,
                    CHANGE_TFA_CODE -> appScreenRouter.openTfaVerifyCodeForRecovery(
                        result.email,
                        result.ttl
                    )
                    DISABLE_TFA -> appScreenRouter.openTfaVerifyCodeForReset(result.email, result.ttl)
                }
            }
            // The other outcomes cannot follow a forgot-password request in this flow and are
            // ignored.
            UnknownConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
            UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
            is EmptyPassword,
            is SuccessEditEmail,
            is SuccessEditTfaCode,
            SuccessDisable,
            TooManyAttempts,
            WrongPassword -> {
            }
        }
    }

    /**
     * Resolves the resource id to text; a null id is passed to the field as null.
     */
    private fun setError(@StringRes error: Int?) {
        binding.ifPassword.setError(error?.let { getString(it) })
    }
}
