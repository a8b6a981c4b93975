/*
 * Shows the profile screen for one channel, identified by a chat state id passed in the fragment
 * arguments. onCreate opens a dependency sub-scope for that id, registers the view model factory
 * and injects the fields. The view then collects channel settings while it is STARTED. Each
 * emission redraws the header, the linked description and the visibility of each section, and
 * rebinds the click handlers to match. Separate RESUMED-only collection turns UI events into
 * snackbars. Leaving or deleting the channel happens only after a suspending confirmation dialog
 * returns ACTION.
 */
package com.selvevik.ui.chat.preview

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.repeatOnLifecycle
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.shareui.setOnCheckedChangeStateListener
import com.selvevik.ui.chat.preview.databinding.FragmentChannelPreviewBinding
import com.selvevik.ui.chat.preview.model.ChannelUiModel
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getViewLifecycle
import com.selvevik.ui.common.ktx.getViewLifecycleScope
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.setToolbar
import com.selvevik.ui.events.UIEventSource
import com.selvevik.ui.kit.chat.image.setImage
import com.selvevik.ui.kit.dialog.alert.AlertDialogResult
import com.selvevik.ui.kit.dialog.alert.showDangerDialog
import com.selvevik.ui.kit.ktx.fixEmojiColor
import com.selvevik.ui.kit.ktx.showSnackbar
import com.selvevik.ui.kit.message.LinkSpan
import com.selvevik.ui.kit.message.ktx.extractLinks
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.workspace.remove.ActiveWorkspaceStatusViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class ChannelPreviewFragment : Fragment() {

    private lateinit var binding: FragmentChannelPreviewBinding
    /**
     * These delegates are filled by scope.inject(this) in onCreate, so nothing here should read
     * them before that call has run.
     */
    private val viewModel: ChannelPreviewViewModel by inject()
    private val screenRouter: AppScreenRouter by inject()
    private val dialogRouter: DialogRouter by inject()
    private val actionRouter: ActionRouter by inject()
    private val uiEventSource: UIEventSource by inject()
    private val activeWorkspaceStatusViewModel: ActiveWorkspaceStatusViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireArguments() throws if the fragment was not given arguments, as newInstance does.
        // A missing ARG_ID key would make Bundle.getLong yield 0.
        val chatStateId = ChatStateId(requireArguments().getLong(ARG_ID))

        // The sub-scope hangs under the activity's view model scope, and its module receives
        // chatStateId, so the view model built from it is tied to this channel.
        val scope = openActivityViewModelSubScope(ScopeName.ChannelPreviewScope)
            .installModules(ChannelPreviewViewModule(chatStateId))
        // Creation goes through a ViewModelProvider whose factory asks the scope for the instance,
        // so the view model is resolved from the same graph as the injected fields.
        ViewModelUtil.installViewModelBinding(
            scope,
            this,
            ChannelPreviewViewModel::class.java,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T = scope.getInstance(modelClass)
            }
        )
        // Injection runs before super.onCreate, so every injected member is ready before the
        // framework's own creation work continues.
        scope.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager inserts the returned root into the
        // container itself.
        binding = FragmentChannelPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbar(binding.toolbar)
        setupViewModel()

        getViewLifecycleScope().launch {
            // Collection is cancelled when the view lifecycle falls below RESUMED and starts again
            // on resume. Snackbars are therefore requested only while the screen is in front,
            // which also keeps requireView() valid.
            getViewLifecycle().repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Both event streams are mapped to a localized message and merged, so a single
                // collector shows whichever arrives.
                merge(
                    uiEventSource.channelSubscribersAdded.map { getString(R.string.mobile_channel_profile_subscribers_added) },
                    uiEventSource.linkCopied.map { getString(R.string.mobile_copied_link_success) }
                ).collect {
                    requireView().showSnackbar(it)
                }
            }
        }
    }

    private fun setupViewModel() {
        getViewLifecycleScope().launch {
            getViewLifecycle().repeatOnLifecycle(Lifecycle.State.STARTED) {
                // supervisorScope keeps a failure in workspace tracking from cancelling the
                // settings collector, and the reverse. Each child routes its exceptions to the
                // default handler.
                supervisorScope {
                    launch(ExceptionHandlers.default) { activeWorkspaceStatusViewModel.trackDeleteWorkspace() }
                    launch(ExceptionHandlers.default) {
                        // Every new settings value redraws the views and rebinds all listeners, so
                        // the screen always reflects the latest model.
                        viewModel.channelSettings.collect {
                            setupViewsVisibility(it)
                            setupActions(it)
                        }
                    }
                }
            }
        }
    }

    private fun setupViewsVisibility(uiChannel: ChannelUiModel) {
        binding.name.text = uiChannel.name
        binding.image.setImage(uiChannel.image)
        binding.subtitle.setText(getChannelTypeText(uiChannel))
        // A description that is empty or only whitespace hides the view entirely.
        binding.description.visibility = if (uiChannel.description.isBlank()) View.GONE else View.VISIBLE

        val styledText = SpannableStringBuilder(uiChannel.description.fixEmojiColor(requireContext()))
        val textLinks = extractLinks(uiChannel.description)
        // extractLinks supplies inclusive ranges, so the end offset is last + 1. A link covering
        // characters 4..10 is spanned from 4 to 11. These offsets index into styledText, which was
        // built from the emoji-adjusted description.
        textLinks.forEach { stringLink ->
            styledText.setSpan(
                LinkSpan(
                    link = stringLink.linkUrl,
                    color = requireContext().getColorFromAttr(R.attr.colorTextAdditionalForBubbles),
                    onClickLink = { linkUrl ->
                        dialogRouter.openMessageTextLinkActions(linkUrl)
                    }
                ),
                stringLink.range.first,
                stringLink.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        // Without LinkMovementMethod, taps on the LinkSpan regions would not reach their click
        // handlers.
        binding.description.movementMethod = LinkMovementMethod()
        binding.description.setText(styledText, TextView.BufferType.SPANNABLE)

        binding.notification.isChecked = uiChannel.notificationsIsEnabled

        binding.groupNotificationSettings.visibility = if (uiChannel.showNotificationSetting) VISIBLE else GONE
        binding.copyLink.visibility = if (uiChannel.showCopyLink) VISIBLE else GONE
        binding.invite.visibility = if (uiChannel.showInvite) VISIBLE else GONE
        binding.subscribers.visibility = if (uiChannel.showSubscribers) VISIBLE else GONE
        binding.groupSettings.visibility = if (uiChannel.showSettings) VISIBLE else GONE
        binding.leave.visibility = if (uiChannel.showLeave) VISIBLE else GONE
        binding.subscribe.visibility = if (uiChannel.showSubscribeToChannel) VISIBLE else GONE
        binding.remove.visibility = if (uiChannel.showRemoveChannel) VISIBLE else GONE
        binding.groupTransferOwnership.visibility = if (uiChannel.showTransferOwnership) VISIBLE else GONE
        // The pinned entry appears only for the HasPinnedMessages variant of the status.
        binding.pinned.visibility = if (uiChannel.pinnedMessagesStatus is PinnedMessagesStatus.HasPinnedMessages) VISIBLE else GONE
    }

    private fun setupActions(uiChannel: ChannelUiModel) {
        // The attachments screen takes the raw Long id, while the other routes take the
        // chatStateId.
        val chatId: Long = uiChannel.id.value

        // Only changes made by the user are forwarded to the view model
        binding.notification.setOnCheckedChangeStateListener { isUserAction, isChecked -> if (isUserAction) viewModel.changeNotification(isChecked) }
        binding.search.setOnClickListener { screenRouter.openChatSearch(uiChannel.chatStateId) }
        binding.attachments.setOnClickListener { screenRouter.openAttachments(chatId) }

        // Each optional listener is attached only when the same flag that controls its visibility
        // in setupViewsVisibility is true.
        if (uiChannel.showCopyLink) {
            binding.copyLink.setOnClickListener { copyLink() }
        }

        if (uiChannel.showInvite) {
            binding.invite.setOnClickListener { screenRouter.openChannelInviteLink(uiChannel.chatStateId) }
        }

        if (uiChannel.showSubscribers) {
            binding.subscribers.setOnClickListener { dialogRouter.openChatParticipants(uiChannel.chatStateId) }
        }

        // Here the listener goes on the settings view, while visibility is toggled on
        // groupSettings. The transfer button and groupTransferOwnership follow the same pairing.
        if (uiChannel.showSettings) {
            binding.settings.setOnClickListener { dialogRouter.openChannelSettings(uiChannel.chatStateId) }
        }

        if (uiChannel.showLeave) {
            binding.leave.setOnClickListener { showLeaveChannelDialog(uiChannel) }
        }

        if (uiChannel.showSubscribeToChannel) {
            binding.subscribe.setOnClickListener { viewModel.subscribeToChannel() }
        }

        if (uiChannel.showRemoveChannel) {
            binding.remove.setOnClickListener { showRemoveChannelDialog(uiChannel) }
        }

        if (uiChannel.showTransferOwnership) {
            binding.transfer.setOnClickListener { screenRouter.openTransferOwnershipForChannel(uiChannel.id) }
        }

        // This listener is set unconditionally; only the visibility set from pinnedMessagesStatus
        // decides whether it can be tapped.
        binding.pinned.setOnClickListener {
            screenRouter.openPinnedMessages(uiChannel.chatStateId)
        }
    }

    private fun copyLink() {
        // getChannelLink suspends, so the copy runs in the view lifecycle scope. The built-in
        // toast is turned off so only the snackbar appears. If fetching the link throws, the
        // default handler takes it and no snackbar is shown.
        getViewLifecycleScope().launch(ExceptionHandlers.default) {
            actionRouter.copyText(viewModel.getChannelLink(), showCopyToast = false)
            requireView().showSnackbar(R.string.mobile_channel_link_was_copied_alert)
        }
    }

    private fun showLeaveChannelDialog(uiChannel: ChannelUiModel) {
        getViewLifecycleScope().launch {
            val message = getString(R.string.mobile_channel_leave_channel_popup_message, uiChannel.name)
            val title = getString(R.string.mobile_chat_leave_confirm_title)
            // showDangerDialog suspends until the user answers. The text with the channel name
            // fills the first argument and the confirm title the second, with no separate message
            // body.
            val result = showDangerDialog(message, title, message = null)
            // Dismissing the dialog or any result other than ACTION leaves the channel membership
            // untouched.
            if (result == AlertDialogResult.ACTION) {
                viewModel.leaveChannel()
            }
        }
    }

    private fun showRemoveChannelDialog(uiChannel: ChannelUiModel) {
        getViewLifecycleScope().launch {
            val title = getString(R.string.mobile_channel_delete_channel_title, uiChannel.name)
            val message = getString(R.string.mobile_channel_delete_channel_message_new)
            val actionName = getString(R.string.mobile_common_delete)
            // Unlike the leave dialog, this passes the title with the channel name, the delete
            // label and a separate body message. Deletion proceeds only on ACTION.
            val result = showDangerDialog(title, actionName, message = message)
            if (result == AlertDialogResult.ACTION) {
                viewModel.deleteChannel()
            }
        }
    }

    /**
     * System channels get a single fixed label. Info channels choose the public or private label
     * from isPublic, and the resource id is then resolved to a string.
     */
    private fun getChannelTypeText(uiChannel: ChannelUiModel) =
        when (uiChannel.type) {
            is ChannelUiModel.Type.System -> R.string.mobile_system_info_channel_channel_type
            is ChannelUiModel.Type.Info -> if (uiChannel.type.isPublic) R.string.mobile_channel_profile_type_public else R.string.mobile_channel_profile_type_private
        }.let { getString(it) }

    companion object {
        private const val ARG_ID = "ARG_ID"

        /**
         * The id is stored as a plain Long under ARG_ID, and onCreate wraps it back into a
         * ChatStateId.
         */
        fun newInstance(chatStateId: ChatStateId): ChannelPreviewFragment {
            return ChannelPreviewFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_ID, chatStateId.value)
                }
            }
        }
    }
}
