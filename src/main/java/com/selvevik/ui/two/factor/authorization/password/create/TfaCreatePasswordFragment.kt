/*
 * Collects a new two-factor password twice, checks it when Next is pressed, and passes it to the
 * router to open the email step. The view binding lives from onCreateView to onDestroyView. Each
 * onStart empties both fields, and typing into a field clears that field's error. onViewCreated
 * switches the activity to a resizable keyboard, and onStop hides the keyboard and restores the
 * static mode.
 */
package com.selvevik.ui.two.factor.authorization.password.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.common.ktx.hideKeyboard
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.databinding.FragmentPasswordBinding
import com.selvevik.ui.navigation.router.AppScreenRouter
import toothpick.ktp.delegate.EagerDelegateProvider

class TfaCreatePasswordFragment : Fragment() {

    companion object {
        const val MIN_PASSWORD_LENGTH = 6
    }

    private val screenRouter: AppScreenRouter by EagerDelegateProvider(AppScreenRouter::class.java)

    private var _binding: FragmentPasswordBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only touch it while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so screenRouter is set before any later callback
        // uses it.
        openActivityViewModelSubScope().inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()

        // Fields are wiped on every start, so returning from the email step shows an empty form.
        binding.ifPassword.setText("")
        binding.ifPassword.requestFocus()
        binding.ifRepeatPassword.setText("")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().setupResizableKeyboard()

        setToolbar(binding.toolbar)

        binding.ifPassword.afterTextChanged {
            setPswError(null)
        }

        binding.ifRepeatPassword.afterTextChanged {
            setPswRepeatError(null)
        }

        binding.btnNext.setOnClickListener {
            // Branches are checked in order and only the first failing one sets an error. For
            // example, "abc" is too short, "abc def" (7 chars) fails the space check, and "abcdef"
            // with a repeat of "abcdeg" fails only the match check.
            when {
                binding.ifPassword.getText().length < MIN_PASSWORD_LENGTH -> {
                    setPswError(R.string.mobile_twofactor_auth_password_field_prompt)
                }
                // True if the text holds any whitespace character anywhere.
                binding.ifPassword.getText().contains(".*\\s+.*".toRegex()) -> {
                    setPswError(R.string.mobile_twofactor_auth_no_spaces_into_password)
                }
                binding.ifRepeatPassword.getText().contains(".*\\s+.*".toRegex()) -> {
                    setPswRepeatError(R.string.mobile_twofactor_auth_no_spaces_into_password)
                }
                binding.ifPassword.getText() != binding.ifRepeatPassword.getText() -> {
                    setPswRepeatError(R.string.mobile_twofactor_auth_confirm_password_different_passwords)
                }
                else -> {
                    screenRouter.openTfaSetEmail(binding.ifPassword.getText())
                }
            }
        }
    }

    private fun setPswError(@StringRes error: Int?) {
        // Passing null clears the field's error.
        binding.ifPassword.setError(error?.let { getString(it) })
    }

    private fun setPswRepeatError(@StringRes error: Int?) {
        binding.ifRepeatPassword.setError(error?.let { getString(it) })
    }

    override fun onStop() {
        super.onStop()

        requireActivity().hideKeyboard()
        requireActivity().setupStaticKeyboard()
    }
}
