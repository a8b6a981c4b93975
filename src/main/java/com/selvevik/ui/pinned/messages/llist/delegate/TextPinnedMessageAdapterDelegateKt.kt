/*
 * Builds the list-item delegate for text-only pinned messages, using the same bind flow as the
 * media delegates but without a media preview. Header and text are always bound, while the forward
 * and replied-message parts are bound only when present. The go-to-message button passes the item
 * id to PinnedMessagesViewModel through the holder's adapter.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import androidx.core.view.isVisible

import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedTextMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMessageText
import com.selvevik.ui.pinned.messages.model.TextPinnedMessageUIModel

internal fun textPinnedMessageDelegate(
) = adapterDelegate<TextPinnedMessageUIModel, DisplayableItem, ItemPinnedTextMessageBinding>(
    inflate = { _, layoutInflater, parent ->
        ItemPinnedTextMessageBinding.inflate(layoutInflater, parent, false)
    }
) {

    bind { item ->
        with(binding) {
            vHeader.trackHeader(coroutineScope, viewHolder, item.header)

            vText.trackMessageText(coroutineScope, viewHolder, item.text)

            item.forward?.let {
                vForward.trackForward(viewHolder, it)
            }
            // Resetting visibility on each bind keeps a recycled row from showing a forward left
            // over from its previous item.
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
            // A fresh listener on each bind captures this item's id; a null bindingAdapter makes
            // the click do nothing.
            buttonGoToMessage.setOnClickListener {
                (viewHolder.bindingAdapter as ViewModelDelegate?)
                    ?.getViewModel(PinnedMessagesViewModel::class)
                    ?.onGoToMessageClick(item.id)
            }
        }
    }
}
