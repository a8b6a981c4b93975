/*
 * Base screen for entering a confirmation code sent by SMS or email; subclasses supply the view
 * model, the resend action and the verification. A code reaches the input field in two ways.
 * Typing enables the verify button by length. Clipboard text goes to a fragment-scoped container
 * view model, and each code its verifiedCode flow emits is written into the field and submitted at
 * once. Activity-scoped transfer view models carry the auth way, process id and confirm-code data
 * between screens, and a countdown from the view model drives the resend row. The binding exists
 * only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.auth.way.confirmation

import android.graphics.Color
import android.os.Bundle
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.core.utils.styleSpan
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.shareui.getColorFromAttr
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.ui.auth.AuthMethodTransferViewModel
import com.selvevik.ui.auth.ConfirmCodeTransferViewModel
import com.selvevik.ui.auth.CreateAccountWithPredefinedDataTransferViewModel
import com.selvevik.ui.auth.ProcessIdTransferViewModel
import com.selvevik.ui.auth.R
import com.selvevik.ui.auth.RequiredTfaTransferViewModel
import com.selvevik.ui.auth.VerificationCodeTransferViewModel
import com.selvevik.ui.auth.databinding.FragmentAuthWayConfirmationBinding
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.tryToFormatPhoneNumber
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.AuthRouter
import com.selvevik.ui.verify.code.VerifyCodeContainerViewModel
import com.selvevik.ui.verify.code.checkCodeLength
import com.selvevik.ui.verify.code.getClipboardData
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import toothpick.ktp.delegate.inject

abstract class AuthWayConfirmationFragment : Fragment() {

    protected val confirmCodeTransferViewModel: ConfirmCodeTransferViewModel by activityViewModels()
    protected val authMethodTransferViewModel: AuthMethodTransferViewModel by activityViewModels()
    protected val verificationCodeTransferViewModel: VerificationCodeTransferViewModel by activityViewModels()
    protected val processIdTransferViewModel: ProcessIdTransferViewModel by activityViewModels()
    /**
     * Owned by this fragment rather than the activity, so its state is cleared with this screen,
     * unlike the shared transfer view models above.
     */
    private val verifyCodeContainerViewModel: VerifyCodeContainerViewModel by viewModels(ownerProducer = { this })
    protected val createAccountWithPredefinedDataTransferViewModel: CreateAccountWithPredefinedDataTransferViewModel by activityViewModels()
    protected val requiredTfaTransferViewModel: RequiredTfaTransferViewModel by activityViewModels()

    protected val authRouter: AuthRouter by inject()
    protected val appScreenRouter: AppScreenRouter by inject()

    abstract val viewModel: AuthWayConfirmationViewModel
    private var _binding: FragmentAuthWayConfirmationBinding? = null
    /**
     * Throws if read after onDestroyView or before onCreateView, so code touching views runs on
     * the view lifecycle.
     */
    protected val binding: FragmentAuthWayConfirmationBinding get() = _binding!!

    abstract fun resendCode(authMethod: AuthWay, authProcessId: AuthProcessId)
    abstract suspend fun verifyCode()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAuthWayConfirmationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the destroyed view hierarchy from being held while the
        // fragment instance lives on, for example on the back stack.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each time the fragment is created, the shared confirm-code data is marked as not sent;
        // nothing happens when no data has been set.
        confirmCodeTransferViewModel.data?.isSent = false
    }

    override fun onResume() {
        super.onResume()
        // On every resume the clipboard contents go to the container view model, with null turned
        // into an empty string; accepted codes come back through verifiedCode, collected in
        // initVerifyCode.
        viewLifecycleScope.launch {
            val clipboardData = getClipboardData()
            verifyCodeContainerViewModel.insertData(clipboardData.orEmpty())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupResizableKeyboard()

        setToolbar(binding.toolbar)

        binding.etConfirmationCode.showKeyboard()

        initVerifyCodeBtn()

        authMethodTransferViewModel.data?.let { showTitleAndSubtitle(authMethod = it) }

        with(viewLifecycleOwner) {
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // supervisorScope keeps a failure in one child from cancelling the other two,
                    // and ExceptionHandlers.default receives it; repeatOnLifecycle cancels all
                    // three on stop and relaunches them on the next start.
                    supervisorScope {
                        launch(ExceptionHandlers.default) { initTimer() }
                        launch(ExceptionHandlers.default) { initVerifyCode() }
                        launch(ExceptionHandlers.default) {
                            // Each click hides the keyboard before handing off to the subclass
                            // verification.
                            binding.btnVerifyCode.clicks().collect {
                                binding.etConfirmationCode.hideKeyboard()
                                verifyCode()
                            }
                        }
                    }
                }
            }
        }
    }

    protected open fun initVerifyCodeBtn() {
        binding.etConfirmationCode.afterTextChanged {
            // The button is enabled only while checkCodeLength accepts the current text, so a
            // short or cleared code disables it again.
            binding.btnVerifyCode.isEnabled = it.checkCodeLength()
        }
    }

    private suspend fun initVerifyCode() {
        // Each emitted code is shown in the field with the cursor at its end, and then verified
        // without waiting for a button click.
        verifyCodeContainerViewModel.verifiedCode.collect {
            binding.etConfirmationCode.setText(it)
            binding.etConfirmationCode.setSelectionAtTheEnd()
            binding.etConfirmationCode.hideKeyboard()
            verifyCode()
        }
    }

    override fun onStart() {
        super.onStart()
        initTimer()
    }

    private fun initTimer() {
        // Without confirm-code data no countdown starts; the subscription is bound to the fragment
        // lifecycle.
        confirmCodeTransferViewModel.data?.let { data ->
            viewModel.timeLeftForResendCode(data)
                .subscribe(lifecycle) { resendCode ->
                    val authWay = authMethodTransferViewModel.data ?: return@subscribe
                    // Ticks are dropped silently while either the auth way or the process id is
                    // missing from the transfer view models.
                    val authProcessId = processIdTransferViewModel.data ?: return@subscribe
                    showLeftTimeForResendCode(resendCode.timeLeft, authWay, authProcessId)
                }
        }
    }

    private fun showLeftTimeForResendCode(
        timeLeft: Long,
        authMethod: AuthWay,
        authProcessId: AuthProcessId
    ) {
        with(binding) {
            tvResendCode0.text = getString(
                when (authMethod.type) {
                    AuthWay.Type.PHONE -> R.string.mobile_common_didnt_receive_sms
                    AuthWay.Type.EMAIL -> R.string.mobile_twofactor_auth_didnt_receive_email
                }
            )
            tvResendCode1.text = getString(
                when (authMethod.type) {
                    AuthWay.Type.PHONE -> R.string.mobile_common_send_another_one_sms
                    AuthWay.Type.EMAIL -> R.string.mobile_common_send_another_one_email_title
                }
            ) + (if (timeLeft > 0) {
                // timeLeft is split into minutes and seconds, e.g. 125 gives " (02:05)"; at zero
                // or below no suffix is added.
                String.format(" (%02d:%02d)", timeLeft / 60, timeLeft % 60)
            } else {
                ""
            })

            // The label is enabled and the row made clickable only once the countdown reaches
            // zero. While time remains, the listener is cleared so an earlier tick cannot leave a
            // resend action attached.
            tvResendCode1.isEnabled = timeLeft <= 0

            if (timeLeft <= 0) {
                lResendCode.setOnClickListener {
                    resendCode(authMethod, authProcessId)
                }
            } else {
                lResendCode.setOnClickListener(null)
            }
        }
    }

    /**
     * codeWasResent picks the "was resent" wording instead of the first-time prompt for the same
     * auth way type.
     */
    protected fun showTitleAndSubtitle(codeWasResent: Boolean = false, authMethod: AuthWay) {
        val authWayMessage = when (authMethod.type) {
            AuthWay.Type.PHONE -> if (codeWasResent) {
                com.selvevik.ui.auth.R.string.mobile_code_was_resent
            } else {
                com.selvevik.ui.auth.R.string.mobile_auth_phone_enter_code_message_android
            }
            AuthWay.Type.EMAIL -> if (codeWasResent) {
                com.selvevik.ui.auth.R.string.mobile_email_was_resent
            } else {
                com.selvevik.ui.auth.R.string.mobile_twofactor_auth_enter_code_message
            }
        }

        val value = when (authMethod.type) {
            // Spaces in the formatted number become non-breaking spaces, so the number does not
            // wrap across lines.
            AuthWay.Type.PHONE -> authMethod.value.tryToFormatPhoneNumber().replace(' ', '\u00A0')
            AuthWay.Type.EMAIL -> authMethod.value
        }

        // unicodeWrap adds direction marks around the value, using RTL if it holds any strong RTL
        // character and LTR otherwise, so it reads correctly inside text of either direction.
        // styleSpan then gives the value a medium font and the theme's base text color, or white
        // when there is no context.
        binding.tvEmailAddress.text = getString(
            authWayMessage,
            BidiFormatter.getInstance()
                .unicodeWrap(value, TextDirectionHeuristics.ANYRTL_LTR)
        ).styleSpan(
            value,
            "sans-serif-medium",
            context?.getColorFromAttr((R.attr.colorTextBase)) ?: Color.WHITE
        )
    }

    protected fun setCodeError(@StringRes error: Int?) {
        // A null resource id is passed through as null without any string lookup.
        binding.etConfirmationCode.setError(error?.let { getString(it) })
    }
}
