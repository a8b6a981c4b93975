package com.selvevik.ui.secure.pin.code.pin

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.shareui.StringResources
import com.selvevik.ui.biometric.BiometricHelper
import com.selvevik.ui.biometric.model.BiometricAuthenticateState
import com.selvevik.ui.biometric.model.BiometricAuthenticateType
import com.selvevik.ui.biometric.model.BiometricAuthenticationError
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.databinding.FragmentPinCodeBinding
import com.selvevik.ui.secure.pin.code.view.PinField
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

/**
 * Full-screen PIN entry dialog. Keypad taps and deletes go to BlockPinCodeViewModel, and the view
 * model's PIN text is mirrored into cpfPinCode. A completed PIN is checked against the stored
 * intent. While the view model reports a positive blocking countdown, the keypad is locked.
 * Biometric entry and a logout path are also offered.
 */
class BlockPinCodeFragment : DialogFragment() {

    /**
     * Holds views only between onCreateView and onDestroyView. Reading binding outside that window
     * makes checkNotNull throw IllegalStateException.
     */
    private var _binding: FragmentPinCodeBinding? = null
    private val binding: FragmentPinCodeBinding get() = checkNotNull(_binding)

    /**
     * The EagerDelegateProvider fields are filled by the inject call in onCreate. They must not be
     * read before that call.
     */
    private val viewModel: BlockPinCodeViewModel by EagerDelegateProvider(BlockPinCodeViewModel::class.java)

    private val actionRouter: ActionRouter by EagerDelegateProvider(ActionRouter::class.java)

    /**
     * This is null when newInstance received no intent, because no arguments bundle is set then.
     * The value is passed unchanged to the PIN check, to logout and to biometric success.
     */
    private val originalIntent: Intent? by lazy {
        arguments?.getParcelable<Intent>(KEY_ORIGINAL_INTENT)
    }

    private val biometricHelper: BiometricHelper by EagerDelegateProvider(BiometricHelper::class.java)

    private val dialogRouter: DialogRouter by EagerDelegateProvider(DialogRouter::class.java)

    /**
     * The handler is bound to the looper of the thread that constructs the fragment. It is only
     * used to delay the PIN check.
     */
    private val handler = Handler()

    init {
        // Back presses and outside touches cannot dismiss the dialog. The key listener in
        // onCreateDialog handles back instead.
        setCancelable(false)
    }

    companion object {
        private const val KEY_ORIGINAL_INTENT = "key_original_intent"
        /**
         * Used to split the blocking countdown into minutes and seconds.
         */
        private const val SECONDS_IN_MINUTE = 60

        /**
         * Arguments are attached only for a non-null intent. Otherwise the fragment has no bundle
         * at all and originalIntent resolves to null.
         */
        fun newInstance(originalIntent: Intent?) = BlockPinCodeFragment().apply {
            originalIntent?.let {
                arguments = bundleOf(KEY_ORIGINAL_INTENT to it)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager attaches the root itself, so attachToRoot is false.
        _binding = FragmentPinCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed. After this, any binding access
        // throws until the next onCreateView.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Opens the PinCodeScope subscope and binds the view model class to a factory backed by
        // that scope. It then injects this fragment's delegates. All of this runs before
        // super.onCreate, so the fields are ready for every later callback.
        openActivityViewModelSubScope(ScopeName.PinCodeScope).run {
            ViewModelUtil.installViewModelBinding(
                this,
                this@BlockPinCodeFragment,
                BlockPinCodeViewModel::class.java,
                object : ViewModelProvider.Factory {
                    // The factory ignores ViewModelProvider's own construction. It returns
                    // whatever instance the scope provides for the requested class.
                    override fun <T : ViewModel> create(modelClass: Class<T>): T =
                        this@run.getInstance(modelClass)
                }
            )
            inject(this@BlockPinCodeFragment)
        }
        super.onCreate(savedInstanceState)
        // The style must be set before onCreateDialog builds the dialog, and onCreate runs before
        // it.
        setStyle(STYLE_NORMAL, R.style.ThemeOverlay_FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Because the dialog is not cancelable, back finishes the host activity instead of closing
        // the dialog. Returning true consumes the key, and every other key falls through with
        // false.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                requireActivity().finish()
                true
            } else {
                false
            }
        }
        return dialog
    }

    @Suppress("LongMethod", "ComplexMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Each digit button sends its own label text as the symbol, so the label is exactly
            // what gets entered.
            tvPinCodeOneButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeOneButton.text.toString())
            }
            tvPinCodeTwoButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeTwoButton.text.toString())
            }
            tvPinCodeThreeButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeThreeButton.text.toString())
            }
            tvPinCodeFourButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeFourButton.text.toString())
            }
            tvPinCodeFiveButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeFiveButton.text.toString())
            }
            tvPinCodeSixButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeSixButton.text.toString())
            }
            tvPinCodeSevenButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeSevenButton.text.toString())
            }
            tvPinCodeEightButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeEightButton.text.toString())
            }
            tvPinCodeNineButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeNineButton.text.toString())
            }
            tvPinCodeZeroButton.setOnClickListener {
                viewModel.setSymbol(tvPinCodeZeroButton.text.toString())
            }
            // The entered text is captured when the field reports completion. The check then runs
            // 100 ms later on the handler rather than inside the callback.
            cpfPinCode.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
                override fun onTextComplete(enteredText: String): Boolean {
                    handler.postDelayed({
                        viewModel.checkCodeAuthorization(enteredText, originalIntent)
                    }, 100)
                    return true
                }
            })
            // A tap shows the prompt only when biometrics are enrolled. It passes byUser as true,
            // so unknown errors are shown as a toast. Other states do nothing.
            tvBiometrics.setOnClickListener {
                when (val state = biometricHelper.state) {
                    is BiometricAuthenticateState.Enrolled -> {
                        showBiometricPrompt(state.biometricAuthenticateType, true)
                    }
                    is BiometricAuthenticateState.NoneEnrolled,
                    BiometricAuthenticateState.Unavailable -> {
                    }
                }
            }
            // The exit button closes the alert and logs out with the stored intent. Cancel has an
            // empty callback.
            tvForgotPassword.setOnClickListener {
                dialogRouter.showAlertDialog(
                    title = StringResources.create(R.string.mobile_forgot_passcode),
                    message = StringResources.create(R.string.mobile_forgot_passcode_popup_message),
                    ok = StringResources.create(R.string.mobile_common_button_exit),
                    okColor = R.attr.colorSystemDangerDefault,
                    callbackOk = {
                        dialogRouter.closeDialog()
                        viewModel.logout(originalIntent)
                    },
                    cancel = StringResources.create(R.string.mobile_common_button_cancel),
                    callbackCancel = { }
                )
            }
            tvDeleteCodeSymbol.setOnClickListener {
                // A tap removes one symbol.
                viewModel.removeLastSymbol()
            }
            // A long press clears the whole PIN. Returning true consumes the event, so the
            // short-click handler does not also run.
            tvDeleteCodeSymbol.setOnLongClickListener {
                viewModel.clearAllSymbols()
                true
            }
        }
    }

    @Suppress("LongMethod")
    override fun onStart() {
        super.onStart()
        with(binding) {
            // The subscriptions are registered in onStart against the fragment lifecycle. The PIN
            // field always shows the view model's current text.
            viewModel.pinCode.subscribeWithAutoDispose(lifecycle) {
                cpfPinCode.setText(it)
            }
            // When wrong is true, the invalid-PIN message is set and shown. When false, only
            // visibility changes and the old text stays.
            viewModel.wrongPinCode.subscribeWithAutoDispose(lifecycle) { wrong ->
                if (wrong) tvCodeMessage.text = getString(R.string.mobile_invalid_passcode)
                tvCodeMessage.isVisible = wrong
            }
            // Example: 125 seconds gives 125 / 60 = 2 and 125 % 60 = 5, so "02:05" is shown. Any
            // positive value locks all ten digits and the delete button. Biometrics and "forgot"
            // stay usable.
            viewModel.timeLeftInSecondsForBlocking.subscribe(lifecycle) { timeLeftInSeconds ->
                if (timeLeftInSeconds > 0) {
                    tvCodeMessage.text =
                        getString(
                            R.string.mobile_invalid_passcode_try_again_later,
                            String.format(
                                "%02d:%02d",
                                timeLeftInSeconds / SECONDS_IN_MINUTE,
                                timeLeftInSeconds % SECONDS_IN_MINUTE
                            )
                        )
                    tvCodeMessage.isVisible = true
                    tvPinCodeOneButton.isEnabled = false
                    tvPinCodeTwoButton.isEnabled = false
                    tvPinCodeThreeButton.isEnabled = false
                    tvPinCodeFourButton.isEnabled = false
                    tvPinCodeFiveButton.isEnabled = false
                    tvPinCodeSixButton.isEnabled = false
                    tvPinCodeSevenButton.isEnabled = false
                    tvPinCodeEightButton.isEnabled = false
                    tvPinCodeNineButton.isEnabled = false
                    tvPinCodeZeroButton.isEnabled = false
                    tvDeleteCodeSymbol.isEnabled = false
                } else {
                    // At zero or below, everything is re-enabled and the message is hidden and
                    // emptied. This also clears any invalid-PIN text shown before.
                    tvCodeMessage.isVisible = false
                    tvPinCodeOneButton.isEnabled = true
                    tvPinCodeTwoButton.isEnabled = true
                    tvPinCodeThreeButton.isEnabled = true
                    tvPinCodeFourButton.isEnabled = true
                    tvPinCodeFiveButton.isEnabled = true
                    tvPinCodeSixButton.isEnabled = true
                    tvPinCodeSevenButton.isEnabled = true
                    tvPinCodeEightButton.isEnabled = true
                    tvPinCodeNineButton.isEnabled = true
                    tvPinCodeZeroButton.isEnabled = true
                    tvDeleteCodeSymbol.isEnabled = true
                    tvCodeMessage.text = ""
                }
            }
            // A disabled flag hides the biometric button. An enabled flag picks a branch by the
            // helper's current state.
            viewModel.biometricEnabled.subscribe(lifecycle) { isBiometricEnabled ->
                if (!isBiometricEnabled) {
                    tvBiometrics.isGone = true
                } else {
                    when (val state = biometricHelper.state) {
                        BiometricAuthenticateState.Unavailable -> {
                            tvBiometrics.isGone = true
                        }
                        is BiometricAuthenticateState.Enrolled -> {
                            // With unchanged biometrics, the prompt opens automatically on each
                            // true emission. It passes byUser as false, so unknown errors stay
                            // silent. The button label follows the biometric type.
                            if (!biometricHelper.hasRegisteredNewBiometrics()) {
                                showBiometricPrompt(state.biometricAuthenticateType)
                                tvBiometrics.isVisible = true
                                tvBiometrics.text = when (state.biometricAuthenticateType) {
                                    BiometricAuthenticateType.FEATURE_FINGERPRINT_ONLY ->
                                        getString(R.string.mobile_passcode_use_fingerprint)
                                    BiometricAuthenticateType.FEATURE_FACE_ONLY ->
                                        getString(R.string.mobile_passcode_use_faceunlock)
                                    BiometricAuthenticateType.FEATURE_ANY_OTHER ->
                                        getString(R.string.mobile_passcode_lock_enabled_biometric_entrance)
                                }
                            } else {
                                // If new biometrics were registered, biometric entry is switched
                                // off in the view model and the button is hidden. A type-specific
                                // alert is then shown.
                                tvBiometrics.isGone = true
                                viewModel.disableBiometricAuthentication()
                                dialogRouter.showAlertDialog(
                                    message = when (state.biometricAuthenticateType) {
                                        BiometricAuthenticateType.FEATURE_FINGERPRINT_ONLY -> {
                                            StringResources.create(R.string.mobile_passcode_fingerprint_was_changed)
                                        }
                                        BiometricAuthenticateType.FEATURE_FACE_ONLY -> {
                                            StringResources.create(R.string.mobile_passcode_faceunlock_was_changed)
                                        }
                                        BiometricAuthenticateType.FEATURE_ANY_OTHER -> {
                                            StringResources.create(R.string.mobile_passcode_biomerty_was_changed)
                                        }
                                    },
                                    callbackOk = { dialogRouter.closeDialog() }
                                )
                            }
                        }
                        is BiometricAuthenticateState.NoneEnrolled -> {
                            tvBiometrics.isGone = true
                        }
                    }
                }
            }
        }
    }

    /**
     * The message resource is chosen by biometric type. The title and cancel text are fixed.
     * byUser only decides whether unknown errors produce a toast.
     */
    private fun showBiometricPrompt(
        biometricAuthenticateType: BiometricAuthenticateType,
        byUser: Boolean = false,
    ) {
        biometricHelper.showBiometricPrompt(
            title = getString(R.string.mobile_passcode_biometric_auth_popup_title),
            message = getString(
                when (biometricAuthenticateType) {
                    BiometricAuthenticateType.FEATURE_FINGERPRINT_ONLY -> R.string.mobile_passcode_fingerprint_auth_popup_message
                    BiometricAuthenticateType.FEATURE_FACE_ONLY -> R.string.mobile_passcode_faceunlock_auth_popup_message
                    BiometricAuthenticateType.FEATURE_ANY_OTHER -> R.string.mobile_passcode_biometric_auth_popup_message
                }
            ),
            negativeButtonText = getString(R.string.mobile_common_button_cancel),
            context = this,
            listener = object : BiometricHelper.BiometricAuthListener {
                override fun onAuthenticationError(error: BiometricAuthenticationError) {
                    // A user cancel is ignored. An unknown error is toasted only for prompts the
                    // user opened.
                    when (error) {
                        BiometricAuthenticationError.Canceled -> {
                        }
                        is BiometricAuthenticationError.Unknown -> {
                            if (byUser) {
                                actionRouter.showToast(error.message)
                            }
                        }
                    }
                }

                // A failed attempt does nothing here.
                override fun onAuthenticationFailed() {
                    // No-op
                }

                override fun onAuthenticationSuccess() {
                    // Success hands the stored intent to the view model, the same way the PIN
                    // check does.
                    viewModel.authorizedByBiometrics(originalIntent)
                }
            }
        )
    }
}
