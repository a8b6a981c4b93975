/*
 * Base screen for entering a two-factor verification code, where subclasses supply the view model
 * and the suspend actions that verify and resend the code. The view binding exists only between
 * onCreateView and onDestroyView. onStart renders the description and the resend countdown from
 * viewModel.info. onViewCreated sends the next-button clicks and codes emitted by the shared
 * container view model into verifyCode, and onResume feeds that container from the clipboard. The
 * keyboard is switched to resizable mode when the view is created and back to static mode on stop.
 */
package com.selvevik.ui.two.factor.authorization.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.core.utils.styleSpan
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.databinding.FragmentVerifyCodeBinding
import com.selvevik.ui.verify.code.VerifyCodeContainerViewModel
import com.selvevik.ui.verify.code.checkCodeLength
import com.selvevik.ui.verify.code.getClipboardData
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.EagerDelegateProvider

abstract class TfaCodeFragment : Fragment() {
    private var _binding: FragmentVerifyCodeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because it unwraps the nullable
     * backing field.
     */
    protected val binding: FragmentVerifyCodeBinding get() = _binding!!
    protected val appScreenRouter: AppScreenRouter by EagerDelegateProvider(AppScreenRouter::class.java)
    internal val verifyCodeContainerViewModel by viewModels<VerifyCodeContainerViewModel>()
    abstract val viewModel: TfaCodeViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentVerifyCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onStart() {
        super.onStart()

        viewModel.info.subscribe(lifecycle) {
            binding.apply {
                tvDescription.text = getString(it.titleResId, it.email).styleSpan(
                    text = it.email,
                    fontFamily = "sans-serif-medium",
                    color = requireContext().getColorFromAttr(R.attr.colorTextBase)
                )
                // Formats the remaining seconds as minutes and seconds, so 125 becomes "(02:05)";
                // zero or negative time gives an empty suffix.
                val durationMinutesSeconds = if (it.timeLeft > 0) {
                    "(%02d:%02d)".format(it.timeLeft / 60, it.timeLeft % 60)
                } else ""
                tvResendCodeTimer.text = "${getString(R.string.mobile_2fa_repeat_send_code)} $durationMinutesSeconds"
                tvResendCodeTimer.isEnabled = it.timeLeft <= 0
                // Once the countdown has ended, the label collects clicks in the view lifecycle
                // scope and each click calls resendCode; while time remains, the click listener is
                // cleared.
                if (it.timeLeft <= 0) {
                    viewLifecycleScope.launch(ExceptionHandlers.default) {
                        tvResendCodeTimer.clicks().collect {
                            resendCode()
                        }
                    }
                } else {
                    tvResendCodeTimer.setOnClickListener(null)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Hand the clipboard contents to the code container so a copied code can be picked up
        viewLifecycleScope.launch {
            // A null clipboard value is passed as an empty string.
            verifyCodeContainerViewModel.insertData(getClipboardData() ?: "")
        }

        binding.ifCode.showKeyboard()
    }

    /**
     * Null clears the field's error; any other value is resolved as a string resource.
     */
    protected fun setError(error: Int?) {
        binding.ifCode.setError(error?.let { getString(it) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupResizableKeyboard()
        binding.apply {
            setToolbar(toolbar)
            ifCodeInit()
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                // With supervisorScope, a failure in one collector does not cancel its sibling.
                supervisorScope {
                    launch {
                        btnNext.clicks().collect {
                            it.hideKeyboard()
                            verifyCode()
                        }
                    }
                    launch {
                        // A code coming from the container is written into the field with the
                        // cursor at its end, and the keyboard is hidden before the code is
                        // verified.
                        verifyCodeContainerViewModel.verifiedCode.collect {
                            ifCode.setText(it)
                            ifCode.setSelectionAtTheEnd()
                            ifCode.hideKeyboard()
                            verifyCode()
                        }
                    }
                }
            }
        }
    }

    protected open fun ifCodeInit() {
        binding.ifCode.afterTextChanged {
            // Next is enabled only when the entered code passes the length check, and any edit
            // clears the previous error.
            binding.btnNext.isEnabled = it.checkCodeLength()
            setError(null)
        }
    }

    override fun onStop() {
        super.onStop()
        // Reverses the resizable keyboard mode set in onViewCreated.
        requireActivity().setupStaticKeyboard()
    }

    abstract suspend fun verifyCode()
    abstract suspend fun resendCode()
}
