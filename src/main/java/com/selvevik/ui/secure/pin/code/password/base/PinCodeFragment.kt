/*
 * Runs a PIN entry screen whose title and error labels follow state streams from a view model that
 * each subclass supplies. A completed code is handed to viewModel.workWithCode 100 ms later. The
 * view model answers through four Boolean streams, subscribed in onStart, that clear the field and
 * switch the title or error labels. Subclasses may override the three title strings. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.selvevik.ui.secure.pin.code.password.base

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.selvevik.shareui.hideKeyboard
import com.selvevik.shareui.showKeyboard
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.subscribeWithAutoDispose
import com.selvevik.ui.secure.pin.code.R
import com.selvevik.ui.secure.pin.code.databinding.FragmentCreatePinCodeBinding
import com.selvevik.ui.secure.pin.code.view.PinField

abstract class PinCodeFragment : Fragment() {

    private var _binding: FragmentCreatePinCodeBinding? = null
    /**
     * Throws if used outside the view lifecycle, so it must only be read between onCreateView and
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private val handler = Handler()

    abstract val viewModel: PinCodeViewModel

    @get:StringRes
    open val startCodeText: Int
        get() = R.string.mobile_create_passcode

    @get:StringRes
    open val confirmCodeText: Int
        get() = R.string.mobile_confirm_passcode

    @get:StringRes
    open val successCodeText: Int
        get() = R.string.mobile_passcode_changing_create_new_passcode

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreatePinCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        binding.tvCreatePinCodeTitle.text = getString(startCodeText)
        binding.cpfPinCode.showKeyboard()
        binding.cpfPinCode.setOnTextCompleteListener(object : PinField.OnTextCompleteListener {
            override fun onTextComplete(enteredText: String): Boolean {
                // The code is not checked inline. The handler was created on the main thread, so
                // the check runs there 100 ms after the last digit.
                handler.postDelayed({ viewModel.workWithCode(enteredText) }, 100L)
                return false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Each stream replays its latest value on subscription. So every onStart immediately
        // redraws the current state, and the initial false clears the field and hides the other
        // error.
        viewModel.pinCodeEqualError.subscribeWithAutoDispose(lifecycle) {
            binding.cpfPinCode.setText("")
            // The equal and invalid errors are never shown together: each handler hides the other
            // label.
            binding.tvPinCodeEqualError.isVisible = it
            binding.tvPinCodeInvalidError.isVisible = false
        }

        viewModel.pinCodeInvalidError.subscribeWithAutoDispose(lifecycle) {
            binding.cpfPinCode.setText("")
            binding.tvPinCodeInvalidError.isVisible = it
            binding.tvPinCodeEqualError.isVisible = false
        }

        viewModel.confirmCode.subscribeWithAutoDispose(lifecycle) {
            // False values are ignored, so the title changes only when the view model switches to
            // the confirm step.
            if (it) {
                binding.tvCreatePinCodeTitle.text = getString(confirmCodeText)
                binding.cpfPinCode.setText("")
            }
        }

        viewModel.codeCheckSuccess.subscribeWithAutoDispose(lifecycle) {
            if (it) {
                binding.tvCreatePinCodeTitle.text = getString(successCodeText)
                binding.cpfPinCode.setText("")
                binding.tvPinCodeEqualError.isVisible = false
                binding.tvPinCodeInvalidError.isVisible = false
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // The keyboard is shown again only in onViewCreated, not in onStart.
        binding.cpfPinCode.hideKeyboard()
    }
}
