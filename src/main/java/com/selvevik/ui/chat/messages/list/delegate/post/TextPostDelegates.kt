/*
 * Builds six list delegates that render text posts in a chat message list: incoming posts on the
 * left and the user's own posts on the right, each as a plain, forwarded or reply post. Each
 * delegate claims an item by its model class and builds a MessageViewBinding from the adapter's
 * binding factory with a fixed set of components. In init it sets the text size once per created
 * holder, then on every bind wires each component to the item using the holder's coroutine scope.
 * Offsets compare the item with the one at the previous adapter position through the stack rules.
 * The incoming variants also hide the read status in init; the own variants do not.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState as trackMessageLayoutState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackMessageStateComponent
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.model.post.MySingleTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.TextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.TextReplyPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Incoming plain text post: left layout with text, message state and comments. hideReadStatus and
 * applyTextSize sit in init, not in bind, so they run once per created holder and are not repeated
 * on rebinds. The offsets block passes getItemByPosition(bindingAdapterPosition - 1) as the
 * previous item; at position 0 that is index -1. maxRecycledViews is 1000 for this view type.
 */
fun singleTextPostDelegate(): AdapterDelegate<SingleTextPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is SingleTextPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.run {
                    // Two functions named trackMessageState are imported under aliases. This one,
                    // from the delegate package, receives the root view. The componentktx one,
                    // aliased trackMessageStateComponent, receives vMessageState. Swapping the
                    // aliases would send each view to the other function.
                    root.trackMessageLayoutState(coroutineScope, viewHolder, item, item.state)
                    // Only the text and the two state trackers receive coroutineScope. The
                    // comments, forward and reply trackers differ: comments and forward take only
                    // viewHolder and item data, and reply takes the scope plus a flag.
                    vText.trackMessageText(coroutineScope, viewHolder, item)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
                    // isMy is read from the item rather than fixed per delegate, even though each
                    // delegate already matches only one side's model class.
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Runs the binding's own recycle handling when RecyclerView recycles this holder;
                // bind attaches new trackers on the next use.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition.invoke(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Own plain text post: same components and binding steps as singleTextPostDelegate, but built with
 * right() and without hideReadStatus, so the read status is left visible for the user's own
 * messages.
 */
fun mySingleTextPostDelegate(): AdapterDelegate<MySingleTextPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is MySingleTextPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.run {
                    // The layout-level state tracker gets the same item.state as the component
                    // tracker on the next lines but two.
                    root.trackMessageLayoutState(coroutineScope, viewHolder, item, item.state)
                    vText.trackMessageText(coroutineScope, viewHolder, item)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
                    // Same comments binding as the incoming variant; here isMy comes from a
                    // MySingleTextPostUIModel.
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Same recycle hook as every other delegate in this group.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition.invoke(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Incoming forwarded text post: adds ComponentType.FORWARD to the left layout, which makes
 * vForward available in bind.
 */
fun textForwardPostDelegate(): AdapterDelegate<TextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is TextForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.run {
                    root.trackMessageLayoutState(coroutineScope, viewHolder, item, item.state)
                    vText.trackMessageText(coroutineScope, viewHolder, item)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
                    // trackForward gets only item.forward and the holder, with no coroutine scope,
                    // unlike the text tracker above.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Recycle handling is the same as for plain posts, whatever extra components the
                // binding holds.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition.invoke(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Own forwarded text post: same component list as textForwardPostDelegate, but on the right layout
 * with the read status left visible.
 */
fun myTextForwardPostDelegate(): AdapterDelegate<MyTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is MyTextForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.run {
                    root.trackMessageLayoutState(coroutineScope, viewHolder, item, item.state)
                    vText.trackMessageText(coroutineScope, viewHolder, item)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
                    // Same forward binding as the incoming variant, fed from
                    // MyTextForwardPostUIModel.forward.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Same recycle hook as the other delegates.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition.invoke(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Incoming reply text post: adds ComponentType.REPLY to the left layout, so the binding exposes
 * vRepliedMessage.
 */
fun textReplyPostDelegate(): AdapterDelegate<TextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is TextReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.run {
                    root.trackMessageLayoutState(coroutineScope, viewHolder, item, item.state)
                    vText.trackMessageText(coroutineScope, viewHolder, item)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
                    // The replied-to message is bound with the coroutine scope and a literal true.
                    // The incoming and own reply delegates both pass the same value.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Same recycle hook as the other delegates.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition.invoke(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Own reply text post: same component list and bind steps as textReplyPostDelegate, but on the
 * right layout and without hiding the read status.
 */
fun myTextReplyPostDelegate(): AdapterDelegate<MyTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is MyTextReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.run {
                    root.trackMessageLayoutState(coroutineScope, viewHolder, item, item.state)
                    vText.trackMessageText(coroutineScope, viewHolder, item)
                    vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
                    // Mirrors the incoming reply binding, including the same true argument.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Last delegate in the file; its recycle hook matches the other five.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition.invoke(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )
