/*
 * Two adapter delegates draw poll-type publisher comments in the chat message list, one for
 * others' comments and one for the user's own. Each builds a MessageViewBinding from the adapter's
 * binding factory with a side and a set of components. Each also sets the poll text size once per
 * view holder. On every bind, it marks the row as not selectable and connects the components to
 * the item. Recycling resets the binding, and item offsets are computed from the stack rules
 * against the item one position above.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageClicks
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackPoll
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.publishercomment.MySinglePollPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SinglePollPublisherCommentUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-aligned delegate for SinglePollPublisherCommentUIModel with poll, message state, title and
 * avatar components. The read status is hidden in init, not in bind, so it stays hidden across
 * every rebind of the same holder. maxRecycledViews sets the pool size for this view type.
 */
fun singlePollPublisherCommentDelegate() = AdapterDelegate<SinglePollPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is SinglePollPublisherCommentUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.POLL,
                ComponentType.MESSAGE_STATE,
                ComponentType.TITLE,
                ComponentType.AVATAR
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vPoll.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
            // These three tracking calls receive the holder's coroutineScope as well as the
            // viewHolder. trackPoll gets both the poll data and the whole item.
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vPoll.trackPoll(coroutineScope, viewHolder, item.poll, item)

            // Unlike the calls above, avatar and channel-name tracking take no coroutineScope.
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-aligned delegate for MySinglePollPublisherCommentUIModel with only poll and message state
 * components. It has no avatar or title, and its read status is left visible.
 */
fun mySinglePollPublisherCommentDelegate() = AdapterDelegate<MySinglePollPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MySinglePollPublisherCommentUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.POLL,
                ComponentType.MESSAGE_STATE
            )
            .create()
    },
    init = {
        binding.vPoll.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
            // Same bind order as the left-aligned delegate, minus avatar and channel name.
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vPoll.trackPoll(coroutineScope, viewHolder, item.poll, item)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)
