/*
 * A bottom sheet asks the user to confirm ending either one session or all of them, with a
 * checkbox that chooses whether keys are also deleted. The arguments written by newInstance fix
 * the mode. One form sets the terminate-all flag to true; the other sets it to false and stores a
 * session id. onCreate opens a sub scope, binds the view model factory to it and injects the
 * fragment. onCreateView then inflates the layout, picks the texts for the mode and wires the
 * buttons. The action button locks the checkbox, calls the view model while showing a loading
 * state, then dismisses the sheet.
 */
package com.selvevik.ui.settings.sessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.getBooleanOrError
import com.selvevik.ui.common.ktx.getLongOrError
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.put
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.view.loadingbutton.withLoading
import com.selvevik.ui.setting.sessions.R
import com.selvevik.ui.setting.sessions.databinding.DialogSessionTerminateConfirmBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SessionTerminateConfirmDialog : BottomSheetDialogFragment() {

    /**
     * This is filled by the toothpick delegate and is usable only after parentScope.inject(this)
     * runs in onCreate.
     */
    private val viewModel: SessionTerminateConfirmViewModel by inject()
    private var _binding: DialogSessionTerminateConfirmBinding? = null
    /**
     * The binding is non-null only between onCreateView and onDestroyView; reading it outside that
     * window makes checkNotNull throw IllegalStateException.
     */
    private val binding get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        val parentScope = openActivityViewModelSubScope(ScopeName.SessionTerminateConfirmScope)
        // The view model is resolved from the sub scope so its dependencies are injected
        ViewModelUtil.installViewModelBinding(
            parentScope,
            this,
            SessionTerminateConfirmViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // The sub scope builds the instance, so its bindings supply the use cases the
                    // view model's constructor needs.
                    return parentScope.getInstance(modelClass) as T
                }
            },
        )
        // Binding and injection come before super.onCreate, so viewModel is ready for every later
        // lifecycle callback.
        parentScope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DialogSessionTerminateConfirmBinding.inflate(inflater, container, false)
        // Each new view starts with the checkbox enabled; only the action button's click disables
        // it.
        binding.checkboxAccept.enableCheckbox()
        // A true flag selects the all-sessions title and checkbox text; false selects the
        // single-session ones.
        if (arguments.getBooleanOrError(KEY_TERMINATE_ALL_SESSIONS)) {
            with(binding) {
                textTitle.setText(R.string.mobile_devices_terminate_all)
                checkboxAccept.setText(getString(R.string.mobile_secret_chat_delete_keys_from_all_devices))
            }
        } else {
            with(binding) {
                textTitle.setText(R.string.mobile_devices_terminate_alert)
                checkboxAccept.setText(requireContext().getString(R.string.mobile_secret_chat_delete_keys_from_this_device))
            }
        }
        with(binding) {
            buttonAction.setOnClickListener {
                // The coroutine is bound to the view lifecycle, and failures go to
                // ExceptionHandlers.default.
                viewLifecycleScope.launch(ExceptionHandlers.default) {
                    buttonAction.withLoading {
                        // Locking the checkbox fixes its state, so the isSelected value sent below
                        // is the one shown while the request runs.
                        checkboxAccept.disableCheckbox()
                        if (arguments.getBooleanOrError(KEY_TERMINATE_ALL_SESSIONS)) {
                            viewModel.terminateAllSessions(withKeysClean = checkboxAccept.isSelected)
                        } else {
                            viewModel.terminateSession(
                                sessionId = arguments.getLongOrError(KEY_SESSION_ID),
                                withKeysClean = checkboxAccept.isSelected
                            )
                        }
                    }
                    // Dismissal runs after the block passed to withLoading has finished.
                    dismiss()
                }
            }

            buttonCancel.setOnClickListener {
                dismiss()
            }
        }
        _binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        expand()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field releases the view hierarchy once the view is destroyed.
        _binding = null
    }

    companion object {

        private const val KEY_SESSION_ID = "key_session_id"
        private const val KEY_TERMINATE_ALL_SESSIONS = "key_terminate_all_sessions"

        /**
         * This form builds the single-session mode, storing false for the all flag together with
         * the given id.
         */
        fun newInstance(sessionId: Long) =
            SessionTerminateConfirmDialog().apply {
                arguments = arguments.put(
                    KEY_TERMINATE_ALL_SESSIONS to false,
                    KEY_SESSION_ID to sessionId
                )
            }

        fun newInstance() =
            SessionTerminateConfirmDialog().apply {
                // This form builds the all-sessions mode, which stores no session id.
                arguments = arguments.put(KEY_TERMINATE_ALL_SESSIONS to true)
            }
    }
}
