/*
 * Bottom sheet where the user picks how long a chat's messages live before auto-deletion, or turns
 * auto-deletion off. The list shows a disable item first, then one item per lifetime option. A
 * LinearSnapHelper makes whichever item is snapped into place the current choice, and Apply sends
 * that choice to the view model. When the view is created, the sheet loads the chat to choose its
 * subtitle and fills the list. Then, while STARTED, it follows the view model's current mode and
 * scrolls to the matching item. The view model and exception handler come from a Toothpick
 * sub-scope that onCreate opens.
 */
package com.selvevik.ui.auto.messages.deletion

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearSnapHelper
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.Duration
import com.selvevik.common.countSeconds
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.auto.messages.deletion.databinding.FragmentChangeAutoDeleteBinding
import com.selvevik.ui.auto.messages.deletion.model.DisableOptionUIModel
import com.selvevik.ui.auto.messages.deletion.model.LifetimeOptionUIModel
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.auto.messages.deletion.toLongTextForAutoDelete
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.kit.view.loadingbutton.withLoading
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class AutoMessagesDeletionOptionsFragment : BottomSheetDialogFragment() {

    private val viewModel: AutoMessagesDeletionOptionsViewModel by inject()
    /**
     * One instance serves the whole fragment: onCreateView attaches it to the list, and
     * onApplyClick asks it which view is snapped.
     */
    private val snapHelper = LinearSnapHelper()
    private val exceptionHandler: ExceptionHandler by inject()

    private var _binding: FragmentChangeAutoDeleteBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private var _adapter: ListDelegationAdapter<DisplayableItem>? = null
    private val adapter get() = _adapter!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // All of this runs before super.onCreate, so both inject() fields are filled before any
        // later lifecycle callback uses them.
        val scope = openActivityViewModelSubScope(ScopeName.AutoMessagesDeletionOptionsScope)
        // The view model is bound so that its instance comes through a ViewModelProvider owned by
        // this fragment, and the factory builds it from the scope.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            AutoMessagesDeletionOptionsViewModel::class.java,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    scope.getInstance(modelClass) as T
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentChangeAutoDeleteBinding.inflate(inflater, container, false)

        // Both delegates react to a tap by smooth-scrolling to the tapped position, so the item
        // snaps into place. A tap does not apply anything; only the Apply button does.
        _adapter = DelegationAdapterBuilder<DisplayableItem>(
            DefaultDiffUtil(),
            disableOptionDelegate {
                binding.rvLifetime.smoothScrollToPosition(it)
            },
            lifetimeOptionDelegate {
                binding.rvLifetime.smoothScrollToPosition(it)
            }
        ).build()

        // The snapped item decides what onApplyClick applies.
        snapHelper.attachToRecyclerView(binding.rvLifetime)

        binding.rvLifetime.adapter = adapter

        _binding = binding
        return binding.root
    }

    /**
     * The adapter is detached before the references are cleared. _binding is nulled only after
     * super, so binding is still readable while super runs.
     */
    override fun onDestroyView() {
        binding.rvLifetime.adapter = null
        _adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The steps run in order: subtitle, then list, then mode observation. Mode observation
        // starts only after the list has been submitted. If showSubtitleBy throws for an
        // unsupported chat, ExceptionHandlers.default receives the error and the later steps do
        // not run.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            val chat = viewModel.getChat()
            showSubtitleBy(chat)

            val lifetimeOptions = viewModel.getLifetimeOptions().map {
                LifetimeOptionUIModel(
                    it,
                    it.toLongTextForAutoDelete(requireContext())
                )
            }
            // The disable item sits at position 0, and both the Disabled branch and the fallback
            // in findOptionPosition rely on that.
            adapter.submitList(listOf<DisplayableItem>(DisableOptionUIModel) + lifetimeOptions)

            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    // With collectLatest, each new mode replaces the handling of the previous one.
                    // The scroll is instant rather than smooth, so the sheet opens already on the
                    // current choice.
                    viewModel.autoMessagesDeletionMode.collectLatest {
                        when (it) {
                            ChatState.AutoMessagesDeletionMode.Disabled -> {
                                binding.rvLifetime.scrollToPosition(0)
                            }
                            is ChatState.AutoMessagesDeletionMode.Enabled -> {
                                binding.rvLifetime.scrollToPosition(findOptionPosition(it.messageLifetime))
                            }
                        }
                    }
                }
            }
        }

        viewLifecycleScope.launch(ExceptionHandlers.default) {
            // With collectLatest, a new click cancels the block still running for the previous
            // click.
            binding.buttonApply.clicks().collectLatest {
                binding.buttonApply.withLoading {
                    onApplyClick()
                }
            }
        }
    }

    /**
     * Group chats get the after-sent description, while P2P and SecretP2P get the after-read one.
     * Every other chat type ends in error().
     */
    private fun showSubtitleBy(chat: Chat) {
        when (chat) {
            is Group -> binding.textSubtitle.setText(R.string.mobile_autodelete_messages_after_sent_sheet_description)
            is P2P,
            is SecretP2P -> binding.textSubtitle.setText(R.string.mobile_autodelete_messages_after_read_sheet_description)
            LoadingErrorChat,
            is Saved,
            is Comments,
            is Channel,
            -> error("Unsupported chat type ${chat::class.java.name}")
        }
    }

    /**
     * It does nothing if no view is snapped, if there is no layout manager, or if the adapter has
     * no item at the snapped position.
     */
    private suspend fun onApplyClick() {
        // The option currently snapped into place is the selected one.
        val view = snapHelper.findSnapView(binding.rvLifetime.layoutManager) ?: return
        val position = binding.rvLifetime.layoutManager?.getPosition(view) ?: return
        val item = adapter.getItemByPosition(position) ?: return

        if (item is LifetimeOptionUIModel) {
            // The sheet closes only when the view model call returns without throwing. On failure
            // the sheet stays open and shows a snackbar.
            exceptionHandler
                .runSafe {
                    viewModel.onChooseLifetime(item.lifetime)
                    dismiss()
                }
                .onError {
                    showFailedSnackbar()
                }
        } else if (item is DisableOptionUIModel) {
            exceptionHandler
                .runSafe {
                    viewModel.onDisable()
                    dismiss()
                }
                .onError {
                    showFailedSnackbar()
                }
        }
    }

    private fun showFailedSnackbar() {
        // The snackbar is attached to the dialog window's decor view so that it appears over the
        // sheet, anchored to the Apply button.
        requireDialog().window?.decorView?.showDangerSnackbar(
            R.string.mobile_error_performing_action,
            binding.buttonApply
        )
    }

    /**
     * Matching compares total seconds, so equal durations built differently still match. For
     * example, a lifetime of 604800 seconds matches a one-week option at position 2 when position
     * 1 is one day. The method returns 0, the disable item, when no option matches or when no item
     * exists at a position.
     */
    private fun findOptionPosition(lifetime: Duration): Int {
        for (position in 0..adapter.itemCount) {
            val item = adapter.getItemByPosition(position) ?: return 0
            if (
                item is LifetimeOptionUIModel &&
                item.lifetime.countSeconds() == lifetime.countSeconds()
            ) {
                return position
            }
        }

        return 0
    }

    companion object {
        /**
         * The ChatStateId is stored in the fragment arguments, so it survives fragment recreation.
         */
        fun newInstance(chatStateId: ChatStateId): AutoMessagesDeletionOptionsFragment {
            return AutoMessagesDeletionOptionsFragment().apply {
                arguments = arguments.putChatStateId(chatStateId)
            }
        }
    }
}
