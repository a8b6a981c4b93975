/*
 * Shows a bottom sheet of actions for one chat message: quick reactions, a list of actions built
 * from the flags of a MessageActionsUIModel, and a live auto-delete countdown. The caller must set
 * messageActions and onResultListener before onCreate, or the sheet closes itself at once.
 * onCreate opens a child DI scope tied to the message's environment and injects the view model and
 * routers. onCreateView wires the clicks and builds the action list, and onViewCreated starts
 * collecting the often-used reactions and the message lifetime. Results reach the caller through
 * onResultListener, as a PendingAction for the caller to carry out or as Closed, while pin, unpin,
 * forward, copy, resend and send-to-saved are handled here.
 */
package com.selvevik.ui.message.actions

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.chat.messages.entity.MessageLifetime
import com.selvevik.domain.environment.TargetEnvironmentModule
import com.selvevik.ui.common.ktx.expand
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.openActivityViewModelSubScope
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.common.ktx.viewLifecycle
import com.selvevik.ui.common.ktx.viewLifecycleScope
import com.selvevik.ui.kit.dialog.actions.Action
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.ktx.getQuantityLocalizedString
import com.selvevik.ui.kit.message.ktx.uiCopyText
import com.selvevik.ui.message.actions.databinding.DialogMessageActionsBinding
import com.selvevik.ui.message.actions.model.MessageActionsDialogResult
import com.selvevik.ui.message.actions.model.MessageActionsUIModel
import com.selvevik.ui.message.actions.viewmodel.MessageActionsViewModel
import com.selvevik.ui.navigation.router.ActionRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlin.math.ceil
import toothpick.ktp.delegate.inject
import toothpick.smoothie.viewmodel.ViewModelUtil

class MessageActionsDialog : BottomSheetDialogFragment() {

    /**
     * These injected fields are filled only by scope.inject in onCreate, so they stay unresolved
     * when onCreate took the dismiss branch.
     */
    private val viewModel by inject<MessageActionsViewModel>()
    private val dialogRouter by inject<DialogRouter>()
    private val actionRouter by inject<ActionRouter>()
    private val syncedTimeProvider: SyncedTimeProvider by inject()

    private var _binding: DialogMessageActionsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window fails
     * the checkNotNull.
     */
    private val binding: DialogMessageActionsBinding get() = checkNotNull(_binding)

    /**
     * Plain fields not stored in the Bundle: after the fragment is recreated both are null, and
     * onCreate then dismisses the sheet.
     */
    internal var messageActions: MessageActionsUIModel? = null
    internal var onResultListener: ((MessageActionsDialogResult) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs only when both the model and the listener are set; otherwise the run
        // branch closes the sheet.
        messageActions
            ?.takeIf { onResultListener != null }
            ?.let { actions ->
                val scope = openActivityViewModelSubScope(ScopeName.MessageActionsScope)
                    .installModules(TargetEnvironmentModule(actions.environment))
                // View model is resolved from the dialog's own scope
                ViewModelUtil.installViewModelBinding(
                    scope,
                    this,
                    MessageActionsViewModel::class.java,
                    object : ViewModelProvider.Factory {
                        // Every view model class requested from this factory is resolved from the
                        // child scope, which already holds the TargetEnvironmentModule for this
                        // message.
                        override fun <T : ViewModel> create(modelClass: Class<T>): T =
                            scope.getInstance(modelClass) as T
                    }
                )
                // The view model binding is installed first, so that injecting the viewModel field
                // goes through the factory above.
                scope.inject(this)
            }
            ?: run { justDismiss() }

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogMessageActionsBinding.inflate(inflater, container, false)

        val messageActions = this.messageActions
        if (messageActions == null) {
            // The sheet is still inflated and returned, but its buttons are left unwired.
            justDismiss()
        } else {
            binding.buttonAdd.setOnClickListener {
                justDismiss()
                // Opens the full reaction picker for the same message in the same environment,
                // after this sheet has closed.
                requireFragmentManager().openScopedDialog(
                    environment = viewModel.environment,
                    dialog = Dialog.AddReaction(messageActions.originalMessage.internalId)
                )
            }
            // The text of each reaction view is set by the often-used reactions flow in
            // onViewCreated, and a click sends whatever text the view shows at that moment.
            binding.textReaction1.setOnClickListener { onReactionClick(messageActions, binding.textReaction1) }
            binding.textReaction2.setOnClickListener { onReactionClick(messageActions, binding.textReaction2) }
            binding.textReaction3.setOnClickListener { onReactionClick(messageActions, binding.textReaction3) }
            binding.textReaction4.setOnClickListener { onReactionClick(messageActions, binding.textReaction4) }
            binding.textReaction5.setOnClickListener { onReactionClick(messageActions, binding.textReaction5) }

            // The reactions block appears only when new reactions are allowed; the same flag
            // decides whether that flow is collected.
            binding.blockReactions.visibility = if (messageActions.availableNewReactions) View.VISIBLE else View.GONE

            // Actions are appended in the order of the checks below, so that order is the order
            // shown in the list.
            val actions = mutableListOf<Action>()
            val message = messageActions.originalMessage

            if (messageActions.canReply) {
                actions += action(ActionsAppearance.reply) {
                    // Actions like this one hand the work to the caller; dismiss then reaches
                    // onDismiss, so the listener receives the PendingAction and after it Closed.
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.REPLAY)
                    dismiss()
                }
            }

            if (messageActions.canEdit) {
                actions += action(ActionsAppearance.editMessage) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.EDIT)
                    dismiss()
                }
            }

            if (messageActions.canCancelMyVote) {
                actions += action(ActionsAppearance.cancelMyVote) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.CANCEL_MY_VOTE)
                    dismiss()
                }
            }

            if (messageActions.canFinishPoll) {
                actions += action(ActionsAppearance.finishPoll) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.FINISH_POLL)
                    dismiss()
                }
            }

            if (messageActions.canForward) {
                actions += action(ActionsAppearance.forward) {
                    // Forwarding is opened here through the dialog router for this message alone,
                    // so the caller receives only Closed.
                    justDismiss()
                    dialogRouter.openForward(message.chatStateId, listOf(message.internalId))
                }
            }

            if (messageActions.canComment) {
                actions += action(ActionsAppearance.comment) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.COMMENT)
                    dismiss()
                }
            }

            if (messageActions.canPin) {
                actions += action(ActionsAppearance.pinMessage) {
                    viewModel.onPinClick(message)
                    justDismiss()
                }
            }

            if (messageActions.canUnpin) {
                actions += action(ActionsAppearance.unpinMessage) {
                    viewModel.onUnpinClick(messageActions)
                    justDismiss()
                }
            }

            if (messageActions.canCopy) {
                actions += action(ActionsAppearance.copy) {
                    justDismiss()
                    // The copied text comes from the message's uiCopyText for the current context.
                    actionRouter.copyText(message.uiCopyText(requireContext()))
                }
            }

            if (messageActions.canResend) {
                actions += action(ActionsAppearance.resendMessage) {
                    viewModel.onResendMessageClick(message)
                    justDismiss()
                }
            }

            if (messageActions.canSendToSaved) {
                actions += action(ActionsAppearance.sendMessageToSaved) {
                    viewModel.onSendMessageToSavedClick(message)
                    justDismiss()
                }
            }

            if (messageActions.canDownloadToGallery) {
                actions += action(ActionsAppearance.downloadToGallery) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.DOWNLOAD_TO_GALLERY)
                    dismiss()
                }
            }

            if (messageActions.canDownloadToDownloads) {
                actions += action(ActionsAppearance.downloadToDownloads) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.DOWNLOAD_TO_DOWNLOADS)
                    dismiss()
                }
            }

            if (messageActions.canSelect) {
                actions += action(ActionsAppearance.selectMessage) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.SELECT)
                    dismiss()
                }
            }

            if (messageActions.canDelete) {
                actions += action(ActionsAppearance.deleteMessage) {
                    onResultListener?.invoke(MessageActionsDialogResult.PendingAction.DELETE)
                    dismiss()
                }
            }

            // With every action flag false and no reactions block, the sheet would be empty, so it
            // closes right away.
            if (actions.isEmpty() && !messageActions.availableNewReactions) {
                justDismiss()
            } else {
                // Each click runs the action's handler in a coroutine on the fragment's
                // lifecycleScope, with ExceptionHandlers.default in its context.
                binding.actionsListView.setActions(*actions.toTypedArray()) { action ->
                    lifecycleScope.launch(ExceptionHandlers.default) {
                        action.onClick(this@MessageActionsDialog)
                    }
                }
            }
        }

        _binding = binding
        return binding.root
    }

    /**
     * Reports Closed before dismissing; dismiss then reaches onDismiss, which reports Closed
     * again, so a listener can receive Closed more than once.
     */
    private fun justDismiss() {
        onResultListener?.invoke(MessageActionsDialogResult.Closed)
        dismiss()
    }

    private fun onReactionClick(messageActions: MessageActionsUIModel, reactionView: TextView) {
        // Launched in the view's scope: if the view is destroyed before the view model call
        // returns, the coroutine is cancelled and justDismiss does not run.
        viewLifecycleScope.launch(ExceptionHandlers.default) {
            viewModel.onReactionClick(messageActions, reactionView.text.toString())
            justDismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val messageActions = this.messageActions
        if (messageActions != null) {
            if (messageActions.availableNewReactions) {
                viewLifecycleScope.launch {
                    // Expects each emitted list to hold at least five entries, one for each
                    // reaction view; a shorter list throws on indexing.
                    viewModel.oftenUsedReaction.collectLatest { list ->
                        binding.textReaction1.text = list[0]
                        binding.textReaction2.text = list[1]
                        binding.textReaction3.text = list[2]
                        binding.textReaction4.text = list[3]
                        binding.textReaction5.text = list[4]
                    }
                }
            }

            viewLifecycleScope.launch {
                // Collection runs only while the view is at least STARTED and restarts from the
                // beginning each time it starts again.
                viewLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel
                        .getMessageLifetime(messageActions.originalMessage.internalId)
                        .transformLatest { autoDeletePeriod ->
                            // Auto-deleting messages are re-emitted every second to refresh the countdown
                            if (autoDeletePeriod is MessageLifetime.AutoDelete) {
                                // Emits at once and then every 1000 ms, re-sending the same
                                // AutoDelete value so show() recomputes the time left from the
                                // synced clock; transformLatest cancels the ticker when a new
                                // lifetime arrives.
                                ticker(delayMillis = 1000, initialDelayMillis = 0L)
                                    .receiveAsFlow()
                                    .map { autoDeletePeriod }
                            } else {
                                // Other lifetimes need no countdown, so they are emitted a single
                                // time.
                                flowOf(autoDeletePeriod)
                            }.let { emitAll(it) }
                        }
                        .collect { autoDeletePeriod -> autoDeletePeriod.show() }
                }
            }
        }
    }

    private fun MessageLifetime.show() {
        when (this) {
            MessageLifetime.AutoDeleteAfterReadAtUnknownTime -> {
                binding.autoDeleteDivider.show()
                binding.textAutoDelete.setText(R.string.mobile_autodelete_messages_context_menu_no_started)
                binding.textAutoDelete.show()
            }
            is MessageLifetime.AutoDelete -> {
                // Time left is the lifetime minus the time elapsed since fromTimeInMillis, all in
                // milliseconds; for example 60,000 - (25,500 - 10,000) = 44,500, shown as 00:44.
                val diffInMillis = lifetime.countMilliseconds() - (syncedTimeProvider.currentTimeInMillis - fromTimeInMillis)
                // Within one second of deletion, or past it, the sheet closes; the label below is
                // still updated on this pass.
                if (diffInMillis <= 1000L) {
                    justDismiss()
                }

                binding.autoDeleteDivider.show()
                binding.textAutoDelete.text = getString(
                    R.string.mobile_autodelete_messages_context_menu,
                    formatAutoDeleteDuration(diffInMillis = diffInMillis)
                )
                binding.textAutoDelete.show()
            }
            // A message without a lifetime hides both the divider and the label, including when
            // the lifetime changes to Unlimited after a countdown was shown.
            MessageLifetime.Unlimited -> {
                binding.autoDeleteDivider.hide()
                binding.textAutoDelete.hide()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the sheet is expanded again whenever it returns to the
        // foreground.
        expand()
    }

    /**
     * Every dismissal path ends here, so the caller always hears Closed when the sheet goes away.
     */
    override fun onDismiss(dialog: DialogInterface) {
        onResultListener?.invoke(MessageActionsDialogResult.Closed)
        super.onDismiss(dialog)
    }

    /**
     * Cancelling by tapping outside or pressing back also reports Closed here, before the base
     * handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        onResultListener?.invoke(MessageActionsDialogResult.Closed)
        super.onCancel(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        _binding = null
    }

    /**
     * Picks a format by the time left: days over 24 hours, hh:mm:ss from 1 hour up to and
     * including exactly 24 hours (86,400,000 ms gives 24:00:00), and mm:ss below 1 hour.
     */
    private fun formatAutoDeleteDuration(diffInMillis: Long): String =
        when {
            // > 1 day
            diffInMillis > 24 * 60 * 60 * 1000L -> {
                // Days round up: 90,000,000 ms / 86,400,000 is about 1.04, which ceil turns into
                // 2, passed both as the plural count and as the format argument.
                val days = ceil((diffInMillis / (24 * 60 * 60 * 1000L).toFloat())).toInt()
                requireContext().getQuantityLocalizedString(R.plurals.plurals_days, days, days)
            }
            // 1 hour -> 1 day
            diffInMillis >= 60 * 60 * 1000L -> {
                // Format: hh:mm:ss
                val hours = diffInMillis / (60 * 60 * 1000L)
                // Minutes and seconds come from what is left after whole hours: 3,723,000 ms gives
                // 1 hour, then 123,000 ms leaves 123 s, so 2 minutes and 3 seconds, shown as
                // 01:02:03.
                val minutes = ((diffInMillis - (hours * 60 * 60 * 1000L)) / 1000) / 60
                val seconds = ((diffInMillis - (hours * 60 * 60 * 1000L)) / 1000) % 60
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            }
            // < 1 hour
            else -> {
                // Format: mm:ss
                val minutes = diffInMillis / 1000 / 60
                // Whole seconds are truncated: 44,500 ms gives 0 minutes and 44 seconds, shown as
                // 00:44.
                val seconds = diffInMillis / 1000 % 60
                String.format("%02d:%02d", minutes, seconds)
            }
        }
}
