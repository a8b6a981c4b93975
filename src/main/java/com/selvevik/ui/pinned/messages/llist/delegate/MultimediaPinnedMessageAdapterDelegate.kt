/*
 * Adapter delegates that draw pinned messages carrying media: one for plain multimedia items and
 * one for items that also carry a link. Each inflates its own row binding. On bind it fills the
 * header, the optional text, forward and reply blocks, the go-to-message button and the media
 * view. When the holder is recycled, the media view is notified through onViewRecycled.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedMultimediaLinkMessageBinding
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedMultimediaMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMessageText
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMultimedia
import com.selvevik.ui.pinned.messages.model.MultimediaLinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.MultimediaPinnedMessageUIModel

/**
 * Handles MultimediaPinnedMessageUIModel entries in a DisplayableItem list. The row is inflated
 * without attaching to root, so the RecyclerView adds it itself.
 */
internal fun multimediaPinnedMessageDelegate() = adapterDelegate<MultimediaPinnedMessageUIModel, DisplayableItem, ItemPinnedMultimediaMessageBinding>(
    inflate = { _, layoutInflater, root ->
        ItemPinnedMultimediaMessageBinding.inflate(layoutInflater, root, false)
    }
) {
    bind { item ->
        binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)
        val text = item.text
        // Text is optional here. The visibility line below runs on every bind, so a reused row
        // that showed text before is hidden again when the new item has none.
        if (text != null) {
            binding.vText.trackMessageText(coroutineScope, viewHolder, text)
        }
        binding.vText.isVisible = item.text != null
        val forward = item.forward
        if (forward != null) {
            binding.vForward.trackForward(viewHolder, forward)
        }
        binding.vForward.isVisible = item.forward != null
        val repliedToMessage = item.repliedMessage
        if (repliedToMessage != null) {
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, repliedToMessage, false)
        }
        // isGone on a null reply gives the same GONE state as isVisible = false above, so missing
        // blocks collapse instead of leaving blank space.
        binding.vRepliedMessage.isGone = item.repliedMessage == null
        binding.buttonGoToMessage.setText(item.goToMessageText)
        // The listener is replaced on each bind and captures this item's id. A null
        // bindingAdapter, as after the holder is detached, skips the call. A non-null adapter must
        // implement ViewModelDelegate for the cast to succeed.
        binding.buttonGoToMessage.setOnClickListener {
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(PinnedMessagesViewModel::class)
                ?.onGoToMessageClick(item.id)
        }
        binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
    }
    // Pairs with trackMultimedia in bind, so the media view learns when its holder is reused.
    onViewRecycled {
        binding.vMultimedia.onViewRecycled()
    }
}

/**
 * Same flow for items with a link. Here text and link are bound unconditionally, and their views
 * are never hidden.
 */
internal fun multimediaLinkPinnedMessageDelegate() = adapterDelegate<MultimediaLinkPinnedMessageUIModel, DisplayableItem, ItemPinnedMultimediaLinkMessageBinding>(
    inflate = { _, layoutInflater, root ->
        ItemPinnedMultimediaLinkMessageBinding.inflate(layoutInflater, root, false)
    }
) {
    bind { item ->
        binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item.text)
        binding.vLink.trackLink(viewHolder, item.link)
        val forward = item.forward
        if (forward != null) {
            binding.vForward.trackForward(viewHolder, forward)
        }
        binding.vForward.isGone = item.forward == null
        val repliedToMessage = item.repliedMessage
        if (repliedToMessage != null) {
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, repliedToMessage, false)
        }
        binding.vRepliedMessage.isGone = item.repliedMessage == null
        binding.buttonGoToMessage.setText(item.goToMessageText)
        binding.buttonGoToMessage.setOnClickListener {
            (viewHolder.bindingAdapter as ViewModelDelegate?)
                ?.getViewModel(PinnedMessagesViewModel::class)
                ?.onGoToMessageClick(item.id)
        }
        binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
    }
    onViewRecycled {
        binding.vMultimedia.onViewRecycled()
    }
}
