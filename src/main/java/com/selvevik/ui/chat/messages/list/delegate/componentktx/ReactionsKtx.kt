/*
 * Binds a ReactionsView in a chat message row to one ReactionsMessagePart. A tap on a reaction
 * goes to ReactionsViewModel, found through the holder's bindingAdapter at each tap. The add
 * button and a long press open scoped dialogs, AddReaction and ReactionsStats, through the
 * holder's fragment manager in the view model's environment. A coroutine redraws the reactions
 * each time the part's reactions flow emits while the activity is at least STARTED.
 */
package com.selvevik.ui.chat.messages.list.delegate.componentktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.ui.chat.messages.component.reaction.ReactionsView
import com.selvevik.ui.chat.messages.component.reaction.ReactionsViewModel
import com.selvevik.ui.chat.messages.model.ReactionsMessagePart
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.activityLifecycle
import com.selvevik.ui.common.adapter.delegates.fragmentManager
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ReactionsView.trackReactions(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    reactionsMessagePart: ReactionsMessagePart,
) {
    prepare()
    onReactionClick = { reaction ->
        (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(ReactionsViewModel::class)
            ?.onReactionClick(reaction, reactionsMessagePart.internalId)
    }
    // The view model and fragment manager are both looked up at click time and handed to
    // doOnNotNull, whose block opens the dialog for this message's internalId.
    onAddReactionClick = {
        doOnNotNull(
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(ReactionsViewModel::class),
            viewHolder.fragmentManager,
        ) { viewModel, fragmentManager ->
            fragmentManager.openScopedDialog(
                environment = viewModel.environment,
                dialog = Dialog.AddReaction(internalMessageId = reactionsMessagePart.internalId),
            )
        }
    }
    // The lambda yields true after the dialog attempt, whether or not a dialog was opened.
    onReactionLongClick = {
        doOnNotNull(
            (viewHolder.bindingAdapter as ViewModelDelegate?)?.getViewModel(ReactionsViewModel::class),
            viewHolder.fragmentManager,
        ) { viewModel, fragmentManager ->
            fragmentManager.openScopedDialog(
                environment = viewModel.environment,
                dialog = Dialog.ReactionsStats(internalMessageId = reactionsMessagePart.internalId),
            )
        }
        true
    }
    coroutineScope.launch {
        // Without an activity lifecycle, no reactions are collected, and the view keeps what
        // prepare left.
        viewHolder.activityLifecycle?.repeatOnLifecycle(state = Lifecycle.State.STARTED) {
            reactionsMessagePart.reactions.collect { reactions ->
                setReactions(
                    reactions = reactions,
                    availableNewReactions = reactionsMessagePart.availableNewReactions,
                )
            }
        }
    }
}
