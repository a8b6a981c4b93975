/*
 * Supplies the list delegates that draw voice posts in the chat message list: single, forwarded
 * and replied voice posts, each in a version for the user's own posts and one for others' posts.
 * Each delegate claims an item only when it is its own UI model type. It builds a
 * MessageViewBinding from the adapter's binding factory, aligned left for others' posts or right
 * for own ones. The binding holds VOICE, MESSAGE_STATE and COMMENTS, plus FORWARD or REPLY where
 * the model carries one. On every bind the same child views are wired again from the new item, on
 * recycle the binding is notified, and spacing is computed against the item just above.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType.COMMENTS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.FORWARD
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.REPLY
import com.selvevik.ui.chat.messages.list.binding.ComponentType.VOICE
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageClicks
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackVoice
import com.selvevik.ui.chat.messages.model.post.MySingleVoicePostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVoiceForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVoiceReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleVoicePostUIModel
import com.selvevik.ui.chat.messages.model.post.VoiceForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VoiceReplyPostUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState.UNAVAILABLE_SELECT
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Others' single voice post, aligned left, with no forward or reply part. The inflate lambda is
 * labelled left@ so it can return explicitly; the other delegates return to adapterDelegate
 * instead.
 */
fun singleVoicePostDelegate() = adapterDelegate<SingleVoicePostUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is SingleVoicePostUIModel },
    inflate = left@{ adapter, _, _ ->
        return@left adapter.getBindingFactory()
            .left()
            .add(VOICE, MESSAGE_STATE, COMMENTS)
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        bind { item ->
            binding.root.updateSelectState(UNAVAILABLE_SELECT)
            // The select state is set again on every bind because holders are reused between
            // items. Each child view then gets only its slice of the item: the whole item for
            // clicks, and item.state, item.voice and item.comments for their own views.
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
            // isMy comes from the model itself, not from the side the layout was built on, so
            // trackComments does not depend on the factory's left or right choice.
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled {
            // Lets the binding react when the holder is recycled, before it is bound to another
            // item.
            binding.onViewRecycled()
        }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
)

/**
 * Own single voice post, with the same components as singleVoicePostDelegate but aligned right.
 * Its init does not call hideReadStatus, so the read status is not hidden on own posts. Offsets
 * pass getItemByPosition(bindingAdapterPosition - 1), the row above; for the item at position 5,
 * setupOffsets receives the item at position 4 as its neighbour.
 */
fun mySingleVoicePostDelegate() = adapterDelegate<MySingleVoicePostUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MySingleVoicePostUIModel },
    inflate = { adapter, _, _ ->
        return@adapterDelegate adapter.getBindingFactory()
            .right()
            .add(VOICE, MESSAGE_STATE, COMMENTS)
            .create()
    },
    init = {
        bind { item ->
            binding.root.updateSelectState(UNAVAILABLE_SELECT)
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
            // These are the same four calls as in the left-aligned delegate; only the layout side
            // and the read status differ.
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled {
            binding.onViewRecycled()
        }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Own forwarded voice post, aligned right. FORWARD is added to the factory alongside VOICE, and
 * bind fills vForward from item.forward.
 */
fun myVoiceForwardPostDelegate() = adapterDelegate<MyVoiceForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyVoiceForwardPostUIModel },
    inflate = { adapter, _, _ ->
        return@adapterDelegate adapter.getBindingFactory()
            .right()
            .add(VOICE, FORWARD, MESSAGE_STATE, COMMENTS)
            .create()
    },
    init = {
        bind { item ->
            binding.root.updateSelectState(UNAVAILABLE_SELECT)
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
            // trackForward takes no coroutine scope, unlike the click, state, voice and reply
            // calls.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled {
            binding.onViewRecycled()
        }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Others' forwarded voice post. It mirrors myVoiceForwardPostDelegate on the left side, and
 * hideReadStatus sits in init outside bind, so it is not repeated on each bind.
 */
fun voiceFrowardPostDelegate() = adapterDelegate<VoiceForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is VoiceForwardPostUIModel },
    inflate = { adapter, _, _ ->
        return@adapterDelegate adapter.getBindingFactory()
            .left()
            .add(VOICE, FORWARD, MESSAGE_STATE, COMMENTS)
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        bind { item ->
            binding.root.updateSelectState(UNAVAILABLE_SELECT)
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
            // The forward view is filled after the voice view, from the model's forward field.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled {
            binding.onViewRecycled()
        }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Others' voice post that replies to another message. The REPLY component is added to the factory
 * and filled from item.repliedMessage.
 */
fun voiceReplyPostDelegate() = adapterDelegate<VoiceReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is VoiceReplyPostUIModel },
    inflate = { adapter, _, _ ->
        return@adapterDelegate adapter.getBindingFactory()
            .left()
            .add(VOICE, REPLY, MESSAGE_STATE, COMMENTS)
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        bind { item ->
            binding.root.updateSelectState(UNAVAILABLE_SELECT)
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
            // Both reply delegates pass true here, for own and others' posts alike.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled {
            // Recycling is handled the same way as in every other delegate in this file.
            binding.onViewRecycled()
        }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)

/**
 * Own voice reply, aligned right. Unlike voiceReplyPostDelegate, it leaves the read status
 * visible.
 */
fun myVoiceReplyPostDelegate() = adapterDelegate<MyVoiceReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyVoiceReplyPostUIModel },
    inflate = { adapter, _, _ ->
        return@adapterDelegate adapter.getBindingFactory()
            .right()
            .add(VOICE, REPLY, MESSAGE_STATE, COMMENTS)
            .create()
    },
    init = {
        bind { item ->
            binding.root.updateSelectState(UNAVAILABLE_SELECT)
            binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vVoice.trackVoice(coroutineScope, viewHolder, item.voice)
            // The flag is true for this own-post variant as well.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled {
            // The binding is notified of recycling here as in the other delegates.
            binding.onViewRecycled()
        }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
)
