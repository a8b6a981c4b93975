/*
 * Binds the edit mark, time, pin and delivery status of one message to a MessageStateView. Edit
 * and time are set once, and pin is always observed through state.pinned. Status is observed
 * through state.status only for the user's own messages that are not yet READ. All collection runs
 * in coroutineScope and follows the holder's activity lifecycle, ending only when the scope is
 * cancelled or the lifecycle is destroyed.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.messagestate.MessageStateView
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.common.adapter.delegates.activityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Pin and own-message status keep updating while the activity is STARTED.
 */
fun MessageStateView.trackMessageState(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    item: MessageUIModel,
    state: MessageState
) {
    this.setEdit(state.isEdit)
    this.setTime(item.createdDateInMillis)
    // Read once, so a message already READ is shown statically and not observed.
    val status = state.status.value
    coroutineScope.launch {
        // Collection pauses below STARTED and restarts when the activity returns; with no
        // lifecycle, pin is never set.
        viewHolder.activityLifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Every emitted pin value is applied, so the pin mark follows the flow for as long as
            // collection runs.
            state.pinned.collect {
                this@trackMessageState.isPin = it
            }
        }
    }
    // Only the sender's own messages show a status.
    if (item.isMy) {
        // no need to subscribe
        if (status == MessageState.Status.READ) {
            this.setStatus(status)
        } else {
            // A status below READ may still change, so it is collected rather than set once.
            coroutineScope.launch {
                viewHolder.activityLifecycle?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    state.status.collect {
                        this@trackMessageState.setStatus(it)
                    }
                }
            }
        }
    }
}
