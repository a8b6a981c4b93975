/*
 * A two-factor password check screen. It shows a password field with a done button and a
 * forgot-password button. Each tap hides the keyboard, calls the injected view model under a
 * progress dialog, and turns the returned UI model into a field error, a snackbar or navigation.
 * The process id is read from an activity-scoped transfer view model that must already hold a
 * value when the view is created. A successful recovery request overwrites the shared transfer
 * models before it opens the code confirmation screen.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.verify

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.featureauthworkspace.databinding.FragmentTfaVerifyPasswordBinding
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.R
import com.selvevik.ui.auth.model.TfaVerifyPasswordUIModel
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaVerifyPasswordFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the getter below throws if it
     * is read outside that window.
     */
    private var _binding: FragmentTfaVerifyPasswordBinding? = null
    private val binding: FragmentTfaVerifyPasswordBinding
        get() = _binding!!

    /**
     * Set by scope.inject(this) in onCreate, so it must not be read before that call.
     */
    private val viewModel: TfaVerifyPasswordViewModel by inject()
    /**
     * The three transfer models are scoped to the activity, so their data is shared with other
     * screens of the same activity.
     */
    private val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
    private val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
    private val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    private val authScreenRouter: AuthRouter by inject()
    private val appScreenRouter: AppScreenRouter by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTfaVerifyPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // One sub-scope serves both the view model binding below and the field injection that
        // follows it.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        // view model instances are created by the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaVerifyPasswordViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The cast is unchecked because getInstance is asked for the same class the
                // factory receives.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Injection runs before super.onCreate, so the injected fields are set before the base
        // lifecycle work starts.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The activity switches to a resizable keyboard mode while this view exists, and
        // onDestroyView switches it back.
        requireActivity().setupResizableKeyboard()

        with(binding) {
            setToolbar(toolbar)
            toolbar.hideImage()
            toolbar.hideTitle()

            ifPassword.showKeyboard()

            // The id is read once here and throws if it was never set; a later write at the
            // recovery branch does not change this captured value.
            val id = processIdTransferViewModel.data!!

            // Each button gets its own child coroutine, so both click flows are collected at the
            // same time and stop together when the view lifecycle scope ends.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                launch {
                    btnDone
                        .clicks()
                        .collect {
                            it.hideKeyboard()
                            // The when covers every result type; results that do not apply to a
                            // password check are ignored.
                            when (withProgressDialog { viewModel.verifyTFAPassword(id, ifPassword.getText()) }) {
                                // A critical error shows a snackbar and then leaves the flow
                                // through the default launch route.
                                TfaVerifyPasswordUIModel.CriticalTFAError -> {
                                    showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                                    appScreenRouter.defaultLaunch()
                                }
                                // Nothing extra is done here for this result.
                                TfaVerifyPasswordUIModel.RequiredField -> Unit
                                TfaVerifyPasswordUIModel.SuccessAuth -> appScreenRouter.defaultLaunch()
                                // Too many attempts and a wrong password are shown as errors on
                                // the password field, not as snackbars.
                                TfaVerifyPasswordUIModel.TooManyAttempts -> ifPassword.setError(getString(R.string.mobile_twofactor_auth_too_many_attempts))
                                TfaVerifyPasswordUIModel.UnknownConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                                TfaVerifyPasswordUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                                TfaVerifyPasswordUIModel.WrongPassword -> ifPassword.setError(getString(R.string.mobile_twofactor_auth_invalid_password))
                                is TfaVerifyPasswordUIModel.RecoveryCodeSent -> Unit
                            }
                        }
                }
                launch {
                    btnForgotPassword
                        .clicks()
                        .collect {
                            it.hideKeyboard()
                            // The result is bound to a name so the recovery branch can read its
                            // fields.
                            when (val result = withProgressDialog { viewModel.recoveryTFA(id) }) {
                                TfaVerifyPasswordUIModel.CriticalTFAError -> {
                                    showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                                    appScreenRouter.defaultLaunch()
                                }
                                TfaVerifyPasswordUIModel.RequiredField -> Unit
                                // Results that only concern the password check are ignored for a
                                // recovery request.
                                TfaVerifyPasswordUIModel.SuccessAuth -> Unit
                                TfaVerifyPasswordUIModel.TooManyAttempts -> Unit
                                TfaVerifyPasswordUIModel.UnknownConnection -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                                TfaVerifyPasswordUIModel.UnknownError -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                                TfaVerifyPasswordUIModel.WrongPassword -> Unit
                                is TfaVerifyPasswordUIModel.RecoveryCodeSent -> {
                                    // All three transfer values are written before navigation, so
                                    // the confirmation screen can read them when it opens.
                                    authMethodTransferViewModel.data = result.authWay
                                    confirmCodeTransferViewModel.data = result.confirmState
                                    processIdTransferViewModel.data = result.authProcessId
                                    authScreenRouter.openTfaConfirmationCode()
                                }
                            }
                        }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The keyboard mode is restored while the activity is still reachable, and the binding is
        // cleared only after super.onDestroyView.
        requireActivity().setupStaticKeyboard()
        super.onDestroyView()
        _binding = null
    }
}
