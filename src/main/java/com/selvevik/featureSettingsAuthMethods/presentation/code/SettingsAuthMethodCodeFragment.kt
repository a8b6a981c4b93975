/*
 * Runs the screen where the user enters a verification code while changing an auth method in
 * settings. Codes reach a view model either from the text field through the sign-in button or from
 * a container view model. The view model in turn drives the shown address, the resend countdown
 * and error toasts. onCreate must install the view model binding into a DI sub-scope before
 * anything injects or reads that view model. The view binding exists only between onCreateView and
 * onDestroyView.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.code

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.selvevik.common.di.ScopeName
import com.selvevik.core.utils.styleSpan
import com.selvevik.featureSettingsAuthMethods.R
import com.selvevik.featureSettingsAuthMethods.databinding.FragmentSettingsAuthMethodCodeBinding
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import com.selvevik.featureSettingsAuthMethods.presentation.VmState
import com.selvevik.shareui.getColorFromAttr
import com.selvevik.shareui.getString
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.verify.code.VerifyCodeContainerViewModel
import com.selvevik.ui.verify.code.checkCodeLength
import com.selvevik.ui.verify.code.getClipboardData

import kotlinx.coroutines.launch

import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SettingsAuthMethodCodeFragment : Fragment() {

    private var _binding: FragmentSettingsAuthMethodCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    /**
     * Resolved through the factory installed in onCreate, so it comes from the DI scope rather
     * than a default constructor.
     */
    private val viewModel by EagerDelegateProvider(SettingsAuthMethodCodeViewModel::class.java)
    /**
     * Owned by this fragment. It receives clipboard text on each resume and emits codes through
     * verifiedCode.
     */
    private val verifyCodeContainerViewModel by viewModels<VerifyCodeContainerViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSettingsAuthMethodCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.SettingsAuthMethodsScope)
        // View models of this screen are created from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SettingsAuthMethodCodeViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            },
        )
        // Injection follows installViewModelBinding so the injected view model comes from the
        // scope-backed factory. Both run before super.onCreate.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A cross instead of the back arrow: setToolbar keeps an icon that is already set.
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)
        setToolbar(binding.toolbar)
        requireActivity().setupResizableKeyboard()

        // The sign-in button stays disabled until checkCodeLength accepts the typed text, so empty
        // or partial codes cannot be sent by tapping.
        binding.etConfirmationCode.afterTextChanged {
            binding.btnSignIn.isEnabled = it.checkCodeLength()
        }

        binding.btnSignIn.setOnClickListener { verifyCode() }

        // Each code emitted by the container replaces the field text and moves the cursor to the
        // end. It is then submitted at once, without a button press.
        viewLifecycleScope.launch {
            verifyCodeContainerViewModel.verifiedCode.collect {
                binding.etConfirmationCode.setText(it)
                binding.etConfirmationCode.setSelectionAtTheEnd()
                verifyCode()
            }
        }

        // Only ShowVerificationCodeData changes this screen. The exhaustive when makes any new
        // VmState subtype need a branch here.
        viewModel.observeState(viewLifecycleOwner) { state ->
            when (state) {
                is VmState.ShowVerificationCodeData -> {
                    val uiModel = state.verificationCodeUiModel

                    // The address is inserted into the localized template and styled with a medium
                    // font and the white-70 theme color, falling back to plain white when the
                    // fragment has no context.
                    binding.tvEmailAddress.text =
                        getString(uiModel.authMethodText, uiModel.authMethodValue)
                            .styleSpan(
                                text = uiModel.authMethodValue,
                                fontFamily = "sans-serif-medium",
                                color = context?.getColorFromAttr(R.attr.colorBasicColorsWhite70) ?: Color.WHITE,
                            )
                    binding.tvResendCode0.text = getString(uiModel.resendCodeTextTitle)
                    // timeLeft is formatted as minutes and seconds: 125 gives " (02:05)". At zero
                    // or below the suffix is dropped and only the subtitle is shown.
                    binding.tvResendCode1.text =
                        getString(uiModel.resendCodeTextSubtitle) + if (uiModel.timeLeft > 0) String.format(
                            " (%02d:%02d)",
                            uiModel.timeLeft / 60,
                            uiModel.timeLeft % 60
                        ) else ""

                    binding.tvResendCode1.isEnabled = uiModel.timeLeft <= 0

                    // The resend row gets a listener only once the countdown has ended. Clearing
                    // it otherwise makes taps during the countdown do nothing, even after earlier
                    // states had set one.
                    if (uiModel.timeLeft <= 0) {
                        binding.lResendCode.setOnClickListener {
                            viewModel.forward(VmAction.ResendCode)
                        }
                    } else {
                        binding.lResendCode.setOnClickListener(null)
                    }
                }

                VmState.ClearEmail,
                is VmState.EmailError,
                is VmState.Error,
                is VmState.PhoneError,
                is VmState.RenderAuthMethods,
                is VmState.ShowEmail,
                is VmState.ShowPhone -> {}
            }
        }

        // Errors arrive on a separate stream from screen states, and only VmState.Error produces a
        // short toast here.
        viewModel.observeErrorState(viewLifecycleOwner) { state ->
            when (state) {
                is VmState.Error -> {
                    Toast.makeText(requireContext(), getString(state.error), Toast.LENGTH_SHORT)
                        .show()
                }

                VmState.ClearEmail,
                is VmState.EmailError,
                is VmState.PhoneError,
                is VmState.RenderAuthMethods,
                is VmState.ShowEmail,
                is VmState.ShowPhone,
                is VmState.ShowVerificationCodeData -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleScope.launch {
            // A missing clipboard value is passed as an empty string, so the container always
            // receives text.
            verifyCodeContainerViewModel.insertData(getClipboardData() ?: "")
        }
        // The keyboard opens on every resume and is hidden again in onPause.
        binding.etConfirmationCode.showKeyboard()
    }

    private fun verifyCode() {
        // Surrounding whitespace is trimmed before the code is sent for verification.
        viewModel.forward(
            VmAction.VerifyCode(
                binding.etConfirmationCode.getText().trim().toString()
            )
        )
    }

    override fun onPause() {
        super.onPause()
        binding.etConfirmationCode.hideKeyboard()
    }

    companion object {

        /**
         * Takes no arguments; everything shown comes from the view model in the DI scope.
         */
        fun newInstance(): SettingsAuthMethodCodeFragment {
            return SettingsAuthMethodCodeFragment()
        }
    }
}
