package com.selvevik.ui.pinned.messages.llist.delegate.componentktx

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.R
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderUIModel
import com.selvevik.ui.pinned.messages.component.header.PinnedMessageHeaderView
import com.selvevik.ui.pinned.messages.model.ChannelUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import com.selvevik.ui.pinned.messages.model.P2PUIModel
import com.selvevik.ui.pinned.messages.model.SavedUIModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

fun PinnedMessageHeaderView.trackHeader(
    coroutineScope: CoroutineScope,
    viewHolder: RecyclerView.ViewHolder,
    header: PinnedMessageHeaderUIModel
) {
    // Listeners are set on every bind because the view may be recycled from another header.
    setHeader(header)
    // Channel headers clear the title listener so a recycled view does not keep a previous user's
    // click action.
    when (header) {
        is PinnedMessageHeaderUIModel.Channel -> setOnTitleAndImageClickListener(null)
        is PinnedMessageHeaderUIModel.User -> {
            setOnTitleAndImageClickListener {
                (viewHolder.bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(PinnedMessagesViewModel::class)
                    ?.onSenderClick(header.senderId)
            }
        }
    }
    setOnUnpinButtonClickListener {
        val fragmentManager = viewHolder.getFragmentManager() ?: return@setOnUnpinButtonClickListener
        coroutineScope.launch {
            // The view model is looked up at click time; if the holder has no adapter, the click
            // is dropped.
            val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(PinnedMessagesViewModel::class)
                ?: return@launch
            // Waits for the current chat to pick the dialog wording, and unpins only when the user
            // confirms.
            if (fragmentManager.confirmUnpin(context, viewModel.chat.first()))
                viewModel.onUnpinClick(header.pinId)
        }
    }
}

private suspend fun FragmentManager.confirmUnpin(context: Context, chat: ChatUIModel) = when (chat) {
    is ChannelUIModel -> confirmDangerAction(
        dialogTitle = context.getString(R.string.mobile_channel_unpin_post_alert_title),
        actionText = context.getString(R.string.mobile_unpin),
        dialogMessage = context.getString(R.string.mobile_channel_unpin_post_alert_message)
    )
    // Every non-channel chat shares the same unpin wording.
    P2PUIModel, GroupUIModel, SavedUIModel -> confirmDangerAction(
        dialogTitle = context.getString(R.string.mobile_chats_unpin_message),
        actionText = context.getString(R.string.mobile_unpin),
        dialogMessage = context.getString(R.string.mobile_pin_remove_description)
    )
}
