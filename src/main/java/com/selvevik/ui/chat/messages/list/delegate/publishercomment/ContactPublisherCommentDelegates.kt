/*
 * Builds four list adapter delegates that render contact publisher comments in a chat message
 * list: two left-aligned variants that also show a title and avatar, and two right-aligned "my"
 * variants, each with or without a forward block. Each delegate asks the adapter's binding factory
 * for a MessageViewBinding with a chosen set of component types. Its bind block then feeds the
 * item's fields only into the views of those added components. Each delegate also hands the
 * binding its recycle hook and computes item offsets from the stack rules and the item directly
 * above.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackContact
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.publishercomment.ContactForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyContactForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleContactPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleContactPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Left-aligned plain contact comment. The read status is hidden in init, outside bind, so it is
 * set when the holder is set up rather than on every rebind.
 */
fun singleContactPublisherCommentDelegate(): AdapterDelegate<SingleContactPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<SingleContactPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(ComponentType.CONTACT, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // Two separate trackMessageState extensions are imported, one for the root view and
            // one for the state component. Both receive the same scope, holder, item and
            // item.state, so root and state view follow one state value.
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // The contact component gets the item's internalId along with the contact, and the
            // coroutine scope like the state calls.
            binding.vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
            // The avatar and title calls take only the holder, without the coroutine scope used by
            // the state and contact calls.
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // RecyclerView calls this when the holder is recycled, before it is bound to another
            // item. The offsets block below then compares this item with the previous one at
            // bindingAdapterPosition - 1, so position 5 is checked against item 4.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    })

/**
 * Right-aligned counterpart with only CONTACT and MESSAGE_STATE. It has no title or avatar views,
 * and its read status is left as the binding creates it.
 */
fun mySingleContactPublisherCommentDelegate(): AdapterDelegate<MySingleContactPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MySingleContactPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(ComponentType.CONTACT, ComponentType.MESSAGE_STATE)
            .create()
    },
    init = {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // The same state tracking as the left variant, on root and state view alike.
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
        }

        onViewRecycled {
            // The recycle hook matches the other delegates, so every variant releases its binding
            // the same way.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    })

/**
 * Left-aligned forwarded contact comment. It adds FORWARD ahead of the components of the plain
 * left variant and hides the read status the same way.
 */
fun forwardContactPublisherCommentDelegate(): AdapterDelegate<ContactForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<ContactForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(ComponentType.FORWARD, ComponentType.CONTACT, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
            // The forward block takes only the holder and item.forward, with no coroutine scope.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    })

/**
 * Right-aligned forwarded variant. Here FORWARD is added after CONTACT, the reverse of the order
 * in the left forwarded delegate.
 */
fun myForwardContactPublisherCommentDelegate(): AdapterDelegate<MyContactForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyContactForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(ComponentType.CONTACT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE)
            .create()
    },
    init = {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
            // The forward data is bound last, after the state and contact components.
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    })
