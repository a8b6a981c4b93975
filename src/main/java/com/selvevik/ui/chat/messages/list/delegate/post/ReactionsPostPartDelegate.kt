/*
 * Defines two adapter delegates that show the reactions part of a post with the same reactions
 * binding. The delegate for `ReactionsPostPartUIModel` lays it out on the left, and the one for
 * `MyReactionsPostPartUIModel` lays it out on the right. Padding and gravity are set once per
 * holder, and each bind passes the item to `trackReactions`.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import android.view.Gravity
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.binding.ReactionsViewBinding
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackReactions
import com.selvevik.ui.chat.messages.list.getReactionsViewBindingFactory
import com.selvevik.ui.chat.messages.model.post.MyReactionsPostPartUIModel
import com.selvevik.ui.chat.messages.model.post.ReactionsPostPartUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

fun reactionsPostPartDelegate() = adapterDelegate<ReactionsPostPartUIModel, DisplayableItem, ReactionsViewBinding>(
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getReactionsViewBindingFactory().create()
    },
    init = {
        binding.vReactions.apply {
            // Both variants use the same top padding and zero bottom padding; only the horizontal
            // values differ by side.
            setPadding(MessageMeasures.REACTIONS_LEFT_PADDING_LEFT, MessageMeasures.REACTIONS_PADDING_TOP, MessageMeasures.REACTIONS_LEFT_PADDING_RIGHT, 0)
            // Bind replaces this starting value for every item, so it lasts only until the first
            // item is bound.
            leftPaddingSelectOff = MessageMeasures.LEFT_MESSAGE_LEFT_PADDING
            gravity = Gravity.LEFT
        }
        bind { item ->
            binding.vReactions.apply {
                // Comment items use the reactions' own left padding when selection is off, and
                // other items use the left message padding. A holder reused for a comment and then
                // for a post switches between the two.
                leftPaddingSelectOff = if (item.isComments) MessageMeasures.REACTIONS_LEFT_PADDING_LEFT else MessageMeasures.LEFT_MESSAGE_LEFT_PADDING
                trackReactions(coroutineScope, viewHolder, item)
            }
        }
    }
)

fun myReactionsPostPartDelegate() = adapterDelegate<MyReactionsPostPartUIModel, DisplayableItem, ReactionsViewBinding>(
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getReactionsViewBindingFactory().create()
    },
    init = {
        binding.vReactions.apply {
            setPadding(MessageMeasures.REACTIONS_RIGHT_PADDING_LEFT, MessageMeasures.REACTIONS_PADDING_TOP, MessageMeasures.REACTIONS_RIGHT_PADDING_RIGHT, 0)
            // Unlike the left variant, this value never changes on bind, so it stays equal to the
            // left padding set just above.
            leftPaddingSelectOff = MessageMeasures.REACTIONS_RIGHT_PADDING_LEFT
            gravity = Gravity.RIGHT
        }
        bind { item ->
            binding.vReactions.trackReactions(coroutineScope, viewHolder, item)
        }
    }
)
