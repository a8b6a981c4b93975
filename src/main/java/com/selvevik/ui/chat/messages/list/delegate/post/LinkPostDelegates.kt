/*
 * Builds six adapter delegates that render link posts in the chat message list. They cover single,
 * forwarded and reply link posts, each in a variant built with the binding factory's left() side
 * and a "My" variant built with right(). Each delegate claims an item by an exact type check,
 * inflates a MessageViewBinding assembled from its component types, and in init sets one-time view
 * state and registers bind, recycle and offset callbacks. On every bind the item's fields are
 * pushed into the matching child views, and on recycle the binding's own onViewRecycled runs. Item
 * spacing comes from setupOffsets, which compares the item with the one just above it
 * (bindingAdapterPosition - 1) under the adapter's stack rules.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackComponentMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.model.post.LinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.LinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleLinkPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * The hideReadStatus and applyTextSize calls in init run once per created view holder, not on
 * every bind, so they carry over when the holder is rebound to another item. The component list
 * given to add() decides which child views the binding offers, and the bind block touches exactly
 * those views, so keep the two in step when adding or removing a component. maxRecycledViews sets
 * the recycled-view pool size for this view type to 1000.
 */
internal fun singleLinkPostDelegate() = adapterDelegate<SingleLinkPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is SingleLinkPostUIModel },
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(ComponentType.TEXT, ComponentType.LINK, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // Message state is applied twice: to the root view through the delegate-level
                // trackMessageState, and to the message-state component through the componentktx
                // function imported as trackComponentMessageState. Both calls receive the same
                // item.state.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The text, message-state and replied-message trackers take coroutineScope, while
                // the link, forward and comments trackers take only the view holder and a plain
                // value from the item.
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
                vLink.trackLink(viewHolder, item.link)
                // isMy is read from the item itself and is not implied by which delegate is bound.
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled { binding.onViewRecycled() }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Mirrors singleLinkPostDelegate but builds the binding with right() and does not call
 * hideReadStatus, so the read status is not hidden for MySingleLinkPostUIModel items.
 */
internal fun mySingleLinkPostDelegate() = adapterDelegate<MySingleLinkPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MySingleLinkPostUIModel },
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(ComponentType.TEXT, ComponentType.LINK, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // Same tracker sequence as the left-side single link delegate, so a change to one
                // usually belongs in both.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
                vLink.trackLink(viewHolder, item.link)
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled { binding.onViewRecycled() }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Extends the single link layout with a FORWARD component. The bind block fills vForward from
 * item.forward on top of the text, link, state and comments trackers.
 */
internal fun linkForwardPostDelegate() = adapterDelegate<LinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is LinkForwardPostUIModel },
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // Root and component state tracking come first here as in every delegate in this
                // group, before the content views are filled.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
                // vForward exists on this binding only because FORWARD is in the add() list above.
                vForward.trackForward(viewHolder, item.forward)
                vLink.trackLink(viewHolder, item.link)
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled { binding.onViewRecycled() }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Right-side counterpart of linkForwardPostDelegate, with the same component list and no
 * hideReadStatus call.
 */
internal fun myLinkForwardPostDelegate() = adapterDelegate<MyLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyLinkForwardPostUIModel },
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // Mirrors the bind sequence of linkForwardPostDelegate; keep the two aligned when
                // adding a tracker.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
                vForward.trackForward(viewHolder, item.forward)
                vLink.trackLink(viewHolder, item.link)
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled { binding.onViewRecycled() }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Extends the single link layout with a REPLY component, which provides vRepliedMessage for the
 * quoted message.
 */
internal fun linkReplyPostDelegate() = adapterDelegate<LinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is LinkReplyPostUIModel },
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.REPLY,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // Binding order matches the other delegates here, with the replied-message tracker
                // inserted before the link.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
                // The replied-message tracker takes coroutineScope like the text and state
                // trackers. The trailing true is a fixed argument, and both reply delegates pass
                // the same value.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                vLink.trackLink(viewHolder, item.link)
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled { binding.onViewRecycled() }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Right-side counterpart of linkReplyPostDelegate, with the same components and no hideReadStatus
 * call.
 */
internal fun myLinkReplyPostDelegate() = adapterDelegate<MyLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyLinkReplyPostUIModel },
    maxRecycledViews = 1000,
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.REPLY,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // Same bind sequence as linkReplyPostDelegate; only the inflate side and the
                // read-status handling differ between the two.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
                // Passes the same fixed true as the left-side reply delegate.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                vLink.trackLink(viewHolder, item.link)
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled { binding.onViewRecycled() }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)
