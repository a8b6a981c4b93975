/*
 * Binds a PollView in a chat message row to its poll data and to PollMessageViewModel. It applies
 * the row's text scale and sets the poll's fixed info and current state. For polls not yet
 * completed, it restores an unsent option selection. Selection changes and the vote button are
 * sent to the view model under the message's internalId, and the view model is looked up through
 * the holder's bindingAdapter at each event. A coroutine then redraws the view for each poll state
 * emitted while the activity is at least STARTED.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.poll.PollMessageViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.activityLifecycle
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.kit.TextScaleHelper
import com.selvevik.ui.message.component.poll.PollView
import com.selvevik.ui.message.component.poll.model.PollUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun PollView.trackPoll(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    poll: PollUIModel,
    item: MessageUIModel,
) {
    applyTextSize(textScaleHelper = viewHolder.getTextScaleHelper())
    setImmutableInfo(poll.info, poll.state.value)
    // A completed poll gets no restored selection, so the view keeps whatever selection it already
    // holds.
    if (!poll.info.isCompleted) {
        val selected = (viewHolder.bindingAdapter as ViewModelDelegate?)
            ?.getViewModel(PollMessageViewModel::class)?.getSelectedOptions(item.internalId)
        // A null adapter or view model gives a null result here, which becomes an empty selection.
        this.selected = selected.orEmpty()
    }
    // The local selected above is scoped to the if block, so selected here is the view's property,
    // read at the moment the button is clicked.
    onButtonClick = {
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(PollMessageViewModel::class)
            ?.onSendVoteClick(item.internalId, myVotesInOptions = selected)
    }
    onSelectedChanged = { selected ->
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(PollMessageViewModel::class)
            ?.saveSelectedOptions(item.internalId, selected = selected)
    }
    checkedRadioButtonIndicatorColor = {
        if (item.isMy) R.attr.colorBackgroundMessagesPrimaryColorMyMessage
        else R.attr.colorIconColored
    }
    coroutineScope.launch {
        // With no activity lifecycle, nothing is collected; otherwise collection stops below
        // STARTED and restarts from the flow's current value on return.
        viewHolder.activityLifecycle?.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            poll.state.collect { state ->
                setState(newState = state)
                // Once the user has voted, the locally saved selection is no longer needed
                if (state.hasMyVote) {
                    // Both the view and the view model's saved copy are cleared, so a later rebind
                    // finds no stale selection.
                    this@trackPoll.selected = emptyList()
                    (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(PollMessageViewModel::class)
                        ?.saveSelectedOptions(item.internalId, emptyList())
                }
            }
        }
    }
}

fun PollView.applyTextSize(textScaleHelper: TextScaleHelper?) {
    val textScale: TextScale? = textScaleHelper?.textScale
    // A missing helper or scale leaves the view's text size unchanged.
    if (textScale != null) {
        setBaseTextSize(textScale.messageTextSizeSp)
    }
}
