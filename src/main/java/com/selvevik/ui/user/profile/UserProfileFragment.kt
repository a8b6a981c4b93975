/*
 * Shows a user's profile in a bottom sheet: avatar, names, contact details, call and message
 * buttons, and chat controls. The whole view is redrawn from each UserStateUIModel the view model
 * emits. onCreate must bind the view model and inject members from an activity sub-scope before
 * anything else runs, and onViewCreated then starts collecting state and wires the click
 * listeners. The three show overloads only write state into views. Click handlers either forward
 * to the view model or first open action and confirmation dialogs, which suspend until the user
 * chooses.
 */
package com.selvevik.ui.user.profile

import android.Manifest
import android.os.Bundle
import android.text.BidiFormatter
import android.text.TextDirectionHeuristics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.user.entity.User
import com.selvevik.shareui.utils.ViewAnimationUtils
import com.selvevik.ui.common.di.putUserId
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.common.ktx.disable
import com.selvevik.ui.common.ktx.enable
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.common.permission.PermissionsHelper
import com.selvevik.ui.kit.auto.messages.deletion.toUI
import com.selvevik.ui.kit.calls.isGrantedRecordAudioPermission
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.kit.user.uiFullUserAlias
import com.selvevik.ui.kit.user.uiFullUserName
import com.selvevik.ui.kit.user.uiAvatarLargeImage
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.user.profile.databinding.FragmentUserProfileBinding
import com.selvevik.ui.user.profile.databinding.ItemAdditionalContactInfoBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class UserProfileFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView. Read it only through binding, which throws if it is used before the
     * view is inflated.
     */
    private var _binding: FragmentUserProfileBinding? = null
    private val binding: FragmentUserProfileBinding
        get() = _binding!!
    /**
     * Created as a field initializer, so the helper exists from construction, before any lifecycle
     * callback runs.
     */
    private val permissionsHelper: PermissionsHelper = PermissionsHelper(this)

    /**
     * Like the other injected members, this resolves from the scope injected in onCreate and is
     * usable only after scope.inject(this) has run.
     */
    internal val viewModel: UserProfileViewModel by inject()
    private val actionRouter: ActionRouter by inject()
    private val screenRouter: AppScreenRouter by inject()
    private val dialogRouter: DialogRouter by inject()
    private val exceptionHandler: ExceptionHandler by inject()
    internal val environment: Environment by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model lives in a sub scope of the activity and is bound to this fragment before injection
        val scope = openActivityViewModelSubScope(ScopeName.UserProfileScope)
        // Registers UserProfileViewModel with the scope so that it is obtained through a
        // ViewModelProvider for this fragment; the factory below supplies the instance.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            UserProfileViewModel::class.java,
            object : ViewModelProvider.Factory {
                // Every requested model class is resolved from the same sub-scope, so the view
                // model's own dependencies come from that scope too.
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            },
        )
        // Must follow installViewModelBinding, because the viewModel delegate is resolved through
        // that binding.
        scope.inject(this)
        // Injection happens before super.onCreate, so every injected member is ready for any
        // callback the superclass triggers.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs only while the view is at least STARTED and restarts when it returns to
        // STARTED. Each emission redraws every view through show(state).
        viewLifecycleScope.launch {
            viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.userState.collect { show(it) }
            }
        }

        binding.buttonClose.setOnClickListener { dismiss() }

        // Expands both extra-contact blocks. show(contacts, user) decides whether buttonMore is
        // visible at all.
        binding.buttonMore.setOnClickListener {
            binding.buttonMore.hide()
            binding.buttonHide.show()
            ViewAnimationUtils.expand(binding.blockExpandableEmails)
            ViewAnimationUtils.expand(binding.blockExpandablePhones)
        }
        binding.buttonHide.setOnClickListener {
            binding.buttonMore.show()
            binding.buttonHide.hide()
            ViewAnimationUtils.collapse(binding.blockExpandableEmails)
            ViewAnimationUtils.collapse(binding.blockExpandablePhones)
        }

        // Uses the text the last state wrote into the button, which is the main phone.
        binding.btnUserPhone.setOnClickListener { showPhoneDialog(binding.btnUserPhone.text.toString()) }
        binding.btnUserSipNumber.setOnClickListener { showPhoneDialog(binding.btnUserSipNumber.text.toString()) }

        binding.buttonMessage.setOnClickListener { viewModel.onMessageClick() }
        binding.buttonSecretMessage.setOnClickListener { viewLifecycleScope.launch { onSecretMessageClick() } }

        binding.btnUserEmail.setOnClickListener { showEmailDialog(binding.btnUserEmail.text.toString()) }

        binding.btnAttachments.setOnClickListener { viewModel.onAttachmentsClick() }
        binding.llPinnedMessages.setOnClickListener { viewModel.onPinnedMessagesClick() }
        binding.blockAutoDelete.setOnClickListener { viewLifecycleScope.launch { showAutoMessagesDeletionOptions() } }
        binding.btnCopyProfileLink.setOnClickListener {
            viewLifecycleScope.launch(ExceptionHandlers.default) { copyLinkAndShowSnackbar() }
        }
        binding.btnSearchInChat.setOnClickListener { viewModel.onSearchClick() }
        // Unlike the other handlers, this one launches in the fragment's lifecycleScope rather
        // than the view's, so the dialog coroutine is tied to the fragment's lifecycle.
        binding.btnAddToContact.setOnClickListener { lifecycleScope.launch { showAddToContactDialog() } }
        binding.btnRemoveFromContact.setOnClickListener { viewLifecycleScope.launch { showRemoveFromContactDialog() } }
        binding.btnBlockUser.setOnClickListener { viewLifecycleScope.launch { showBlockUserDialog() } }
        binding.btnUnblockUser.setOnClickListener { viewModel.onUnblockUserClick() }
        binding.btnClearHistory.setOnClickListener {
            viewLifecycleScope.launch(ExceptionHandlers.default) { showClearChatHistoryDialog() }
        }
        // A click, not a checked change: show sets isChecked from the state, which must not go back
        // to the server. The click has toggled the switch already, so isChecked is the new value.
        binding.swNotification.setOnClickListener {
            viewModel.onChangeNotificationsClick(binding.swNotification.isChecked)
        }
        binding.imageUserAvatar.setOnClickListener {
            viewLifecycleScope.launch(ExceptionHandlers.default) { openAvatarHistoryScreen() }
        }
    }

    /**
     * Sets every view from this state, so calling it twice with the same state gives the same
     * screen. Overload resolution by argument type picks the other two show functions below.
     */
    internal fun show(state: UserStateUIModel) {
        val contacts = state.user.extraUserContacts()
        binding.imageUserAvatar.setImage(state.user.uiAvatarLargeImage(32f.dp))
        binding.textTitle.text = state.user.uiFullUserName
        // Subtitle rules: a NormalUser with usePhoneAsName gets its alias below the title; any
        // other NormalUser has no subtitle; a BotUser always gets the bot mark.
        when (state.user) {
            is NormalUser -> when {
                state.user.usePhoneAsName -> {
                    binding.textSubtitle.text = state.user.uiFullUserAlias
                    binding.textSubtitle.show()
                }
                else -> {
                    binding.textSubtitle.hide()
                }
            }
            is BotUser -> {
                binding.textSubtitle.text = getString(R.string.mobile_bots_bot_mark)
                binding.textSubtitle.show()
            }
        }
        when (state.user) {
            is NormalUser -> {
                // The text is set even when it is blank. Visibility alone hides a null or blank
                // job title.
                binding.textSubtitle3.text = state.user.jobTitle?.fixEmojiColor(requireContext())
                binding.textSubtitle3.isVisible = !state.user.jobTitle.isNullOrBlank()
            }
            is BotUser -> {
                binding.textSubtitle3.text = state.user.shortDescription?.fixEmojiColor(requireContext())
                binding.textSubtitle3.isVisible = !state.user.shortDescription.isNullOrBlank()
            }
        }
        show(state.canStartCall)
        when (state.user) {
            is BotUser -> {
                binding.buttonSecretMessage.hide()
            }
            is NormalUser -> {
                // The button is disabled only when no secret chat exists and none can be created.
                // An existing secret chat stays reachable even when creation is not allowed.
                if (state.secretP2PChatStateId == null && !state.canCreateSecretP2P) {
                    binding.buttonSecretMessage.disable()
                } else {
                    binding.buttonSecretMessage.enable()
                }
            }
        }
        show(contacts, state.user)
        binding.textMessageLifetime.text = state.autoMessagesDeletionMode.toUI(requireContext())
        // Setting isChecked here does not fire the click listener, so drawing the state never
        // sends a change back.
        binding.swNotification.isChecked = state.notificationsIsEnabled
        // availableActionsInChat gates all chat-related controls together. Auto-deletion also
        // needs canChangeAutoDeletionMode.
        binding.swNotification.isVisible = state.availableActionsInChat
        binding.vDivider2.isVisible = state.availableActionsInChat
        binding.btnSearchInChat.isVisible = state.availableActionsInChat
        binding.btnAttachments.isVisible = state.availableActionsInChat
        binding.llPinnedMessages.isVisible = state.availableActionsInChat
        binding.vDivider4.isVisible = state.availableActionsInChat
        binding.btnClearHistory.isVisible = state.availableActionsInChat
        binding.blockAutoDelete.isVisible = state.availableActionsInChat && state.canChangeAutoDeletionMode
        // The count text is empty when nothing is pinned; for example, three pinned messages give
        // "3".
        binding.tvPinnedMessageCount.text = when (val status = state.pinnedMessagesStatus) {
            PinnedMessagesStatus.NoPinnedMessages -> ""
            is PinnedMessagesStatus.HasPinnedMessages -> status.numberOfPinnedMessages.toString()
        }
        // Example: a user who is in contacts and blocked gets no add button, a remove button, no
        // block button, and an unblock button.
        binding.btnAddToContact.isVisible = !state.user.inContacts && !state.user.blocked
        binding.btnRemoveFromContact.isVisible = state.user.inContacts
        binding.btnBlockUser.isVisible = !state.user.blocked
        binding.btnUnblockUser.isVisible = state.user.blocked
    }

    /**
     * Lays out the contact section. When the user has blocked the viewer, every contact row, the
     * expand controls and the section header are hidden.
     */
    private fun show(
        contacts: UserContactsUIModel,
        user: User,
    ) {
        binding.btnUserEmail.text = contacts.mainEmail
        binding.btnUserEmail.isVisible = !contacts.mainEmail.isNullOrBlank() && !user.userBlockedMe
        binding.btnUserPhone.text = contacts.mainPhone
        binding.btnUserPhone.isVisible = !contacts.mainPhone.isNullOrBlank() && !user.userBlockedMe
        binding.btnUserSipNumber.text = contacts.sipNumber
        binding.btnUserSipNumber.isVisible = !contacts.sipNumber.isNullOrBlank() && !user.userBlockedMe
        // && binds tighter than ||, so this reads as "no additional emails and no additional
        // phones" or "userBlockedMe".
        if (contacts.additionalEmails.isEmpty() && contacts.additionalPhones.isEmpty() || user.userBlockedMe) {
            binding.buttonMore.hide()
            binding.buttonHide.hide()
            binding.blockExpandableEmails.hide()
            binding.blockExpandablePhones.hide()
        } else {
            binding.buttonMore.show()
            // buttonHide is hidden on every redraw that has extra contacts, so the control goes
            // back to its "more" form.
            binding.buttonHide.hide()
            // Old rows are cleared before new ones are added, so repeated states do not duplicate
            // contacts.
            binding.blockExpandableEmails.removeAllViews()
            contacts.additionalEmails.forEach { additionalEmail ->
                val itemBinding = ItemAdditionalContactInfoBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.blockExpandableEmails,
                    false,
                )
                itemBinding.buttonContactInfo.text = additionalEmail
                // Each row captures its own address, so its click does not depend on the row's
                // current text.
                itemBinding.buttonContactInfo.setOnClickListener { showEmailDialog(additionalEmail) }
                binding.blockExpandableEmails.addView(itemBinding.root)
            }
            binding.blockExpandablePhones.removeAllViews()
            contacts.additionalPhones.forEach { additionalPhone ->
                val itemBinding = ItemAdditionalContactInfoBinding.inflate(
                    LayoutInflater.from(requireContext()),
                    binding.blockExpandablePhones,
                    false,
                )
                itemBinding.buttonContactInfo.text = additionalPhone
                itemBinding.buttonContactInfo.setOnClickListener { showPhoneDialog(additionalPhone) }
                binding.blockExpandablePhones.addView(itemBinding.root)
            }
        }
        // Only null counts as missing here, while the buttons above treat blank as missing. An
        // empty mainEmail therefore keeps the header visible with no email row. The SIP number is
        // not considered.
        if (contacts.mainPhone == null && contacts.mainEmail == null || user.userBlockedMe) {
            binding.textSection.hide()
            binding.vDivider1.hide()
        } else {
            binding.textSection.show()
            binding.vDivider1.show()
        }
    }

    /**
     * Every branch resets the listener, so a button that becomes unavailable never keeps an old
     * start-call handler.
     */
    private fun show(canStartCall: CanStartCall) {
        when (canStartCall) {
            // VOICE and VIDEO are handled the same way: enabled, visible, with the same icon, and
            // starting a call on click.
            CanStartCall.Available.VOICE -> binding.buttonCall.apply {
                enable()
                show()
                setIconResource(R.drawable.ic_call)
                setOnClickListener { lifecycleScope.launch { startCall() } }
            }
            CanStartCall.Available.VIDEO -> binding.buttonCall.apply {
                enable()
                show()
                setIconResource(R.drawable.ic_call)
                setOnClickListener { lifecycleScope.launch { startCall() } }
            }
            // Unavailable calls keep the button visible but disabled, with no listener.
            CanStartCall.Unavailable.VOICE,
            CanStartCall.Unavailable.VIDEO -> {
                binding.buttonCall.apply {
                    disable()
                    show()
                    setIconResource(R.drawable.ic_call)
                    setOnClickListener(null)
                }
            }
            // Only NONE hides the call button.
            CanStartCall.NONE -> {
                binding.buttonCall.apply {
                    hide()
                    setOnClickListener(null)
                }
            }
        }
    }

    /**
     * The actions dialog suspends, so it runs in the view's coroutine scope. The phone string is
     * the one captured at click time.
     */
    private fun showPhoneDialog(phone: String) {
        viewLifecycleScope.launch {
            showActionsDialog(
                action(ActionsAppearance.call) { callPhoneIfGranted(it, phone) },
                action(ActionsAppearance.copy) { copyPhoneAndDismiss(it, phone) },
            )
        }
    }

    /**
     * The title uses whatever name show last put in textTitle.
     */
    internal suspend fun showBlockUserDialog() {
        val title = getString(R.string.mobile_profile_block_user_with_name, binding.textTitle.text.toString())
        val okText = getString(R.string.mobile_profile_block_user_confirm_title)
        val subtitle = getString(R.string.mobile_profile_block_user_description)
        // The view model is called only when the user confirms the dangerous action.
        val isBlockUser = confirmDangerAction(title, okText, dialogMessage = subtitle)
        if (isBlockUser) {
            viewModel.onBlockUserClick()
        }
    }

    internal suspend fun showAddToContactDialog() {
        // ANYRTL_LTR treats the name as right-to-left if it contains any RTL character. Wrapping
        // it keeps the name from reordering the text around it in the localized title.
        val preparedTitle = BidiFormatter.getInstance().unicodeWrap(
            binding.textTitle.text.toString(),
            TextDirectionHeuristics.ANYRTL_LTR,
        )
        val title = getString(R.string.mobile_profile_add_user_to_contacts, preparedTitle)
        val okText = getString(R.string.mobile_common_add)
        val isAddToContact = confirmAction(title, okText)
        if (isAddToContact) {
            viewModel.onAddToContactClick()
        }
    }

    internal suspend fun showRemoveFromContactDialog() {
        val title = getString(R.string.mobile_profile_delete_contact_title, binding.textTitle.text.toString())
        val okText = getString(R.string.mobile_common_delete)
        val isAddToContact = confirmAction(title, okText)
        if (isAddToContact) {
            viewModel.onRemoveFromContactClick()
        }
    }

    // Opens the existing secret chat, otherwise asks for confirmation and creates one
    private suspend fun showSecretMessageDialog() {
        // first() takes the current state, suspending until the view model has emitted one.
        val state = viewModel.userState.first()
        val secretChatStateId = state.secretP2PChatStateId
        if (secretChatStateId != null) {
            // Dialogs are closed before the chat opens, so the chat is not left underneath this
            // sheet.
            dialogRouter.closeAllDialogs()
            screenRouter.openChat(secretChatStateId)
            return
        }
        val title = requireContext().getString(
            R.string.mobile_secret_chat_creation_confirmation_alert_title,
            binding.textTitle.text.toString(),
        )
        // The dialog title, description and button text are all read through requireContext, so
        // the fragment must still be attached here.
        val description = requireContext().getString(R.string.mobile_secret_chat_creation_confirmation_alert_description)
        val okText = requireContext().getString(R.string.mobile_secret_chat_button_create)
        val isCreateSecretChat = confirmAction(title, okText, dialogMessage = description)
        if (!isCreateSecretChat) {
            return
        }
        // On success, all dialogs are closed before the new chat opens. A failure is passed to
        // exceptionHandler and shown on the dialog's window.
        exceptionHandler.runSafe {
            // withLoadingDialog shows a loading indicator while createSecretChat runs. A failure
            // skips the two navigation steps below.
            val createdChat = withLoadingDialog { viewModel.createSecretChat() }
            dialogRouter.closeAllDialogs()
            screenRouter.openChat(createdChat)
        }.onError {
            // requireDialog throws if the fragment has no dialog. If there is no window, no
            // snackbar appears.
            requireDialog().window?.decorView?.showSnackbar(
                text = requireContext().getString(R.string.mobile_secret_chat_error_occurred_while_created_chat),
                backgroundColorAttr = R.attr.colorSystemDangerDefault,
                textColorAttr = R.attr.colorBasicColorsWhite100,
                bottomOffsetInPx = 56f.getDp(),
            )
        }
    }

    /**
     * Mirrors showPhoneDialog, with actions to email or copy the address.
     */
    private fun showEmailDialog(email: String) {
        viewLifecycleScope.launch {
            showActionsDialog(
                action(ActionsAppearance.email) { openEmailAndDismiss(it, email) },
                action(ActionsAppearance.copy) { copyEmailAndDismiss(it, email) },
            )
        }
    }

    /**
     * Each action dismisses the actions dialog first, then asks for a separate dangerous
     * confirmation. Only a confirmation reaches the view model.
     */
    internal suspend fun showClearChatHistoryDialog() {
        showActionsDialog(
                action(ActionsAppearance.clearHistoryForEveryone) { dialog ->
                    dialog.dismiss()
                    val title = getString(R.string.mobile_group_p2p_chat_clear_history_label)
                    val description = getString(
                        R.string.mobile_group_p2p_chat_clear_history_popup_message,
                        binding.textTitle.text.toString(),
                    )
                    val apply = getString(R.string.mobile_common_clear)
                    // Both variants use the same message, built with the name shown in textTitle;
                    // only the title string differs.
                    val isClearChatHistory = confirmDangerAction(
                        dialogTitle = title,
                        actionText = apply,
                        dialogMessage = description,
                    )
                    if (isClearChatHistory) {
                        // The snackbar is shown once this view-model call returns.
                        viewModel.onClearHistoryForEveryoneClick()
                        showSnackbar(R.string.mobile_group_chat_history_was_cleared_alert)
                    }
                },
                action(ActionsAppearance.clearHistoryOnlyForMe) { dialog ->
                    dialog.dismiss()
                    // Apart from this title and the view-model call, this branch matches the
                    // clear-for-everyone one.
                    val title = getString(R.string.mobile_p2p_clear_history_for_me_popup_title)
                    val description = getString(
                        R.string.mobile_group_p2p_chat_clear_history_popup_message,
                        binding.textTitle.text.toString(),
                    )
                    val apply = getString(R.string.mobile_common_clear)
                    val isClearChatHistory = confirmDangerAction(
                        dialogTitle = title,
                        actionText = apply,
                        dialogMessage = description,
                    )
                    if (isClearChatHistory) {
                        viewModel.onClearHistoryOnlyForMeClick()
                        showSnackbar(R.string.mobile_group_chat_history_was_cleared_alert)
                    }
                },
        )
    }

    /**
     * Anchored to the dialog window's decor view, so the snackbar appears over the bottom sheet
     * itself. If the window is null, nothing is shown, and requireDialog throws when there is no
     * dialog.
     */
    internal fun showSnackbar(@StringRes textRes: Int) {
        requireDialog().window?.decorView?.let { view ->
            view.showSnackbar(
                text = textRes,
                bottomOffsetInPx = 56f.dp,
            )
        }
    }

    private suspend fun onSecretMessageClick() {
        showSecretMessageDialog()
    }

    /**
     * Refuses to start while another call exists and tells the user with a snackbar. The safe call
     * on dialog means that snackbar is skipped when there is no dialog.
     */
    private suspend fun startCall() {
        if (viewModel.isAlreadyExistCall()) {
            dialog?.window?.decorView?.showSnackbar(
                text = getString(R.string.mobile_call_snackbar_parallel),
                bottomOffsetInPx = 56f.getDp(),
            )
            return
        }

        // The call starts only if the helper reports the record-audio permission as granted.
        // Otherwise this function does nothing more.
        if (permissionsHelper.isGrantedRecordAudioPermission()) {
            viewModel.onStartCallClick()
        }
    }

    /**
     * Opens the email action before dismissing the actions dialog that triggered it.
     */
    private fun openEmailAndDismiss(fragment: DialogFragment, email: String) {
        actionRouter.openEmail(email)
        fragment.dismiss()
    }

    private fun copyEmailAndDismiss(fragment: DialogFragment, email: String) {
        // The copy confirmation is shown on the profile sheet before the actions dialog closes.
        actionRouter.copyText(email, false)
        showSnackbar(R.string.mobile_copied_success)
        fragment.dismiss()
    }

    /**
     * If CALL_PHONE is not granted, the actions dialog stays open and no call is placed.
     */
    private suspend fun callPhoneIfGranted(fragment: DialogFragment, phone: String) {
        if (permissionsHelper.isGrantedPermission(Manifest.permission.CALL_PHONE)) {
            fragment.dismiss()
            actionRouter.openCall(phone)
        }
    }

    /**
     * Same order as copyEmailAndDismiss: copy, confirm on the sheet, then dismiss the actions
     * dialog.
     */
    private fun copyPhoneAndDismiss(fragment: DialogFragment, phone: String) {
        actionRouter.copyText(phone, false)
        showSnackbar(R.string.mobile_copied_success)
        fragment.dismiss()
    }

    companion object {

        /**
         * The user id goes into the fragment arguments, which the framework keeps when it
         * recreates the fragment.
         */
        fun newInstance(userId: UserId): UserProfileFragment = UserProfileFragment().apply {
            arguments = arguments.putUserId(userId)
        }
    }
}
