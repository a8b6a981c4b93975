/*
 * Shows a screen where the user types a new two-factor password twice and submits it to replace
 * the old code. onCreate opens a TFA subscope, installs a module carrying the old code from the
 * arguments, binds the view model to that scope and injects the fields before super.onCreate runs.
 * Text listeners enable the next button only while both fields hold at least six characters.
 * Clicks are collected in the view lifecycle scope: matching entries go to updateTfaCode under a
 * progress dialog, and each result maps to a snackbar, a field error or navigation. The keyboard
 * is set to resizable in onViewCreated and back to static in onStop.
 */
package com.selvevik.ui.two.factor.authorization.password.update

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
import com.selvevik.ui.two.factor.authorization.password.model.TfaPasswordUpdateUIModel
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class TfaUpdatePasswordFragment : Fragment() {

    private var _binding: FragmentPasswordBinding? = null

    private val binding: FragmentPasswordBinding
        get() = _binding!!

    private val viewModel by inject<TfaUpdatePasswordViewModel>()

    private val appScreenRouter by inject<AppScreenRouter>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        openActivityViewModelSubScope(ScopeName.TFAScope).apply {
            // The fragment must be built through newInstance, because a missing argument fails the
            // cast to String here.
            installModules(TfaUpdatePasswordModule(arguments?.getString(TFA_CODE_EXTRA) as String))
            // The view model is created from this scope so that its dependencies are injected
            ViewModelUtil.installViewModelBinding(
                    this,
                    this@TfaUpdatePasswordFragment,
                    TfaUpdatePasswordViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        @Suppress("UNCHECKED_CAST")
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                                getInstance(modelClass) as T
                    }
            )
            // Fills the delegated viewModel and appScreenRouter fields from this scope, so it must
            // run before either is read.
            inject(this@TfaUpdatePasswordFragment)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        binding.run {
            // Runs on every start, so entries typed earlier are wiped whenever the screen returns
            // to the foreground.
            ifPassword.setText("")
            ifRepeatPassword.setText("")
        }
    }

    private fun initIfPsw() {
        binding.run {
            ifPassword.afterTextChanged {
                setPswError(null)
                // Example: "abc123" (6 chars) with a repeat of "abc12" (5 chars) leaves the button
                // disabled until the repeat reaches 6.
                btnNext.isEnabled = it.length >= 6 && ifRepeatPassword.getText().length >= 6
            }
            ifRepeatPassword.afterTextChanged {
                setPswRepeatError(null)
                btnNext.isEnabled = ifPassword.getText().length >= 6 && it.length >= 6
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setupResizableKeyboard()
        setToolbar(binding.toolbar)
        initIfPsw()

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            binding.btnNext.clicks().collect {
                // A mismatch only marks the repeat field and sends no request; the lengths are
                // already guaranteed by the button state.
                if (binding.ifPassword.getText() != binding.ifRepeatPassword.getText()) {
                    setPswRepeatError(R.string.mobile_twofactor_auth_confirm_password_different_passwords)
                } else {
                    // The progress dialog wraps the suspending update, and the enum it yields
                    // selects the branch.
                    when (withProgressDialog { viewModel.updateTfaCode(binding.ifPassword.getText()) }) {
                        TfaPasswordUpdateUIModel.SUCCESS -> {
                            showBottomSnackbar(R.string.mobile_twofactor_auth_change_password_alert)
                            // The stack is first popped back to the marked screen and only then is
                            // the TFA main screen opened on top.
                            appScreenRouter.backToMarkedScreen()
                            appScreenRouter.openTfaMain()
                        }
                        TfaPasswordUpdateUIModel.NO_CONNECTION -> showBottomSnackbar(R.string.mobile_no_internet_connection_exception)
                        TfaPasswordUpdateUIModel.UNKNOWN_ERROR -> showBottomSnackbar(R.string.mobile_unknown_connection_exception)
                        TfaPasswordUpdateUIModel.WRONG_PASSWORD -> setPswError(R.string.mobile_twofactor_auth_invalid_password)
                        TfaPasswordUpdateUIModel.EMPTY_PASSWORD -> setPswError(R.string.mobile_validation_incorrect_length)
                    }
                }
            }
        }
    }

    private fun setPswError(error: Int?) {
        binding.run {
            ifPassword.setErrorEnabled(error != null)
            // A null id clears both the error flag and the message, which is how the text
            // listeners reset errors on each edit.
            ifPassword.setError(error?.let { getString(error) })
        }
    }

    private fun setPswRepeatError(error: Int?) {
        binding.run {
            ifRepeatPassword.setErrorEnabled(error != null)
            ifRepeatPassword.setError(error?.let { getString(error) })
        }
    }

    override fun onStop() {
        super.onStop()
        // Undoes the resizable keyboard mode set in onViewCreated.
        requireActivity().setupStaticKeyboard()
    }

    companion object {

        /**
         * Puts the old code into the arguments, which onCreate reads back to build the scope
         * module.
         */
        fun newInstance(oldTfaCode: String): TfaUpdatePasswordFragment {
            val fragment = TfaUpdatePasswordFragment()
            fragment.arguments = bundleOf(
                    TFA_CODE_EXTRA to oldTfaCode
            )
            return fragment
        }

        private const val TFA_CODE_EXTRA = "TFA_CODE_EXTRA"
    }

}
