/*
 * Lets the user set a new two-factor password during recovery. onCreate opens a sub-scope of the
 * activity's TFA scope, installs the verification code passed in the arguments, and injects the
 * view model and router. The Next button is enabled only once both fields hold at least six
 * characters. A click first checks that the fields match, then runs the view model's recovery call
 * behind a progress dialog and turns each result into a snackbar, a field error or navigation. The
 * binding exists only between onCreateView and onDestroyView, and the keyboard mode is switched to
 * resizable in onViewCreated and back to static in onStop.
 */
package com.selvevik.ui.two.factor.authorization.password.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.loading.withProgressDialog
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.databinding.FragmentPasswordBinding
import com.selvevik.ui.two.factor.authorization.password.model.TfaPasswordRecoveryUIModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaRecoveryPasswordFragment : Fragment() {

    private val viewModel: TfaRecoveryPasswordViewModel by EagerDelegateProvider(TfaRecoveryPasswordViewModel::class.java)

    private val appScreenRouter: AppScreenRouter by EagerDelegateProvider(AppScreenRouter::class.java)

    companion object {

        private const val VERIFICATION_CODE_EXTRA = "VERIFICATION_CODE_EXTRA"

        // Puts the code into the arguments because onCreate reads it from there; a fragment
        // created without this factory has no code and fails in onCreate.
        fun newInstance(
            verificationCode: String
        ): TfaRecoveryPasswordFragment =
            TfaRecoveryPasswordFragment().apply {
                arguments = bundleOf(VERIFICATION_CODE_EXTRA to verificationCode)
            }
    }

    private var _binding: FragmentPasswordBinding? = null
    /**
     * Non-null view of _binding that throws if it is read before onCreateView or after
     * onDestroyView.
     */
    private val binding: FragmentPasswordBinding
        get() = _binding!!

    // region Fragment lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold its destroyed views.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val activityScope = openActivityViewModelSubScope(ScopeName.TFAScope)
        val verificationCode: String? = arguments?.getString(VERIFICATION_CODE_EXTRA)
        // The cast throws if the argument is absent, so a missing code stops creation here instead
        // of reaching the view model.
        val scope = activityScope.installModules(TfaRecoveryPasswordModule(verificationCode as String))

        // View models of this fragment are created from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TfaRecoveryPasswordViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Fills the EagerDelegateProvider fields viewModel and appScreenRouter from the scope;
        // onViewCreated reads both later.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Empties both fields every time the fragment starts, so a password entered before it was
        // stopped is not shown again.
        binding.ifPassword.setText("")
        binding.ifRepeatPassword.setText("")
    }

    private fun initIfPsw() {
        with(binding) {
            // Typing in a field clears that field's error. The button state is worked out again
            // from both lengths, so 6 and 5 characters keep Next disabled, and 6 and 6 enable it.
            ifPassword.afterTextChanged { string ->
                setPswError(null)
                btnNext.isEnabled =
                    string.length >= 6 && ifRepeatPassword.getText().length >= 6
            }

            ifRepeatPassword.afterTextChanged { string ->
                setPswRepeatError(null)
                btnNext.isEnabled =
                    ifPassword.getText().length >= 6 && string.length >= 6
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setupResizableKeyboard()

        binding.apply {
            setToolbar(toolbar)
            initIfPsw()

            // Collects clicks for as long as the view exists and handles them one at a time in the
            // collect block.
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                btnNext.clicks().collect {
                    // Uses structural equality on the two texts; on a mismatch the view model is
                    // never called.
                    if (ifPassword.getText() == ifRepeatPassword.getText()) {
                        val result =
                            withProgressDialog {
                                viewModel.recoveryTfaCode(ifPassword.getText())
                            }

                        when (result) {
                            TfaPasswordRecoveryUIModel.SUCCESS -> {
                                showBottomSnackbar(R.string.mobile_twofactor_auth_change_password_alert)
                                // Goes back to the marked screen first and then opens the TFA main
                                // screen on top of it.
                                appScreenRouter.backToMarkedScreen()
                                appScreenRouter.openTfaMain()
                            }
                            TfaPasswordRecoveryUIModel.EXPIRED_CODE -> {
                                showBottomSnackbar(R.string.mobile_code_expired_alert)
                            }
                            TfaPasswordRecoveryUIModel.INVALID_CODE -> {
                                showBottomSnackbar(R.string.mobile_phone_code_invalid)
                            }
                            TfaPasswordRecoveryUIModel.TOO_MANY_ATTEMPTS -> {
                                showBottomSnackbar(R.string.mobile_twofactor_auth_too_many_attempts)
                            }
                            TfaPasswordRecoveryUIModel.NO_CONNECTION -> {
                                showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                            }
                            TfaPasswordRecoveryUIModel.UNKNOWN_ERROR -> {
                                showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                            }
                            // Password problems show on the first field as inline errors instead
                            // of snackbars.
                            TfaPasswordRecoveryUIModel.WRONG_PASSWORD -> {
                                setPswError(R.string.mobile_twofactor_auth_invalid_password)
                            }
                            TfaPasswordRecoveryUIModel.EMPTY_PASSWORD -> {
                                setPswError(R.string.mobile_validation_incorrect_length)
                            }
                        }
                    } else {
                        setPswRepeatError(R.string.mobile_twofactor_auth_confirm_password_different_passwords)
                    }
                }
            }
        }
    }

    /**
     * A null id turns the error off and clears its text; a resource id turns it on and shows that
     * string.
     */
    private fun setPswError(errMsgId: Int?) {
        binding.ifPassword.apply {
            setErrorEnabled(errMsgId != null)
            setError(if (errMsgId != null) getString(errMsgId) else null)
        }
    }

    private fun setPswRepeatError(errMsgId: Int?) {
        binding.ifRepeatPassword.apply {
            setErrorEnabled(errMsgId != null)
            setError(if (errMsgId != null) getString(errMsgId) else null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Puts back the static keyboard mode that onViewCreated replaced with the resizable one.
        requireActivity().setupStaticKeyboard()
    }
    // endregion
}
