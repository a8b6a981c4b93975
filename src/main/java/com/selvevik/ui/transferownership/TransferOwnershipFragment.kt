/*
 * Lets the user pick a member of a group or channel to receive ownership, confirm in a danger
 * dialog, and then run the transfer. The arguments hold either a group id or a channel id, and
 * onCreate uses that to open a dependency sub-scope with the matching module and to inject the
 * view models. Once the view exists, the paged member list is combined with the current selection
 * and fed to the adapter, and the selection also drives the done button. Pressing done asks the
 * view model for dialog info, shows one of two dialogs depending on the leave flag, and turns each
 * transfer result into a snackbar.
 */
package com.selvevik.ui.transferownership

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.map
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.ui.common.adapter.DefaultDiffUtil
import com.selvevik.ui.common.adapter.DelegationAdapterBuilder
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.showDangerDialog
import com.selvevik.ui.kit.ktx.setToolbar
import com.selvevik.ui.kit.ktx.showDangerSnackbar
import com.selvevik.ui.transferownership.adapter.membersAdapterDelegate
import com.selvevik.ui.transferownership.databinding.FragmentTransferOwnershipBinding
import com.selvevik.ui.transferownership.model.TransferOwnershipDialogInfoUIModel
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

internal class TransferOwnershipFragment : Fragment() {

    companion object {

        private const val ARG_GROUP_ID = "ARG_GROUP_ID"
        private const val ARG_CHANNEL_ID = "ARG_CHANNEL"
        private const val ARG_LEAVE_CHAT = "ARG_LEAVE_GROUP"

        /**
         * Only the group id is stored, so reading the channel key later gives 0 and the group
         * module is chosen.
         */
        fun newInstance(
            groupId: GroupId,
            leaveGroupAfterTransfer: Boolean
        ) = TransferOwnershipFragment().apply {
            arguments = bundleOf(
                ARG_GROUP_ID to groupId.value,
                ARG_LEAVE_CHAT to leaveGroupAfterTransfer
            )
        }

        /**
         * Only the channel id is stored, so reading the group key later gives 0 and the channel
         * module is chosen.
         */
        fun newInstance(
            channelId: ChannelId,
            leaveGroupAfterTransfer: Boolean
        ) = TransferOwnershipFragment().apply {
            arguments = bundleOf(
                ARG_CHANNEL_ID to channelId.value,
                ARG_LEAVE_CHAT to leaveGroupAfterTransfer
            )
        }
    }

    private val viewModel by inject<TransferOwnershipChatViewModel>()
    private val activeWorkspaceStatusViewModel by inject<ActiveWorkspaceStatusViewModel>()
    private val exceptionHandler by inject<ExceptionHandler>()

    private lateinit var binding: FragmentTransferOwnershipBinding

    /**
     * Built on first access in setupViews. Tapping an item forwards that member to
     * viewModel.select, and the selection flow then redraws the list.
     */
    private val membersAdapter by lazy {
        DelegationAdapterBuilder(
            DefaultDiffUtil(),
            membersAdapterDelegate { viewModel.select(it) }
        ).buildPaging()
    }

    /**
     * The scope is opened and the fields are injected before super.onCreate, so every injected
     * property is ready for the lifecycle steps that follow.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // getLong returns 0 for a missing key, so for arguments from newInstance exactly one of
        // these ids is positive.
        val groupId = requireArguments().getLong(ARG_GROUP_ID)
        val channelId = requireArguments().getLong(ARG_CHANNEL_ID)

        val scope = openActivityViewModelSubScope(ScopeName.TransferOwnershipScope)
            .installModules(getTransferOwnershipChatModule(groupId, channelId))
        // Registers TransferOwnershipChatViewModel with this fragment, using a factory that
        // resolves instances from the sub-scope. The concrete group or channel subclass therefore
        // comes from the installed module.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            TransferOwnershipChatViewModel::class.java,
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
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = FragmentTransferOwnershipBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupViewModel()
    }

    /**
     * Example: groupId 5 and channelId 0 give the group module. If both are positive, the group
     * wins. If neither is positive, an exception is thrown and the screen cannot be created.
     */
    private fun getTransferOwnershipChatModule(groupId: Long, channelId: Long) = when {
        groupId > 0 -> TransferOwnershipGroupModule(GroupId(groupId))
        channelId > 0 -> TransferOwnershipChannelModule(ChannelId(channelId))
        else -> throw IllegalStateException("Supported only group and channel")
    }

    /**
     * Chooses the empty-state hint from the concrete view model type supplied by the module, so it
     * has to run after injection.
     */
    @StringRes
    private fun getSubTitleEmpty() = when (viewModel) {
        is TransferOwnershipGroupViewModel -> R.string.mobile_popup_add_members_to_transfer_rights_group
        is TransferOwnershipChannelViewModel -> R.string.mobile_popup_add_members_to_transfer_rights_channel
        else -> throw IllegalStateException("Supported only group and channel")
    }

    private fun setupViews() {
        setupToolbar()

        binding.done.setOnClickListener {
            showTransferDialog()
        }

        binding.members.adapter = membersAdapter
        binding.tvSubTitleEmpty.setText(getSubTitleEmpty())
    }

    private fun setupViewModel() {

        // Отслеживаем удаление workspace, пока экран запущен
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch(ExceptionHandlers.default) {
                    activeWorkspaceStatusViewModel.trackDeleteWorkspace()
                }
            }
        }

        // The empty texts appear only when there are no items and paging has reached both ends.
        // During the first load the list and subtitle are hidden, but the empty texts stay hidden
        // too. isInvisible keeps the list's layout space while it is hidden.
        membersAdapter.addLoadStateListener {
            val isEmptyData = membersAdapter.itemCount == 0
                    && it.prepend.endOfPaginationReached
                    && it.append.endOfPaginationReached
            binding.tvEmptyTitle.isVisible = isEmptyData
            binding.tvSubTitleEmpty.isVisible = isEmptyData
            binding.tvSubTitle.isInvisible = membersAdapter.itemCount == 0
            binding.members.isInvisible = membersAdapter.itemCount == 0
        }

        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A change to either the members or the selection re-maps the page data with
                    // the current selection, so the checked state is redrawn. collectLatest
                    // cancels the previous submitData, which suspends until it is replaced.
                    combine(viewModel.members, viewModel.selected) { data, selected -> data to selected }
                        .collectLatest { (data, selected) ->
                            membersAdapter.submitData(
                                data.map { it.toDisplayableItem(requireContext(), selected) }
                            )
                        }
                }
                launch {
                    // This runs only when the selection changes, not when the item count changes.
                    // A selection made while the list is empty leaves the button disabled until
                    // the selection changes again.
                    viewModel.selected.collect { member ->
                        binding.done.isEnabled = member != null && membersAdapter.itemCount > 0
                    }
                }
            }
        }
    }

    private fun showTransferDialog() {
        viewLifecycleScope.launch {
            // If the view model has no dialog info, nothing happens: no dialog and no message.
            val dialogInfo = viewModel.getInfoForTransferDialog() ?: return@launch
            val leaveChatAfterTransfer = requireArguments().getBoolean(ARG_LEAVE_CHAT)
            val isOkClicked = if (!leaveChatAfterTransfer) {
                showConfirmTransferDialog(dialogInfo)
            } else {
                showConfirmTransferAndLeaveDialog(dialogInfo)
            }
            // Only the confirm action goes on to the transfer. Any other result, such as a
            // dismissal, does nothing.
            if (isOkClicked == AlertDialogResult.ACTION) {
                // Exceptions thrown by the transfer are caught here and shown as a generic error.
                // The two failure values get their own messages.
                exceptionHandler
                    .runSafe {
                        when (viewModel.transferOwnership(leaveChatAfterTransfer)) {
                            // On success nothing is shown here.
                            TransferOwnershipResult.Success -> return@runSafe
                            TransferOwnershipResult.Failure.USER_NOT_EXIST_IN_CHAT -> {
                                // The error text depends on whether the chat is a channel or a
                                // group, taken from the dialog info.
                                val textError = if (dialogInfo.isChannel) {
                                    R.string.mobile_error_edited_user_does_not_exist_in_channel
                                } else {
                                    R.string.mobile_error_edited_user_does_not_exist_in_group
                                }
                                showErrorMessage(textError)
                            }
                            TransferOwnershipResult.Failure.CONNECTION_PROBLEM -> {
                                showErrorMessage(R.string.mobile_server_sync_error_message)
                            }
                        }
                    }
                    .onError { showErrorMessage(R.string.mobile_error_performing_action) }
            }
        }
    }

    private fun showErrorMessage(@StringRes text: Int) {
        // requireView is safe to call here because it only runs from coroutines in the
        // view-lifecycle scope, which is cancelled when the view goes away.
        requireView().showDangerSnackbar(text, null)
    }

    /**
     * Title and message are switched by isChannel. The message is formatted with the chat name
     * first and the member name second.
     */
    private suspend fun showConfirmTransferDialog(
        dialogInfo: TransferOwnershipDialogInfoUIModel
    ): AlertDialogResult {
        val title = getString(
            if (dialogInfo.isChannel) {
                R.string.mobile_channel_transfer_ownership_popup_title
            } else {
                R.string.mobile_group_transfer_ownership_alert_title
            }
        )
        val message = getString(
            if (dialogInfo.isChannel) {
                R.string.mobile_channel_transfer_ownership_popup_message
            } else {
                R.string.mobile_group_transfer_ownership_alert_message
            },
            dialogInfo.chatName,
            dialogInfo.memberName
        )
        return showDangerDialog(
            title = title,
            actionText = getString(R.string.mobile_group_transfer_ownership_button),
            message = message
        )
    }

    /**
     * For a channel, the member name goes into the title and there is no message. For a group, the
     * title is generic and the message carries the chat and member names. Both use vertical
     * buttons.
     */
    private suspend fun showConfirmTransferAndLeaveDialog(
        dialogInfo: TransferOwnershipDialogInfoUIModel
    ): AlertDialogResult {
        val title = if (dialogInfo.isChannel) {
            getString(R.string.mobile_channel_transfer_rights_to_subscriber_alert_title, dialogInfo.memberName)
        } else {
            getString(R.string.mobile_group_transfer_ownership_alert_title)
        }

        val message = if (!dialogInfo.isChannel) {
            getString(
                R.string.mobile_group_transfer_rights_and_leave_alert,
                dialogInfo.chatName,
                dialogInfo.memberName
            )
        } else {
            null
        }

        return showDangerDialog(
            title = title,
            actionText = getString(R.string.mobile_group_transfer_rights_and_leave_transrer_button),
            message = message,
            type = AlertDialogType.VERTICAL_BUTTONS
        )
    }

    private fun setupToolbar() {
        setToolbar(binding.searchToobar)
        // Every change to the query text is passed to the view model as a string, which filters
        // the member list.
        binding.searchToobar.doAfterSearchQueryChanged { viewModel.search(it.toString()) }
    }
}
