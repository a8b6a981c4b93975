/*
 * Binds a message's text into a MessageTextView inside a RecyclerView row and connects the view's
 * tap callbacks to view models taken from the row's binding adapter. The second trackMessageText
 * does the binding, and the first only takes the id and text from a TextMessageUIModel. Email and
 * phone taps open an actions dialog through the row's fragment manager, launched in the given
 * coroutine scope. Chat mentions go through handleChatMention, which resolves the target
 * environment, may ask the user to log in, and then opens the chat through a view model from that
 * environment's scope. applyTextSize sets only the text size.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import android.Manifest
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.account.spaces.entity.AddWorkspacesToSelectedResult
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.uniqueTargetEnvScope
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.component.link.LinkViewModel
import com.selvevik.ui.chat.messages.component.text.MessageTextView
import com.selvevik.ui.chat.messages.component.text.MessageTextViewModel
import com.selvevik.ui.chat.messages.component.text.OpenChatFromMentionViewModel
import com.selvevik.ui.chat.messages.component.text.OpenChatResult
import com.selvevik.ui.chat.messages.component.text.TargetEnvironmentResult
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.adapter.delegates.getPermissionsHelper
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import com.selvevik.ui.kit.dialog.alert.AlertDialogType
import com.selvevik.ui.kit.dialog.alert.confirmAction
import com.selvevik.ui.kit.dialog.alert.showSecondaryDialog
import com.selvevik.ui.kit.dialog.loading.withLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Overload for list rows that forwards the model's internalId and text to the binding below.
 */
fun MessageTextView.trackMessageText(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    message: TextMessageUIModel
) {
    trackMessageText(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        messageId = message.internalId,
        messageText = message.text
    )
}

fun MessageTextView.trackMessageText(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    messageId: InternalMessageId,
    messageText: MessageText
) {
    // Nothing is bound when the holder has no text scale helper or the helper has no textScale:
    // neither text, size nor callbacks are set, so the view keeps whatever an earlier bind left on
    // it.
    viewHolder.getTextScaleHelper()?.textScale?.let { textScale ->
        setTextSize(textScale.messageTextSizeSp)
        setText(messageText)
        // The callbacks are reassigned on each bind, so they capture this bind's holder, scope and
        // messageId rather than those of the message the row showed before.
        onEmailClick = { emailText ->
            viewHolder.getFragmentManager()?.let { fragmentManager ->
                coroutineScope.launch {
                    // The view model is looked up when an action is picked, not when the dialog
                    // opens. If the binding adapter is null by then, the `as ViewModelDelegate?`
                    // cast gives null and the view model call is skipped, but the dialog is still
                    // dismissed.
                    fragmentManager.showActionsDialog(
                        *arrayOf(
                            action(ActionsAppearance.email) {
                                (viewHolder.bindingAdapter as ViewModelDelegate?)
                                    ?.getViewModel(MessageTextViewModel::class)
                                    ?.onEmailClick(emailText)
                                it.dismiss()
                            },
                            action(ActionsAppearance.copy) {
                                (viewHolder.bindingAdapter as ViewModelDelegate?)
                                    ?.getViewModel(MessageTextViewModel::class)
                                    ?.onCopyClick(emailText)
                                it.dismiss()
                            }
                        )
                    )
                }
            }
        }
        // Plain URLs go to LinkViewModel, while the other taps use MessageTextViewModel.
        onLinkClick = { url ->
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(LinkViewModel::class)
                ?.onLinkClick(url)
        }
        onUserMentionClick = { mention ->
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(MessageTextViewModel::class)
                ?.onMentionClick(mention)
        }
        // Everyone mentions go to the same onMentionClick as user mentions. The view model tells
        // them apart only through the mention value.
        onEveryoneMentionClick = { mention ->
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(MessageTextViewModel::class)
                ?.onMentionClick(mention)
        }
        // The block runs only when both the view model and the fragment manager are available,
        // because handleChatMention needs both as non-null values. Exceptions thrown by that
        // suspend flow go to ExceptionHandlers.default.
        onChatMentionClick = { mention ->
            doOnNotNull(
                (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(MessageTextViewModel::class),
                viewHolder.getFragmentManager()
            ) { viewModel, fragmentManager ->
                coroutineScope.launch(ExceptionHandlers.default) {
                    handleChatMention(
                        context = context,
                        mention = mention,
                        messageTextViewModel = viewModel,
                        fragmentManager = fragmentManager
                    )
                }
            }
        }
        onPhoneClick = { phone ->
            viewHolder.getFragmentManager()?.let { fragmentManager ->
                coroutineScope.launch {
                    fragmentManager.showActionsDialog(
                        *arrayOf(
                            action(ActionsAppearance.call) {
                                // A missing permissions helper gives null, and null == true is
                                // false, so it counts as not granted.
                                val permissions = viewHolder.getPermissionsHelper()
                                    ?.isGrantedPermission(Manifest.permission.CALL_PHONE) == true
                                // Without CALL_PHONE the call action does nothing: the dialog
                                // stays open and no call is started.
                                if (permissions) {
                                    // The dialog is dismissed before the call is handed off, while
                                    // the copy action below copies first and dismisses after.
                                    it.dismiss()
                                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                                        ?.getViewModel(MessageTextViewModel::class)
                                        ?.onCallClick(phone)
                                }
                            },
                            action(ActionsAppearance.copy) {
                                (viewHolder.bindingAdapter as ViewModelDelegate?)
                                    ?.getViewModel(MessageTextViewModel::class)
                                    ?.onCopyClick(phone)
                                it.dismiss()
                            }
                        )
                    )
                }
            }
        }
        onTextLinkClick = { textLink ->
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(MessageTextViewModel::class)
                ?.onTextLinkClick(textLink)
        }
        // messageId is the one captured at bind time, so the command is tied to the message this
        // row currently shows.
        onBotCommandClick = { botCommand ->
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(MessageTextViewModel::class)
                ?.onBotCommandClick(messageId, botCommand)
        }
        // Forward taps to the parent unless the user is selecting text
        setOnClickListener {
            if (!(it as TextView).hasSelection()) {
                (parent as View).performClick()
            }
        }
        setOnLongClickListener {
            // Both casts assume this view is a TextView placed inside a View parent.
            if (!(it as TextView).hasSelection()) {
                (parent as View).performLongClick()
            }
            // The long press is always reported as consumed, even when the parent is not told
            // because text is selected.
            true
        }
    }
}

suspend fun handleChatMention(
    context: Context,
    mention: MessageFormatting.Mention.Chat,
    messageTextViewModel: MessageTextViewModel,
    fragmentManager: FragmentManager
) {
    // The chosen branch decides whether an environment comes out. Every branch that yields null
    // has already shown its own dialog or error, except the declined login.
    val targetEnvironment = messageTextViewModel.getTargetEnvironment(mention)
    val environment = when (targetEnvironment) {
        // Access restrictions show an informational dialog with no cancel button, and the flow
        // stops there.
        TargetEnvironmentResult.AccessRestrictions -> {
            fragmentManager.showSecondaryDialog(
                title = context.getString(R.string.mobile_mention_groups_channels_dialog_title),
                message = context.getString(R.string.mobile_mention_groups_channels_dialog_description),
                actionText = context.getString(R.string.mobile_mention_groups_channels_dialog_button),
                type = AlertDialogType.HIDE_CANCEL_BUTTON
            )
            null
        }
        is TargetEnvironmentResult.NeedLogin -> {
            // If the user declines to log in, the flow ends quietly with no error.
            if (fragmentManager.confirmAction(
                    dialogTitle = context.getString(R.string.mobile_group_channel_is_in_inactive_workspace_title),
                    dialogMessage = context.getString(R.string.mobile_group_channel_is_in_inactive_workspace_message),
                    actionText = context.getString(R.string.mobile_common_button_login)
                )
            ) {
                // The workspace is added to the selected ones, keyed by the environment's spaceId,
                // while a loading dialog is shown.
                val addToSelectedResult = fragmentManager.withLoadingDialog {
                    messageTextViewModel.selectedWorkspace(targetEnvironment.environment.spaceId)
                }
                // Only SUCCESS continues with the NeedLogin environment. A removed workspace and a
                // connection problem both report an unknown error, not a connection error.
                when (addToSelectedResult) {
                    AddWorkspacesToSelectedResult.SUCCESS -> targetEnvironment.environment
                    AddWorkspacesToSelectedResult.WORKSPACE_REMOVED,
                    AddWorkspacesToSelectedResult.CONNECTION_PROBLEM -> {
                        messageTextViewModel.onUnknownError()
                        null
                    }
                }
            } else {
                null
            }
        }
        is TargetEnvironmentResult.Success -> targetEnvironment.environment
    }
    // Ends the flow for every case that produced no environment.
    environment ?: return
    // The chat is opened by an OpenChatFromMentionViewModel taken from the scope built for this
    // environment. A null result ends the flow without any message.
    val openChatResult = uniqueTargetEnvScope(ScopeName.OpenChatFromMentionsScope, environment) {
        it.getInstance(OpenChatFromMentionViewModel::class.java, null).openChat(mention.chatId)
    } ?: return
    when (openChatResult) {
        OpenChatResult.Success -> Unit
        // A missing chat shows the same dialog as restricted access, so the user sees the same
        // message in both cases.
        OpenChatResult.Failure.CHAT_NOT_EXIST,
        OpenChatResult.Failure.CHAT_ACCESS_RESTRICTIONS -> {
            fragmentManager.showSecondaryDialog(
                title = context.getString(R.string.mobile_mention_groups_channels_dialog_title),
                message = context.getString(R.string.mobile_mention_groups_channels_dialog_description),
                actionText = context.getString(R.string.mobile_mention_groups_channels_dialog_button),
                type = AlertDialogType.HIDE_CANCEL_BUTTON
            )
        }
        // An unsupported sync chat type is reported to the user as an unknown error.
        OpenChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE,
        OpenChatResult.Failure.UNKNOWN_ERROR -> {
            messageTextViewModel.onUnknownError()
        }
        OpenChatResult.Failure.CONNECTION_PROBLEM -> messageTextViewModel.onConnectionProblem()
    }
}

fun MessageTextView.applyTextSize(textScaleHelper: TextScaleHelper?) {
    // A null helper or a null textScale leaves the current size unchanged, and the text and
    // callbacks are never touched here.
    textScaleHelper?.textScale?.let { textScale ->
        setTextSize(textScale.messageTextSizeSp)
    }
}
