/*
 * Binds a replied-message preview in a chat row: the model is set at once, an optional image flow
 * is shown while the row's activity is started, and, when clickable, a tap goes to the adapter's
 * RepliedMessageViewModel with the replied message id.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageView
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageViewModel
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getActivityLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

fun RepliedMessageView.trackRepliedMessage(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    message: RepliedMessageUIModel,
    clickable: Boolean
) {
    setRepliedMessage(message)

    coroutineScope.launch {
        // With no image flow, or no activity lifecycle, the launched coroutine ends without
        // collecting anything.
        message.image?.let { imageFlow ->
            viewHolder.getActivityLifecycle()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels applying an image that is still running when a newer one
                // arrives.
                imageFlow.collectLatest { image ->
                    setImage(image)
                }
            }
        }
    }
    if (clickable) {
        setOnClickListener {
            val messageId = message.id
            // A replied message without an id makes the tap do nothing.
            if (messageId != null) {
                ((viewHolder.bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(RepliedMessageViewModel::class) as RepliedMessageViewModel?)
                    ?.onRepliedMessageClick(messageId)
            }
        }
    }
}
