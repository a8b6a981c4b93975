/*
 * Base screen where the user enters an e-mail address. It inflates the shared layout and enables
 * the next button only for non-blank input. Each click is handed to the subclass's sendCodeTo. The
 * binding exists only between onCreateView and onDestroyView. The keyboard is switched to
 * resizable when the view is created and back to static in onStop.
 */
package com.selvevik.ui.two.factor.authorization.email

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.shareui.setupResizableKeyboard
import com.selvevik.shareui.setupStaticKeyboard
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.two.factor.authorization.databinding.FragmentSetEmailBinding
import kotlinx.coroutines.launch

abstract class TfaEmailFragment : Fragment() {
    private var _binding: FragmentSetEmailBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    protected val binding: FragmentSetEmailBinding
        get() = checkNotNull(_binding)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped here so the fragment holds no view references while its view is gone.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // The field is cleared on every onStart, not only the first, so a returning user starts
        // from an empty address.
        binding.ifEmail.setText("")
    }

    protected fun setError(
        @StringRes error: Int?
    ) {
        // A null resource id clears the error; otherwise the string is resolved first.
        binding.ifEmail.setError(error?.let { getString(it) })
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val activity = requireActivity()
        activity.setupResizableKeyboard()
        with(binding) {
            setToolbar(toolbar)
            ifEmailInit()
            // Each click on "next" sends the code to the entered e-mail
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                // collect runs sendCodeTo to completion before it takes the next emitted click.
                btnNext
                    .clicks()
                    .collect { sendCodeTo() }
            }
        }
    }

    protected open fun ifEmailInit() {
        binding.ifEmail.afterTextChanged { email ->
            binding.ifEmail.setError(null)
            binding.btnNext.isEnabled = email.isNotBlank()
        }
    }

    override fun onStop() {
        super.onStop()
        val activity = requireActivity()
        activity.setupStaticKeyboard()
    }

    abstract suspend fun sendCodeTo()
}
