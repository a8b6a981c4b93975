/*
 * Lets the user set a new two-factor password during recovery. It validates the two password
 * fields when Next is tapped, then sends the password together with a process id and a
 * verification code taken from view models shared across the activity. The result becomes a field
 * error or a bottom snackbar; on success it shows a global snackbar and hands navigation to the
 * router. onCreate must finish scope setup and injection before any view code runs. The binding
 * exists only between onCreateView and onDestroyView, and the keyboard mode set in onViewCreated
 * is reset in onStop.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.recovery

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
import com.selvevik.featureauthworkspace.R
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.VerificationCodeTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentTfaCreatePasswordBinding
import com.selvevik.ui.auth.model.RecoverTfaCodeResultUIModel
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScopeNotUnique
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.global.snackbar.showGlobalSnackbar
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaRecoveryPasswordFragment : Fragment() {

    private val appScreenRouter by inject<AppScreenRouter>()
    /**
     * Filled by scope.inject in onCreate, through the ViewModel binding installed just before it.
     */
    private val viewModel by inject<TfaRecoveryPasswordViewModel>()

    /**
     * Activity-scoped, so both transfer models are shared with other fragments in the same
     * activity; their data is read only when the password is submitted.
     */
    private val processIdTransferViewModel by activityViewModels<ProcessIdTransferViewModel>()
    private val verificationCodeTransferViewModel by activityViewModels<VerificationCodeTransferViewModel>()

    private var _binding: FragmentTfaCreatePasswordBinding? = null
    /**
     * Throws if used outside the onCreateView to onDestroyView window, for example from a
     * coroutine that outlives the view.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTfaCreatePasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sub-scope is opened before the binding and injection below, which both depend on it.
        val scope = openActivityViewModelSubScopeNotUnique(ScopeName.AuthWaysScope)
        // The view model is created from the DI scope instead of the default factory
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaRecoveryPasswordViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The factory ignores default construction and asks the scope for the
                    // requested class.
                    return scope.getInstance(modelClass) as T
                }
            }
        )
        // Must follow installViewModelBinding so that viewModel resolves through the installed
        // factory.
        scope.inject(this)
    }

    override fun onStart() {
        super.onStart()
        with(binding) {
            // Runs on every start, so returning to the screen always shows both fields empty, with
            // focus on the first.
            ifPassword.setText("")
            ifPassword.requestFocus()
            ifRepeatPassword.setText("")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupResizableKeyboard()

        with(binding) {
            setToolbar(toolbar)

            ifPassword.showKeyboard()

            // Any edit clears the field's error shown by the checks below.
            ifPassword.afterTextChanged {
                ifPassword.setError(null)
            }

            ifRepeatPassword.afterTextChanged {
                ifRepeatPassword.setError(null)
            }

            btnNext.setOnClickListener {
                // Checks run in order (length, spaces in the first field, spaces in the second,
                // then equality), and only the first failure is shown. For example, "abc" fails on
                // length even though it has no spaces, and "abc def" passes length but fails the
                // space check. The repeat field has no length check of its own; equality covers
                // it.
                if (ifPassword.getText().length >= MIN_PASSWORD_LENGTH) {
                    // containsMatchIn finds any whitespace character anywhere, including tabs and
                    // newlines.
                    if (!Regex(".*\\s+.*").containsMatchIn(ifPassword.getText())) {
                        if (!Regex(".*\\s+.*").containsMatchIn(ifRepeatPassword.getText())) {
                            if (ifPassword.getText() == ifRepeatPassword.getText()) {
                                recoverTFACode(ifPassword.getText())
                            } else {
                                ifRepeatPassword.setError(getString(R.string.mobile_twofactor_auth_confirm_password_different_passwords))
                            }
                        } else {
                            ifRepeatPassword.setError(getString(R.string.mobile_twofactor_auth_no_spaces_into_password))
                        }
                    } else {
                        ifPassword.setError(getString(R.string.mobile_twofactor_auth_no_spaces_into_password))
                    }
                } else {
                    ifPassword.setError(getString(R.string.mobile_twofactor_auth_password_field_prompt))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        requireActivity().hideKeyboard()
        requireActivity().setupStaticKeyboard()
    }

    private fun recoverTFACode(tfaPassword: String) {
        // Tied to the view lifecycle, so the request is cancelled when the view is destroyed;
        // exceptions go to the default handler.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val id = processIdTransferViewModel.requireData()
            val code = verificationCodeTransferViewModel.requireData()
            val result = viewModel.recoverTfaCode(id, code, tfaPassword)

            when (result) {
                is RecoverTfaCodeResultUIModel.Success -> {
                    requireActivity().hideKeyboard()
                    // Shown on the activity so it can stay visible across the navigation that
                    // follows.
                    activity?.showGlobalSnackbar(R.string.mobile_twofactor_auth_change_password_alert)
                    appScreenRouter.defaultLaunch()
                }
                RecoverTfaCodeResultUIModel.ExpiredCode ->
                    showBottomSnackbar(R.string.mobile_code_expired_alert)
                RecoverTfaCodeResultUIModel.InvalidCode ->
                    showBottomSnackbar(R.string.mobile_phone_code_invalid)
                RecoverTfaCodeResultUIModel.NoConnection ->
                    showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                RecoverTfaCodeResultUIModel.UnknownError ->
                    showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                RecoverTfaCodeResultUIModel.TooManyAttempts ->
                    showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
                // Unlike the other failures, a wrong password is shown as an error on the first
                // field rather than in a snackbar.
                RecoverTfaCodeResultUIModel.WrongPassword ->
                    binding.ifPassword.setError(getString(com.selvevik.ui.auth.R.string.mobile_twofactor_auth_invalid_password))
            }
        }
    }

    companion object {
        /**
         * Inclusive: a 6-character password passes the length check.
         */
        const val MIN_PASSWORD_LENGTH = 6
    }
}
