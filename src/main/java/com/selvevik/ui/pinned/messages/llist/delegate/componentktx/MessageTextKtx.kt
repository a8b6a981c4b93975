/*
 * Wires a MessageTextView in a pinned-messages list row so that each kind of tapped span (email,
 * link, mention, phone, text link) reaches a view model taken from the row's bound adapter. Every
 * handler looks up that adapter through the ViewHolder when it fires. If the row is unbound or its
 * adapter is not a ViewModelDelegate, the tap does nothing. Email and phone taps first open an
 * actions dialog from a coroutine. Plain taps and long presses go to the parent view unless text
 * is selected.
 */
package com.selvevik.ui.pinned.messages.llist.delegate.componentktx

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkViewModel
import com.selvevik.ui.chat.messages.component.text.MessageTextView
import com.selvevik.ui.chat.messages.component.text.MessageTextViewModel
import com.selvevik.ui.chat.messages.list.delegate.componentktx.handleChatMention
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.common.adapter.delegates.getPermissionsHelper
import com.selvevik.ui.kit.dialog.actions.ActionsAppearance
import com.selvevik.ui.kit.dialog.actions.action
import com.selvevik.ui.kit.dialog.actions.showActionsDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun MessageTextView.trackMessageText(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    text: MessageText,
) {
    // Each call sets the text and then replaces every listener lambda below, so a rebound row
    // never keeps handlers from its previous message.
    setText(text)
    onEmailClick = { email ->
        viewHolder.getFragmentManager()?.apply {
            // The dialog is started in the given scope, so it is tied to that scope's lifetime.
            coroutineScope.launch {
                showActionsDialog(
                    action(appearance = ActionsAppearance.email) {
                        // The view model is looked up when the action is picked, not when the
                        // dialog opens. If the adapter is gone by then, the lookup yields null and
                        // the action only dismisses.
                        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(MessageTextViewModel::class)
                        viewModel?.onEmailClick(email)
                        it.dismiss()
                    },
                    action(appearance = ActionsAppearance.copy) {
                        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(MessageTextViewModel::class)
                        viewModel?.onCopyClick(email)
                        it.dismiss()
                    }
                )
            }
        }
    }
    onLinkClick = {
        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(LinkViewModel::class)
        viewModel?.onLinkClick(it)
    }
    onUserMentionClick = {
        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(MessageTextViewModel::class)
        viewModel?.onMentionClick(it)
    }
    onEveryoneMentionClick = {
        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(MessageTextViewModel::class)
        viewModel?.onMentionClick(it)
    }
    onChatMentionClick = {
        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(MessageTextViewModel::class)
        doOnNotNull(viewModel, viewHolder.getFragmentManager()) { notNullViewModel, notNullFragmentManager ->
            coroutineScope.launch(ExceptionHandlers.default) {
                handleChatMention(
                    context = context,
                    mention = it,
                    messageTextViewModel = notNullViewModel,
                    fragmentManager = notNullFragmentManager
                )
            }
        }
    }
    onPhoneClick = { phone ->
        viewHolder.getFragmentManager()?.apply {
            coroutineScope.launch {
                showActionsDialog(
                    action(appearance = ActionsAppearance.call) {
                        viewHolder.getPermissionsHelper()?.apply {
                            // Without the CALL_PHONE permission the call action does nothing and
                            // the dialog stays open. With it, the dialog is dismissed before the
                            // call is requested.
                            if (isGrantedPermission(Manifest.permission.CALL_PHONE)) {
                                it.dismiss()
                                val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                                    ?.getViewModel(MessageTextViewModel::class)
                                viewModel?.onCallClick(phone)
                            }
                        }
                    },
                    action(appearance = ActionsAppearance.copy) {
                        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                            ?.getViewModel(MessageTextViewModel::class)
                        viewModel?.onCopyClick(phone)
                        it.dismiss()
                    }
                )
            }
        }
    }
    onTextLinkClick = {
        val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(MessageTextViewModel::class)
        viewModel?.onTextLinkClick(it)
    }
    // Bot command clicks are ignored here
    onBotCommandClick = {
    }
    setOnClickListener {
        // While text is selected, the tap stays with the TextView so the selection is kept.
        // Otherwise the parent, cast to View, handles it as a row click.
        if (!(it as TextView).hasSelection()) {
            (parent as View).performClick()
        }
    }
    setOnLongClickListener {
        if (!(it as TextView).hasSelection()) {
            (parent as View).performLongClick()
        }
        // True is returned in both cases, so the long press counts as consumed even when a
        // selection blocks forwarding.
        return@setOnLongClickListener true
    }
}
