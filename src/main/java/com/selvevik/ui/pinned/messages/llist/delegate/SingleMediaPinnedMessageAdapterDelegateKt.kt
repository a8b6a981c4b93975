/*
 * Builds two list-item delegates for pinned messages that carry one media preview: one for plain
 * media items and one for media items with a link. Each delegate inflates its own binding. On
 * bind, it passes the item's header, text, forward, reply and media parts to the matching child
 * views, along with the holder's coroutine scope and view holder. Optional parts are bound only
 * when present, and their views are shown or hidden on every bind. The go-to-message button
 * reaches PinnedMessagesViewModel through the holder's adapter.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import androidx.core.view.isVisible

import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedSingleMediaLinkMessageBinding
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedSingleMediaMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMedia
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMessageText
import com.selvevik.ui.pinned.messages.model.SingleMediaLinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.SingleMediaPinnedMessageUIModel

/**
 * Handles SingleMediaPinnedMessageUIModel rows, where text is optional, unlike in the link variant
 * below.
 */
internal fun singleMediaPinnedMessageDelegate(
) = adapterDelegate<SingleMediaPinnedMessageUIModel, DisplayableItem, ItemPinnedSingleMediaMessageBinding>(
    inflate = { _, layoutInflater, parent ->
        ItemPinnedSingleMediaMessageBinding.inflate(layoutInflater, parent, false)
    }
) {

    bind { item ->
        with(binding) {
            vHeader.trackHeader(coroutineScope, viewHolder, item.header)

            item.text?.let {
                vText.trackMessageText(coroutineScope, viewHolder, it)
            }
            // Visibility is set on every bind, not only when text exists, because a recycled row
            // may still hold the text of its previous item; a null text only hides that old
            // content and does not clear it.
            vText.isVisible = item.text != null

            item.forward?.let {
                vForward.trackForward(viewHolder, it)
            }
            vForward.isVisible = item.forward != null

            item.repliedMessage?.let {
                vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    it,
                    false
                )
            }
            vRepliedMessage.isVisible = item.repliedMessage != null

            buttonGoToMessage.text = item.goToMessageText
            // The listener is replaced on each bind so it reports the current item's id; if the
            // holder has no bindingAdapter, the safe calls make the click do nothing.
            buttonGoToMessage.setOnClickListener {
                (viewHolder.bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(PinnedMessagesViewModel::class)
                    ?.onGoToMessageClick(item.id)
            }

            imSingleMediaPreview.trackMedia(coroutineScope, viewHolder, item.media)
        }
    }
}

/**
 * Follows the same bind flow as above for SingleMediaLinkPinnedMessageUIModel, except that text
 * and link are always passed on and have no visibility toggle.
 */
internal fun singleMediaLinkPinnedMessageDelegate(
) = adapterDelegate<SingleMediaLinkPinnedMessageUIModel, DisplayableItem, ItemPinnedSingleMediaLinkMessageBinding>(
    inflate = { _, layoutInflater, parent ->
        ItemPinnedSingleMediaLinkMessageBinding.inflate(layoutInflater, parent, false)
    }
) {

    bind { item ->
        with(binding) {
            vHeader.trackHeader(coroutineScope, viewHolder, item.header)

            vText.trackMessageText(coroutineScope, viewHolder, item.text)

            vLink.trackLink(viewHolder, item.link)

            item.forward?.let {
                vForward.trackForward(viewHolder, it)
            }
            // The forward and reply views are hidden again on rebind when the new item lacks them,
            // as in the delegate above.
            vForward.isVisible = item.forward != null

            item.repliedMessage?.let {
                vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    it,
                    false
                )
            }
            vRepliedMessage.isVisible = item.repliedMessage != null

            buttonGoToMessage.text = item.goToMessageText
            buttonGoToMessage.setOnClickListener {
                (viewHolder.bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(PinnedMessagesViewModel::class)
                    ?.onGoToMessageClick(item.id)
            }
            imSingleMediaPreview.trackMedia(coroutineScope, viewHolder, item.media)
        }
    }
}
