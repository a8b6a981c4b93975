/*
 * Connects MessageLayout views in the chat message list to message clicks and to the
 * message-selection feature. Each typed trackMessageState overload fixes whether the message is
 * the user's own and forwards to the general overload. The general overload installs the click
 * listener and applies the current select state right away. While the message is still sending or
 * has failed, it also waits on the status flow for SENT or READ and then applies the select state
 * again. trackSelectState finds SelectMessagesViewModel through the view holder's binding adapter,
 * asks it for a SelectMessageState, and turns select taps into select or unselect calls.
 */
package com.selvevik.ui.chat.messages.list.delegate

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.exception.ExceptionHandlers
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.layout.MessageLayout
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.NotMyMessageUIModel
import com.selvevik.ui.chat.messages.model.post.MyPostUIModel
import com.selvevik.ui.chat.messages.model.post.NotMyPostUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.NotMyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.select.SelectMessagesViewModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * Replaces any earlier click listener on the layout. The fragment manager is looked up at click
 * time, not at bind time, and the tap does nothing when it is null; onMessageClick then runs in a
 * coroutine launched with ExceptionHandlers.default in its context.
 */
fun MessageLayout.trackMessageClicks(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: MessageUIModel,
) = setOnClickListener {
    viewHolder
        .getFragmentManager()
        ?.let { fragmentManager ->
            coroutineScope.launch(ExceptionHandlers.default) {
                viewHolder.onMessageClick(
                    context = context,
                    fragmentManager = fragmentManager,
                    internalMessageId = item.internalId,
                )
            }
        }
}

/**
 * Each of the six typed overloads only picks isMyMessage: the My* models pass true and the NotMy*
 * models pass false.
 */
fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: NotMyMessageUIModel,
    messageState: MessageState,
) {
    trackMessageState(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = false,
        messageState = messageState,
    )
}

fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: MyMessageUIModel,
    messageState: MessageState,
) {
    trackMessageState(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = true,
        messageState = messageState,
    )
}

fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: NotMyPostUIModel,
    messageState: MessageState,
) {
    trackMessageState(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = false,
        messageState = messageState,
    )
}

fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: MyPostUIModel,
    messageState: MessageState,
) {
    trackMessageState(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = true,
        messageState = messageState,
    )
}

fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: NotMyPublisherCommentUIModel,
    messageState: MessageState,
) {
    trackMessageState(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = false,
        messageState = messageState,
    )
}

fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: MyPublisherCommentUIModel,
    messageState: MessageState,
) {
    trackMessageState(
        coroutineScope = coroutineScope,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = true,
        messageState = messageState,
    )
}

/**
 * Sets the same click behaviour as trackMessageClicks, so the listener set here replaces any
 * listener set earlier on this layout.
 */
fun MessageLayout.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: MessageUIModel,
    isMyMessage: Boolean,
    messageState: MessageState,
) {
    setOnClickListener {
        viewHolder
            .getFragmentManager()
            ?.let { fragmentManager ->
                coroutineScope.launch(ExceptionHandlers.default) {
                    viewHolder.onMessageClick(
                        context = context,
                        fragmentManager = fragmentManager,
                        internalMessageId = item.internalId,
                    )
                }
            }
    }
    // The status is read once here, and the select state for this value is applied at once, so the
    // layout shows a state even while the later wait is pending.
    val currentMessageStateStatus = messageState.status.value
    trackSelectState(
        messageStatus = currentMessageStateStatus,
        viewHolder = viewHolder,
        item = item,
        isMyMessage = isMyMessage,
    )
    when (currentMessageStateStatus) {
        // Wait until the message is sent or read, then refresh the select state once.
        MessageState.Status.FAILED,
        MessageState.Status.SENDING,
        -> coroutineScope.launch {
            // first suspends until a SENT or READ status arrives, applies the select state once,
            // and then stops collecting. For example, FAILED then SENDING then SENT skips the
            // first two and refreshes with SENT. If the status never leaves SENDING or FAILED, the
            // coroutine stays suspended until coroutineScope is cancelled.
            messageState.status
                .first { newMessageStatus ->
                    when (newMessageStatus) {
                        MessageState.Status.SENDING,
                        MessageState.Status.FAILED,
                        -> false
                        MessageState.Status.SENT,
                        MessageState.Status.READ,
                        -> true
                    }
                }
                .also { messageStatus ->
                    trackSelectState(
                        messageStatus = messageStatus,
                        viewHolder = viewHolder,
                        item = item,
                        isMyMessage = isMyMessage,
                    )
                }
        }
        // An already sent or read message needs no wait, because the refresh above already used
        // its final status.
        MessageState.Status.SENT,
        MessageState.Status.READ,
        -> Unit
    }
}

/**
 * The binding adapter must implement ViewModelDelegate, or the cast throws. If the adapter is
 * null, the view model is missing, or getSelectedState gives null, nothing is updated and the old
 * onSelect stays in place.
 */
private fun MessageLayout.trackSelectState(
    messageStatus: MessageState.Status,
    viewHolder: RecyclerView.ViewHolder,
    item: MessageUIModel,
    isMyMessage: Boolean,
) {
    viewHolder.bindingAdapter
        ?.let { adapter ->
            (adapter as ViewModelDelegate)
                .let { viewModelDelegate ->
                    viewModelDelegate.getViewModel(SelectMessagesViewModel::class) as SelectMessagesViewModel?
                }
        }
        ?.let { selectMessagesViewModel ->
            selectMessagesViewModel.getSelectedState(
                messageId = item.internalId,
                messageStatus = messageStatus,
            )
        }
        ?.let { selectedState ->
            updateSelectState(selectedState)
            // onSelect keeps the selectedState computed in this call until the next
            // trackSelectState call replaces it, for example after the status wait completes. The
            // view model is looked up again when the tap happens, so a tap made after the adapter
            // is detached does nothing.
            onSelect = {
                viewHolder.bindingAdapter
                    ?.let { adapter ->
                        (adapter as ViewModelDelegate)
                            .let { viewModelDelegate ->
                                viewModelDelegate.getViewModel(SelectMessagesViewModel::class) as SelectMessagesViewModel?
                            }
                    }
                    ?.let { selectMessagesViewModel ->
                        when (selectedState) {
                            // Taps are ignored when the selection limit is reached or the message
                            // cannot be selected.
                            SelectMessageState.LIMIT_IS_EXCEEDED -> Unit
                            SelectMessageState.UNAVAILABLE_SELECT -> Unit
                            SelectMessageState.AVAILABLE_SELECT -> {
                                // A tap on a selectable message selects it, and a tap on a
                                // selected one unselects it. Both calls pass isMyMessage so the
                                // view model can tell own messages from others.
                                selectMessagesViewModel.onSelectClick(messageId = item.internalId, isMyMessage = isMyMessage)
                            }
                            SelectMessageState.SELECTED -> {
                                selectMessagesViewModel.onUnSelectClick(messageId = item.internalId, isMyMessage = isMyMessage)
                            }
                        }
                    }
            }
        }
}
