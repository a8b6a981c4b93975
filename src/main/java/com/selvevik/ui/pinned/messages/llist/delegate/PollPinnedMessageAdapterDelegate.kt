/*
 * Adapter delegate for pinned poll messages. On bind it fills the header, shows the poll question
 * as plain text and wires the go-to-message button.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedPollMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.model.PollPinnedMessageUIModel

internal fun pollPinnedMessageDelegate() = adapterDelegate<PollPinnedMessageUIModel, DisplayableItem, ItemPinnedPollMessageBinding>(
    inflate = { _, layoutInflater, root ->
        ItemPinnedPollMessageBinding.inflate(layoutInflater, root, false)
    }
) {
    bind { item ->
        binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)
        // The question is assigned directly rather than tracked, so no coroutine scope is
        // involved.
        binding.vText.text = item.question
        binding.buttonGoToMessage.setText(item.goToMessageText)
        // The click sends this item's id to PinnedMessagesViewModel, but only when the holder is
        // still attached to an adapter that provides it.
        binding.buttonGoToMessage.setOnClickListener {
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(PinnedMessagesViewModel::class)
                ?.onGoToMessageClick(item.id)
        }
    }
}
