/*
 * Shows the menu screen for a saved chat and wires its buttons to SavedChatMenuViewModel. onCreate
 * opens a Toothpick sub-scope, installs a ViewModel factory backed by that scope, and injects the
 * fragment, all before super.onCreate. Clearing history asks for confirmation in a lifecycle-bound
 * coroutine, then calls the view model and shows a snackbar. newInstance stores the chat state id
 * in the arguments.
 */
package com.selvevik.ui.saved.chat.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.saved.chat.menu.databinding.FragmentSavedChatMenuBinding

import kotlinx.coroutines.launch

import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class SavedChatMenuFragment : Fragment() {

    /**
     * Filled by scope.inject(this) in onCreate, so it cannot be used before that call.
     */
    private val viewModel: SavedChatMenuViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        val scope = openActivityViewModelSubScope(ScopeName.SavedChatMenuScope)
        // View model instances are resolved from the DI scope
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            SavedChatMenuViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        // Both steps run before super.onCreate, so viewModel is set before the base fragment
        // continues creating itself and before onCreateView.
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSavedChatMenuBinding.inflate(inflater, container, false)

        setToolbar(binding.toolbar)

        binding.buttonSearchInGroup.setOnClickListener { viewModel.onSearchInGroupClick() }
        binding.buttonAttachments.setOnClickListener { viewModel.onAttachmentsClick() }
        binding.buttonPinnedMessages.setOnClickListener { viewModel.onPinnedMessagesClick() }
        // The pinned count text is clickable too and does the same thing as its button.
        binding.textNumberOfPinnedMessages.setOnClickListener { viewModel.onPinnedMessagesClick() }
        binding.buttonCleanHistory.setOnClickListener {
            // Runs in lifecycleScope because the confirmation dialog suspends, and
            // ExceptionHandlers.default receives anything thrown inside.
            lifecycleScope.launch(ExceptionHandlers.default) {
                showClearChatHistoryDialog()
            }
        }

        return binding.root
    }

    private suspend fun showClearChatHistoryDialog() {
        val confirmed = confirmDangerAction(
            dialogTitle = R.string.mobile_group_chat_clear_history_popup_title,
            actionText = R.string.mobile_common_clear,
            dialogMessage = R.string.mobile_saved_clear_history_alert_message
        )
        // A declined dialog does nothing. On confirmation, the snackbar shows as soon as
        // onClearHistoryClick returns.
        if (confirmed) {
            viewModel.onClearHistoryClick()
            showBottomSnackbar(R.string.mobile_group_chat_history_was_cleared_alert)
        }
    }

    companion object {
        fun newInstance(chatStateId: ChatStateId): SavedChatMenuFragment {
            return SavedChatMenuFragment().apply {
                // putChatStateId receives the current arguments, which may be null, and the Bundle
                // it returns replaces them.
                arguments = arguments.putChatStateId(chatStateId)
            }
        }
    }
}
