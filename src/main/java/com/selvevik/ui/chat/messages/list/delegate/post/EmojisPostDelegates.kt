/*
 * Builds the two adapter delegates that draw emoji-only chat posts: a left-aligned one for posts
 * by others and a right-aligned one for the user's own posts. Each inflates a binding with text,
 * message-state and comments components. On bind, it writes the emojis into the text view and
 * starts state and comment tracking in the holder's coroutine scope. Recycling is passed to the
 * binding. Item offsets come from the stack rules, checked against the item one adapter position
 * earlier.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import android.graphics.Rect
import android.widget.TextView

import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState as trackMessageStateLayout
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackMessageStateView
import com.selvevik.ui.chat.messages.model.post.EmojisPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyEmojisPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyPostUIModel
import com.selvevik.ui.chat.messages.model.post.NotMyPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

// Posts with only a few emojis are drawn larger.
private fun TextView.setEmojis(emojis: EmojisUIModel) {
    // The float setter takes sp, so a count of 3 gives 48sp and a count of 4 or more gives 40sp.
    textSize = if (emojis.count < 4) 48f else 40f
    text = emojis.text
}

/**
 * Read status is hidden once in init rather than in bind, so it stays hidden for every item this
 * holder later binds.
 */
fun emojisPostDelegate() = AdapterDelegate<EmojisPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is EmojisPostUIModel },
        inflate = { adapter, _, _ -> adapter.getBindingFactory().left().add(ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS).create() },
        init = {

            (binding as MessageViewBinding).vMessageState.hideReadStatus()

            bind { item ->
                val vb = binding as MessageViewBinding
                // The cast picks the tracking variant for others' posts; bind throws
                // ClassCastException if the item is not a NotMyPostUIModel.
                vb.root.trackMessageStateLayout(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                vb.vText.setEmojis(item.emojis)
                vb.vMessageState.trackMessageStateView(coroutineScope, viewHolder, item, item.state)
                // isMy is passed along with the comments so the comments view knows which side the
                // post belongs to.
                vb.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled { (binding as MessageViewBinding).onViewRecycled() }

            offsets() { item: EmojisPostUIModel, outRect: Rect ->
                setupOffsets(
                        getStackRules(),
                        outRect,
                        item,
                        getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
)

/**
 * Mirrors the delegate above but aligns right and leaves the read status visible.
 */
fun myEmojisPostDelegate() = AdapterDelegate<MyEmojisPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyEmojisPostUIModel },
        inflate = { adapter, _, _ -> adapter.getBindingFactory().right().add(ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS).create() },
        init = {

            bind { item ->
                val vb = binding as MessageViewBinding
                // Here the cast targets MyPostUIModel, so the root tracks state with the own-post
                // variant.
                vb.root.trackMessageStateLayout(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                vb.vText.setEmojis(item.emojis)
                vb.vMessageState.trackMessageStateView(coroutineScope, viewHolder, item, item.state)
                vb.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled { (binding as MessageViewBinding).onViewRecycled() }

            offsets() { item: MyEmojisPostUIModel, outRect: Rect ->
                setupOffsets(
                        getStackRules(),
                        outRect,
                        item,
                        getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
)
