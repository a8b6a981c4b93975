/*
 * A bottom sheet that asks the user to confirm deleting a secret chat, with the action button
 * usable only while the accept checkbox is checked. The view model comes from a DI sub-scope
 * opened in onCreate. Pressing the action disables the checkbox, runs deleteChat under a loading
 * state and then dismisses. A separate watcher dismisses the sheet once waitSecretChatDeleted
 * returns, unless this sheet's own deletion is running, which deleteInProgress tracks.
 */
package com.selvevik.ui.secret.chat.deleted

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.user.getUiUserName
import com.selvevik.ui.kit.view.loadingbutton.withLoading
import com.selvevik.ui.secret.chat.deleted.databinding.DialogSecretChatDeletionConfirmBinding
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.EagerDelegateProvider
import toothpick.smoothie.viewmodel.ViewModelUtil

class SecretChatDeletionConfirmDialog : BottomSheetDialogFragment() {

    private val viewModel: SecretChatDeletionConfirmViewModel by EagerDelegateProvider(SecretChatDeletionConfirmViewModel::class.java)
    private val binding: DialogSecretChatDeletionConfirmBinding
        get() = checkNotNull(_binding)

    private var _binding: DialogSecretChatDeletionConfirmBinding? = null

    /**
     * Set while the click handler's delete runs, so the deletion watcher leaves dismissal to that
     * handler.
     */
    private var deleteInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is opened, bound and injected before super.onCreate, so the viewModel delegate
        // resolves from this scope.
        val scope = openActivityViewModelSubScope(ScopeName.SecretChatDeletionConfirmScope)
        // View models are created from the opened DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SecretChatDeletionConfirmViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Every requested class is taken straight from the scope through an unchecked
                // cast.
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogSecretChatDeletionConfirmBinding
            .inflate(inflater, container, false)
            .apply {
                checkboxAccept.enableCheckbox()
                // The action starts disabled until the user ticks the checkbox.
                buttonAction.disable()

                checkboxAccept.setOnStateChanged { isChecked ->
                    if (isChecked) {
                        buttonAction.enable()
                    } else {
                        buttonAction.disable()
                    }
                }

                buttonAction.setOnClickListener {
                    viewLifecycleScope.launch {
                        // Raised before deleteChat starts, so a deletion signal arriving
                        // mid-request does not dismiss the sheet under the loading button.
                        deleteInProgress = true

                        buttonAction.withLoading {
                            checkboxAccept.disableCheckbox()
                            viewModel.deleteChat()
                        }

                        deleteInProgress = false
                        dismiss()
                    }
                }
                buttonCancel.setOnClickListener { dismiss() }
                // The binding is stored here, and the binding getter throws before this point or
                // after onDestroyView.
                _binding = this
            }
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            val opponent = viewModel.getOpponent()
            // Runs in the view lifecycle scope, so binding is still valid when the opponent
            // arrives.
            binding.textTitle.text = requireContext().getString(R.string.mobile_secret_chat_delete_confirmation_title, opponent.getUiUserName())
        }

        viewLifecycleScope.launch {
            // The watcher restarts each time the view reaches STARTED and is cancelled when it
            // drops below STARTED.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.waitSecretChatDeleted()
                    if (!deleteInProgress) {
                        dismiss()
                    }
                }
            }
        }
    }

    override fun onStart() =
        super.onStart().also {
            // Expanding after super.onStart means the dialog already exists, so the sheet opens
            // fully expanded.
            expand()
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view's binding is not held past its lifecycle.
        _binding = null
    }

    companion object {
        fun newInstance(chatStateId: ChatStateId) =
            SecretChatDeletionConfirmDialog().apply {
                // The chat state id travels in the fragment arguments, so it is kept when the
                // fragment is recreated.
                arguments = arguments.putChatStateId(chatStateId)
            }
    }
}
