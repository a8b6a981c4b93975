/*
 * Four factory functions each build an AdapterDelegate that claims one contact-post model type by
 * an is-check, inflates a MessageViewBinding from bindingFactory and wires its views in init.
 * Inflation picks a side (left or right) and a component list. Init registers a bind block run for
 * each item, a recycle hook, and an offsets block used for item decoration. The two forward
 * variants add a FORWARD component bound to item.forward. Only the left-side delegates hide the
 * read status, and all four keep up to 1000 recycled views.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.bindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackContact
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.model.post.ContactForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyContactForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleContactPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleContactPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-side delegate for SingleContactPostUIModel. The on check must agree with the first type
 * argument so bind receives that model. hideReadStatus runs in init, outside bind, so it happens
 * once per view holder rather than on every rebind. Offsets pass the item at
 * bindingAdapterPosition - 1 to setupOffsets, so spacing depends on the row above and on
 * getStackRules.
 */
fun singleContactPostDelegate() = AdapterDelegate<SingleContactPostUIModel, DisplayableItem, MessageViewBinding>(on = { it is SingleContactPostUIModel }, inflate = { adapter, _, _ ->
    adapter.bindingFactory.left().add(
        ComponentType.CONTACT,
        ComponentType.MESSAGE_STATE,
        ComponentType.COMMENTS
    ).create()
}, init = {
    binding.vMessageState.hideReadStatus()
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // The root and the state view both track the same item.state, and each gets the holder's
        // coroutineScope and viewHolder.
        binding.vMessageState.trackMessageState(
            coroutineScope,
            viewHolder,
            item,
            item.state
        )
        // The contact view receives the item's internalId together with the contact data.
        binding.vContact.trackContact(
            coroutineScope,
            viewHolder,
            item.contact,
            item.internalId
        )
        // isMy is passed on to the comments view along with the comment data.
        binding.vComments.trackComments(
            viewHolder,
            item.isMy,
            item.comments
        )
    }
    onViewRecycled {
        // Cleanup is left to the binding, and every tracked view is set again in bind when the
        // holder is reused.
        binding.onViewRecycled()
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}, maxRecycledViews = 1000)


/**
 * Right-side counterpart of singleContactPostDelegate with the same components. It has no
 * hideReadStatus call, so the read status keeps whatever state the binding gives it.
 */
fun mySingleContactPostDelegate() = AdapterDelegate<MySingleContactPostUIModel, DisplayableItem, MessageViewBinding>(on = { it is MySingleContactPostUIModel }, inflate = { adapter, _, _ ->
    adapter.bindingFactory.right().add(
        ComponentType.CONTACT,
        ComponentType.MESSAGE_STATE,
        ComponentType.COMMENTS
    ).create()
}, init = {
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(
            coroutineScope,
            viewHolder,
            item,
            item.state
        )
        binding.vContact.trackContact(
            coroutineScope,
            viewHolder,
            item.contact,
            item.internalId
        )
        binding.vComments.trackComments(
            viewHolder,
            item.isMy,
            item.comments
        )
    }
    onViewRecycled {
        binding.onViewRecycled()
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}, maxRecycledViews = 1000)


/**
 * Same wiring as singleContactPostDelegate plus a FORWARD component, which is added first, ahead
 * of CONTACT.
 */
fun forwardContactPostDelegate() = AdapterDelegate<ContactForwardPostUIModel, DisplayableItem, MessageViewBinding>(on = { it is ContactForwardPostUIModel }, inflate = { adapter, _, _ ->
    adapter.bindingFactory.left().add(
        ComponentType.FORWARD,
        ComponentType.CONTACT,
        ComponentType.MESSAGE_STATE,
        ComponentType.COMMENTS
    ).create()
}, init = {
    binding.vMessageState.hideReadStatus()
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(
            coroutineScope,
            viewHolder,
            item,
            item.state
        )
        binding.vContact.trackContact(
            coroutineScope,
            viewHolder,
            item.contact,
            item.internalId
        )
        // Unlike the contact and state tracking, forward tracking takes no coroutineScope, only
        // the viewHolder and item.forward.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(
            viewHolder,
            item.isMy,
            item.comments
        )
    }
    onViewRecycled {
        binding.onViewRecycled()
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}, maxRecycledViews = 1000)


/**
 * This right-side variant adds CONTACT before FORWARD, the reverse of the order in
 * forwardContactPostDelegate. It also skips hideReadStatus.
 */
fun myForwardContactPostDelegate() = AdapterDelegate<MyContactForwardPostUIModel, DisplayableItem, MessageViewBinding>(on = { it is MyContactForwardPostUIModel }, inflate = { adapter, _, _ ->
    adapter.bindingFactory.right().add(
        ComponentType.CONTACT,
        ComponentType.FORWARD,
        ComponentType.MESSAGE_STATE,
        ComponentType.COMMENTS
    ).create()
}, init = {
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(
            coroutineScope,
            viewHolder,
            item,
            item.state
        )
        binding.vContact.trackContact(
            coroutineScope,
            viewHolder,
            item.contact,
            item.internalId
        )
        // The forward view is bound after the contact view here, as in the left-side forward
        // delegate.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(
            viewHolder,
            item.isMy,
            item.comments
        )
    }
    onViewRecycled {
        // Same recycle handling as the other three delegates.
        binding.onViewRecycled()
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}, maxRecycledViews = 1000)
