/*
 * Defines four RecyclerView adapter delegates for contact-card messages: plain and forwarded, each
 * with one variant for other users' messages and one for the current user's own. Each delegate
 * claims an item by an `is` check on its model type. It builds a MessageViewBinding through the
 * adapter's binding factory, using left() or right() plus a set of component types, and in bind
 * passes each item field to the track extension on the matching view. Recycling calls
 * binding.onViewRecycled, and decoration and item offsets go through decorateMessage and
 * setupOffsets with the adapter's stack rules. The variants differ only in which components are
 * added, and so in which views they bind and decorate.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType.AVATAR
import com.selvevik.ui.chat.messages.list.binding.ComponentType.COMMENTS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.CONTACT
import com.selvevik.ui.chat.messages.list.binding.ComponentType.FORWARD
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.TITLE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.USER_ALIAS
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackContact
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.message.ContactForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyContactForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleContactMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleContactMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Matches only SingleContactMessageUIModel items. The left() layout adds title, alias and avatar
 * views, which bind and decorate both use. hideReadStatus runs once in init, per view holder
 * rather than per bind, so it applies to every item the holder later shows. The offsets block
 * passes the item one adapter position above: at position 0 the index handed to getItemByPosition
 * is -1. maxRecycledViews is 1000 for this view type.
 */
@Suppress("FunctionName")
fun singleContactMessageDelegate() =
    AdapterDelegate<SingleContactMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is SingleContactMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(TITLE, USER_ALIAS, AVATAR, CONTACT, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                with(binding) {
                    // Message layout state (root) and the state indicator are tracked separately
                    root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    // The avatar is tracked together with senderId, both taken from the item on
                    // each bind.
                    ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                    // Like the root above, the indicator gets the holder's coroutineScope, so both
                    // state trackers share one scope.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
                    // trackUserAliasState also receives tvTitle, which trackUserName has just
                    // bound for this item on the line above.
                    tvUserAlias.trackUserAliasState(viewHolder, tvTitle, item.senderUserAlias)
                    // The contact view takes the coroutine scope and the item's internalId in
                    // addition to the contact itself.
                    vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
                    // isMy is read from the item rather than fixed by this delegate's left()
                    // layout.
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // Cleanup on recycle is left to the binding's own onViewRecycled, called the same
                // way in all four delegates.
                binding.onViewRecycled()
            }
            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    binding.ivAvatar,
                    binding.tvTitle,
                    item.isP2PChat,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition,
                )
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Own-message variant. The right() layout adds only contact, state and comments, so there is no
 * title, alias or avatar to bind. hideReadStatus is not called, and decorateMessage gets the
 * shorter argument list without avatar, title and isP2PChat.
 */
@Suppress("FunctionName")
fun mySingleContactMessageDelegate() =
    AdapterDelegate<MySingleContactMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MySingleContactMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(CONTACT, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // The same root and indicator state tracking as the left variant, again
                    // sharing the holder's coroutineScope.
                    root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
                    // Comments are the last component added to this layout and the last one bound.
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                binding.onViewRecycled()
            }
            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition,
                )
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Forwarded contact from another user. It behaves like singleContactMessageDelegate with a FORWARD
 * component added, which is what makes vForward available below. In the add call, FORWARD is
 * listed before CONTACT, and init hides the read status as in the plain variant.
 */
@Suppress("FunctionName")
fun forwardContactMessageDelegate() =
    AdapterDelegate<ContactForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is ContactForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(TITLE, USER_ALIAS, AVATAR, FORWARD, CONTACT, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                with(binding) {
                    // The root and the indicator track the same item.state separately, as in the
                    // single-contact delegate.
                    root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
                    tvUserAlias.trackUserAliasState(viewHolder, tvTitle, item.senderUserAlias)
                    vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
                    // item.forward is bound to vForward, a view that only the two forward
                    // delegates add to their layouts.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // The recycle handling is identical to the other delegates.
                binding.onViewRecycled()
            }
            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    binding.ivAvatar,
                    binding.tvTitle,
                    item.isP2PChat,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition,
                )
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Own forwarded contact. It uses the right() layout like mySingleContactMessageDelegate, plus
 * FORWARD, which here comes after CONTACT in the add call. hideReadStatus is not called, and the
 * decoration uses the shorter decorateMessage form because no avatar or title view exists.
 */
@Suppress("FunctionName")
fun myForwardContactMessageDelegate() =
    AdapterDelegate<MyContactForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyContactForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(CONTACT, FORWARD, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // Only state, contact, forward and comments are bound here, matching the four
                    // components added in inflate.
                    root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    vContact.trackContact(coroutineScope, viewHolder, item.contact, item.internalId)
                    // The forward view is bound after the contact, in the same order as the
                    // components are listed in add.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }
            onViewRecycled {
                // The same binding-level cleanup on recycle as the other three delegates.
                binding.onViewRecycled()
            }
            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition,
                )
            }
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1),
                )
            }
        },
        maxRecycledViews = 1000
    )
