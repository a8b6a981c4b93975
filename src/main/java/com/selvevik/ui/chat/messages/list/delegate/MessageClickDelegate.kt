/*
 * Handles a tap on a chat message: it loads the action rules for the message, shows the actions
 * dialog, waits for the user's choice, then routes that choice to the view model that handles it.
 * Every view model is looked up through the holder's binding adapter cast to ViewModelDelegate, so
 * when the adapter supplies none the function returns early or the step is silently skipped.
 * Delete and finish-poll are confirmed in a second dialog first, and the two download actions run
 * only when write storage permission is granted.
 */
package com.selvevik.ui.chat.messages.list.delegate

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.ralteno.ui.chat.message.edit.transfer.EditMessageTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.RepliedMessageTransferViewModel
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.ui.chat.messages.component.comments.CommentsViewModel
import com.selvevik.ui.chat.messages.poll.PollMessageViewModel
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getPermissionsHelper
import com.selvevik.ui.common.ktx.isGrantedWriteStoragePermission
import com.selvevik.ui.message.actions.confirmDeleteMessage
import com.selvevik.ui.message.actions.confirmFinishPoll
import com.selvevik.ui.message.actions.showMessageActionsDialog
import com.selvevik.ui.message.actions.model.MessageActionsDialogResult
import com.selvevik.ui.message.actions.model.MessageActionsDialogResult.PendingAction
import com.selvevik.ui.message.actions.viewmodel.MessageActionsRulesViewModel
import com.selvevik.ui.message.actions.viewmodel.MessagePendingActionsViewModel

/**
 * Suspends while the actions dialog and any confirmation dialog are open, so it must be called
 * from a coroutine.
 */
suspend fun RecyclerView.ViewHolder.onMessageClick(
    context: Context,
    fragmentManager: FragmentManager,
    internalMessageId: InternalMessageId,
) {
    // show message actions and perform action result
    val actionsViewModel = (bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageActionsRulesViewModel::class)
        ?: return
    // Loaded before the dialog so the dialog can be built from them; the same object supplies
    // originalMessage to most branches below.
    val messageActions = actionsViewModel.getMessageActionsRules(internalMessageId)
    val actionResult = fragmentManager.showMessageActionsDialog(messageActions)
    // Looked up only after the dialog closes; if it is missing, the chosen action is dropped, even
    // for branches such as EDIT or COMMENT that never use it.
    val pendingActionsViewModel = (bindingAdapter as ViewModelDelegate?)?.getViewModel(MessagePendingActionsViewModel::class)
        ?: return

    // Closed means the dialog was dismissed without choosing an action, so nothing happens.
    when (actionResult) {
        MessageActionsDialogResult.Closed -> Unit
        is MessageActionsDialogResult.PendingAction -> {
            when (actionResult) {
                PendingAction.EDIT -> {
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(EditMessageTransferViewModel::class)
                        ?.emit(messageActions.originalMessage)
                }
                PendingAction.REPLAY -> {
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(RepliedMessageTransferViewModel::class)
                        ?.emit(messageActions.originalMessage)
                }
                PendingAction.SELECT -> (bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(SelectMessagesViewModel::class)
                    ?.onSelectClick(internalMessageId, pendingActionsViewModel.isMy(messageActions))
                PendingAction.DELETE -> {
                    // The delete is sent only when the confirmation returns true; cancelling the
                    // confirmation leaves the message untouched.
                    if (fragmentManager.confirmDeleteMessage(context, messageActions, pendingActionsViewModel)) {
                        pendingActionsViewModel.onDeleteMessageClick(messageActions)
                    }
                }
                PendingAction.DOWNLOAD_TO_DOWNLOADS -> {
                    // Comparing with true makes a missing permissions helper act like a denied
                    // permission, so the download is skipped.
                    if (getPermissionsHelper()?.run { isGrantedWriteStoragePermission() } == true) {
                        pendingActionsViewModel.onDownloadToDownloadsClick(messageActions.originalMessage)
                    }
                }
                // Uses the same permission check as the Downloads branch.
                PendingAction.DOWNLOAD_TO_GALLERY -> {
                    if (getPermissionsHelper()?.run { isGrantedWriteStoragePermission() } == true) {
                        pendingActionsViewModel.onDownloadToGalleryClick(messageActions.originalMessage)
                    }
                }
                // The poll is identified by the internal id of the original message, not the id
                // passed in.
                PendingAction.CANCEL_MY_VOTE -> {
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(PollMessageViewModel::class)
                        ?.onCancelVoteClick(messageActions.originalMessage.internalId)
                }
                PendingAction.FINISH_POLL -> {
                    // The poll is finished only after the user confirms.
                    if (fragmentManager.confirmFinishPoll(context)) {
                        (bindingAdapter as ViewModelDelegate?)?.getViewModel(PollMessageViewModel::class)
                            ?.onFinishPollClick(messageActions.originalMessage.internalId)
                    }
                }
                // Passes the message's comments along with its id, so the comments view model gets
                // both values from here.
                PendingAction.COMMENT -> {
                    (bindingAdapter as ViewModelDelegate?)?.getViewModel(CommentsViewModel::class)
                        ?.onCommentsClick(
                            messageActions.originalMessage.internalId,
                            messageActions.originalMessage.comments,
                        )
                }
            }
        }
    }
}
