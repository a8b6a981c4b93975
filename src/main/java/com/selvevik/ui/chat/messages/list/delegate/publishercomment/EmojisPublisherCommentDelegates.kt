/*
 * Builds two list delegates for chat rows that show an emoji-only publisher comment: one for other
 * people's comments and one for the user's own. Each delegate claims items by type and inflates a
 * MessageViewBinding from the adapter's binding factory. On every bind it shows the emojis and
 * tracks the message state. It releases the binding on recycle, spaces the row by stacking rules
 * against the row above, and keeps up to 1000 recycled views.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.model.publishercomment.EmojisPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyEmojisPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.NotMyPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Rows are left-aligned with avatar, emojis and message state; read status is hidden once in init,
 * so it stays hidden across rebinds.
 */
fun emojisPublisherCommentDelegate(): AdapterDelegate<EmojisPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return AdapterDelegate<EmojisPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        on = { (it is EmojisPublisherCommentUIModel) },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(ComponentType.AVATAR, ComponentType.EMOJIS, ComponentType.MESSAGE_STATE)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                binding.apply {
                    // Binding requires the item to also be a NotMyPublisherCommentUIModel,
                    // otherwise the cast throws; the smart cast then lets the following lines use
                    // item without casting again.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vEmojis.setEmojis(item.emojis)
                    // Both the root and the state view follow the same state in the holder's
                    // coroutine scope.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    // Only this left-side delegate binds an avatar.
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                }
            }

            onViewRecycled { binding.onViewRecycled() }

            // Offsets depend on the item directly above this one
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
        maxRecycledViews = 1000
    )
}

/**
 * Rows are right-aligned with emojis and message state only; no avatar is added and the read
 * status stays visible.
 */
fun myEmojisPublisherCommentDelegate(): AdapterDelegate<MyEmojisPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return AdapterDelegate<MyEmojisPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        on = { (it is MyEmojisPublisherCommentUIModel) },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(ComponentType.EMOJIS, ComponentType.MESSAGE_STATE)
                .create()
        },
        init = {
            bind { item ->
                binding.apply {
                    // The cast requires the item to also be a MyPublisherCommentUIModel and throws
                    // otherwise.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vEmojis.setEmojis(item.emojis)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                }
            }

            onViewRecycled { binding.onViewRecycled() }

            // Offsets depend on the item directly above this one
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
        maxRecycledViews = 1000
    )
}
