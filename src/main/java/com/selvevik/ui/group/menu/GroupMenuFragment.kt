/*
 * Shows the menu screen for one group chat: title, description with clickable links, toggles and
 * action buttons, each shown or hidden from a GroupUIModel. onCreate opens a dependency scope,
 * binds the view model to it and injects the fields before anything else runs. onCreateView
 * inflates the layout and sends every click either straight to GroupMenuViewModel or into a
 * coroutine for dialogs and longer work. onViewCreated starts collectors tied to the view
 * lifecycle that drive show(). The dialog methods read the current model once with
 * viewModel.group.first() and call view model actions only after the user confirms.
 */
package com.selvevik.ui.group.menu

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.common.di.putChatStateId
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.invisible
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setTextOrHide
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.sp
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.group.menu.databinding.FragmentGroupMenuBinding
import com.selvevik.ui.kit.auto.messages.deletion.toUI
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.ktx.showBottomSnackbar
import com.selvevik.ui.kit.message.LinkSpan
import com.selvevik.ui.kit.message.ktx.extractLinks
import com.selvevik.ui.kit.toUI
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

/**
 * The binding exists only between onCreateView and onDestroyView, so any code that touches
 * `binding` outside that window fails in the getter's checkNotNull.
 */
class GroupMenuFragment : Fragment() {

    /**
     * Resolved from the scope opened in onCreate, where installViewModelBinding has routed
     * GroupMenuViewModel through a ViewModelProvider.
     */
    internal val viewModel: GroupMenuViewModel by inject()
    private val dialogRouter: DialogRouter by inject()
    internal val uiEventSource: UIEventSource by inject()
    internal val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()
    private val environment: Environment by inject()
    private val chatStateId: ChatStateId by inject()

    private var _binding: FragmentGroupMenuBinding? = null
    /**
     * Throws IllegalStateException when read before onCreateView or after onDestroyView.
     */
    private val binding: FragmentGroupMenuBinding
        get() = checkNotNull(_binding)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The scope is built and injected before super.onCreate, so the injected fields are ready
        // before any restored child fragments or later lifecycle callbacks use them.
        val scope = openActivityViewModelSubScope(ScopeName.GroupMenuScope)
        // This must run before scope.inject, so that the view model field is bound to the
        // ViewModelProvider-backed instance rather than a plain scope instance.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            GroupMenuViewModel::class.java,
            object : ViewModelProvider.Factory {
                // The factory asks the same scope for the class, so the view model gets its own
                // dependencies from GroupMenuScope.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        scope.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGroupMenuBinding.inflate(inflater, container, false)
        setToolbar(binding.toolbar)
        // INVISIBLE keeps the layout's space but hides half-filled views until show() reveals the
        // block with the first model.
        binding.blockContent.invisible()
        binding.buttonNotifications.setOnClickListener {
            // The checked state is read on the main thread at click time, before the coroutine
            // starts, so later toggles do not change the value already sent.
            val isEnable = binding.buttonNotifications.isChecked
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                changeNotifications(isEnable, binding)
            }
        }
        binding.buttonSearchInGroup.setOnClickListener { viewModel.onSearchInGroupClick() }
        binding.buttonAttachments.setOnClickListener { viewModel.onAttachmentsClick() }
        binding.buttonPinnedMessages.setOnClickListener { viewModel.onPinnedMessagesClick() }
        binding.textNumberOfPinnedMessages.setOnClickListener { viewModel.onPinnedMessagesClick() }
        binding.buttonCopyLink.setOnClickListener {
            viewLifecycleScope.launch(ExceptionHandlers.default) {
                copyInviteLink()
            }
        }
        binding.buttonInvite.setOnClickListener { viewModel.onGroupInviteLinkClick() }
        binding.buttonMembers.setOnClickListener { viewModel.onGroupMembersClick() }
        binding.textNumberOfMembers.setOnClickListener { viewModel.onGroupMembersClick() }
        binding.buttonSettings.setOnClickListener { viewModel.onEditGroupClick() }
        binding.buttonJoin.setOnClickListener { viewModel.onJoinClick() }
        binding.buttonTransferOwnership.setOnClickListener { viewModel.onTransferOwnershipInGroupClick(leaveAfterTransfer = false) }
        binding.buttonDeleteGroup.setOnClickListener {
            // These three dialog flows run in the fragment's lifecycleScope, not the view
            // lifecycle scope used by the notification and copy-link clicks, so they are tied to
            // the fragment rather than to its current view.
            lifecycleScope.launch(ExceptionHandlers.default) {
                runDeleteGroupDialog()
            }
        }
        binding.buttonLeaveChat.setOnClickListener {
            lifecycleScope.launch(ExceptionHandlers.default) {
                runLeaveGroupDialogs()
            }
        }
        binding.buttonCleanHistory.setOnClickListener {
            lifecycleScope.launch(ExceptionHandlers.default) {
                runClearChatHistoryDialogs()
            }
        }
        binding.blockAutoDelete.setOnClickListener {
            // The dialog is scoped by the same chatStateId that was injected into this fragment.
            openScopedDialog(environment, Dialog.AutoMessagesDeletionOptions(chatStateId))
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return, so show() only runs
            // while the view is visible.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                observeGroupMenu(this@GroupMenuFragment)
            }
        }
        viewLifecycleScope.launch {
            // Link-copied events are shown only while RESUMED.
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                collectLinkCopied()
            }
        }
    }

    /**
     * Called with each new model. Every branch sets both the shown and the hidden state
     * explicitly, so a model that removes a permission hides views that an earlier model showed.
     */
    internal fun show(model: GroupUIModel) {
        binding.run {
            when (model.group.type) {
                Group.Type.RANDOM,
                Group.Type.ORDINARY -> {
                    textTitle.text = model.group.name
                    textSubtitle.setText(
                        if (model.group.isPublic) R.string.mobile_chat_info_public_group
                        else R.string.mobile_chat_info_private_group
                    )
                }
                Group.Type.GENERAL -> {
                    textTitle.setText(R.string.mobile_workspace_general_title)
                    textSubtitle.setText(R.string.mobile_workspace_general_alert_message)
                }
            }
            // The fallback letters size is given in sp and converted by the `sp` extension to the
            // unit setImage expects.
            imageGroup.setImage(model.group.uiImage(defaultLettersSize = 20f.sp))
            val description = model.group.description
            // Null, empty and whitespace-only descriptions all hide the view. LinkMovementMethod
            // is set only when there is text whose LinkSpans must receive taps.
            if (!description.isNullOrBlank()) {
                textDescription.movementMethod = LinkMovementMethod()
                val buildDescription = buildDescription(description)
                textDescription.show()
                textDescription.setText(buildDescription, TextView.BufferType.SPANNABLE)
            } else {
                textDescription.hide()
            }
            // A null value means the toggle does not apply, so the switch and the divider under it
            // are hidden together.
            if (model.notificationsIsEnabled != null) {
                buttonNotifications.isChecked = model.notificationsIsEnabled
                buttonNotifications.show()
                vDivider2.show()
            } else {
                buttonNotifications.hide()
                vDivider2.hide()
            }
            when (val status = model.pinnedMessagesStatus) {
                is PinnedMessagesStatus.HasPinnedMessages -> {
                    textNumberOfPinnedMessages.text = status.numberOfPinnedMessages.toUI()
                    textNumberOfPinnedMessages.show()
                }
                PinnedMessagesStatus.NoPinnedMessages -> {
                    textNumberOfPinnedMessages.hide()
                }
            }
            // A count of 0 or less becomes null, so `setTextOrHide` gets no text. For example, 0
            // gives null and 12 gives `12.toUI()`.
            textNumberOfMembers.setTextOrHide(model.group.numberOfMembers.takeIf { it > 0L }?.toUI())

            buttonCopyLink.isVisible = model.canCopyLink
            buttonInvite.isVisible = model.canInvite
            // Each divider is visible only if at least one button in its section is visible. For
            // example, when canEditGroup and canJoinToGroup are both false, vDivider3 is hidden.
            vDivider3.isVisible = model.canEditGroup || model.canJoinToGroup
            buttonSettings.isVisible = model.canEditGroup
            buttonJoin.isVisible = model.canJoinToGroup
            vDivider4.isVisible = model.canTransferOwnership || model.canLeaveGroup || model.canDeleteGroup
            buttonTransferOwnership.isVisible = model.canTransferOwnership
            buttonDeleteGroup.isVisible = model.canDeleteGroup
            buttonLeaveChat.isVisible = model.canLeaveGroup
            textMessageLifetime.setText(model.autoMessagesDeletionMode.toUI(requireContext()))
            blockAutoDelete.isVisible = model.canChangeAutoMessagesDeletionMode
            // The order matters: when both flags are true, the "for everyone" label wins. The
            // click handler checks the same flag to choose between the actions dialog and the
            // for-me confirmation.
            when {
                model.canClearChatHistoryForEveryone -> {
                    buttonCleanHistory.setText(R.string.mobile_group_chat_clear_history)
                    vDivider5.show()
                    buttonCleanHistory.show()
                }
                model.canClearChatHistoryForMe -> {
                    buttonCleanHistory.setText(R.string.mobile_group_chat_clear_history_my_only)
                    vDivider5.show()
                    buttonCleanHistory.show()
                }
                else -> {
                    vDivider5.hide()
                    buttonCleanHistory.hide()
                }
            }

            // This reveals the content hidden in onCreateView, and it runs only after every field
            // above has been set.
            blockContent.show()
        }
    }

    /**
     * Links are found in the raw description, but spans go on the emoji-fixed copy, so the offsets
     * assume fixEmojiColor keeps character positions unchanged.
     */
    private fun buildDescription(description: String): Spannable {
        return description
            .fixEmojiColor(requireContext())
            .let { SpannableStringBuilder(it) }
            .apply {
                // The end offset is exclusive, hence the `+ 1`. For example, a link with range
                // 4..10 gets setSpan(…, 4, 11, …), which covers all seven characters.
                extractLinks(description).forEach { link ->
                    setSpan(
                        LinkSpan(
                            link = link.linkUrl,
                            color = requireContext().getColorFromAttr(R.attr.colorTextAdditionalForBubbles),
                            onClickLink = dialogRouter::openMessageTextLinkActions
                        ),
                        link.range.start,
                        link.range.endInclusive + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
    }

    internal suspend fun showLeaveGroupDialogs() {
        // `first()` takes one snapshot of the current model, so the dialog reflects the
        // permissions at the moment it opens.
        val model = viewModel.group.first()
        val uiGroupName = model.uiGroupName
        if (model.canTransferOwnership) {
            // The owner has to hand over the group before leaving it
            val isConfirmed = confirmDangerAction(
                getString(R.string.mobile_group_transfer_rights_alert_title),
                getString(R.string.mobile_group_transfer_ownership_button),
                dialogMessage = getString(R.string.mobile_group_transfer_rights_alert_message, uiGroupName)
            )
            if (isConfirmed) {
                // Passing true sets leaveAfterTransfer, unlike the transfer button on the menu,
                // which passes false.
                viewModel.onTransferOwnershipInGroupClick(true)
            }
        } else {
            val isConfirmed = confirmDangerAction(
                getString(R.string.mobile_chat_leave_group_name, uiGroupName),
                getString(R.string.mobile_chat_leave_confirm_title)
            )
            if (isConfirmed) {
                viewModel.onLeaveGroupClick()
            }
        }
    }

    internal suspend fun showDeleteGroupDialog() {
        val model = viewModel.group.first()
        val isConfirmed = confirmDangerAction(
            getString(R.string.mobile_chats_delete_group_alert_title, model.uiGroupName),
            getString(R.string.mobile_common_delete),
            dialogMessage = getString(R.string.mobile_delete_group_alert_message)
        )
        if (isConfirmed) {
            viewModel.onDeleteGroupClick()
        }
    }

    internal suspend fun showClearChatHistoryDialogs() {
        // When clearing for everyone is allowed, the user picks the scope in an actions dialog and
        // the method returns. Otherwise the only option is clearing for this user, behind a
        // confirmation.
        if (viewModel.group.first().canClearChatHistoryForEveryone) {
            showActionsDialog(
                action(ActionsAppearance.clearHistoryForEveryone) { clearHistoryForEveryone(it) },
                action(ActionsAppearance.clearHistoryOnlyForMe) { clearHistoryOnlyForMe(it) }
            )
            return
        }
        val isConfirmed = confirmDangerAction(
            R.string.mobile_p2p_clear_history_for_me_popup_title,
            R.string.mobile_common_clear,
            dialogMessage = R.string.mobile_group_chat_clear_history_popup_message
        )
        if (isConfirmed) {
            // The snackbar appears right after the view model call is made, without waiting for
            // any result.
            viewModel.onClearHistoryOnlyForMeClick()
            showBottomSnackbar(R.string.mobile_group_chat_history_was_cleared_alert)
        }
    }

    /**
     * Uses the same type-based rule as the title in show(): GENERAL groups use the fixed workspace
     * title instead of group.name.
     */
    private val GroupUIModel.uiGroupName: String
        get() = when (group.type) {
            Group.Type.RANDOM,
            Group.Type.ORDINARY -> group.name
            Group.Type.GENERAL -> getString(R.string.mobile_workspace_general_title)
        }

    companion object {

        /**
         * The chat id travels in the fragment arguments, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(chatStateId: ChatStateId): GroupMenuFragment = GroupMenuFragment().apply {
            arguments = arguments.putChatStateId(chatStateId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that the views are not held past the view's lifetime. Later reads
        // of `binding` then fail fast.
        _binding = null
    }
}
