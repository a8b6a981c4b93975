/*
 * Builds the two list adapter delegates for poll messages: one is picked when the item is a
 * SinglePollMessageUIModel, the other when it is a MySinglePollMessageUIModel. In each delegate,
 * inflate builds a MessageViewBinding from the adapter's binding factory, using a left or right
 * layout and a fixed set of components. Init runs once per holder and sets the poll text size. The
 * bind block then feeds each new item's fields into those components. Decorate and offsets work
 * out styling and spacing from the stack rules and from neighbouring items, which they look up by
 * position.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.bindingFactory
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackPoll
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.message.MySinglePollMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SinglePollMessageUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

// Poll message from another participant, laid out on the left with avatar, name and alias.
fun singlePollMessageDelegate(): AdapterDelegate<SinglePollMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is SinglePollMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.POLL,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vPoll.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)

                // Select state is set inside bind, not init, so every item bound into a reused
                // holder resets it to unavailable. Click tracking takes the coroutine scope and
                // view holder, which ties it to this holder.
                binding.root.trackMessageClicks(coroutineScope, viewHolder, item)

                // The avatar is tracked together with the sender id, and only this left-side
                // variant has an avatar component.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                // Read status was hidden once in init, before any bind; the right-side variant
                // never hides it.
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)

                // The isP2PChat flag given to name tracking is the same flag that decorateMessage
                // receives below.
                binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
                // Alias tracking receives the title view as well as the sender alias.
                binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)

                // The poll view gets the scope and holder along with both the poll data and the
                // whole item.
                binding.vPoll.trackPoll(coroutineScope, viewHolder, item.poll, item)
                // Comments take item.isMy from the model, not a constant, even though this
                // delegate is matched by model type.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Cleanup is left to the binding itself; maxRecycledViews = 1000 is passed so many
                // of these holders can stay pooled.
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
                    getItemByPosition
                )
            }

            offsets { item, outRect ->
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

// Poll message sent by the current user, laid out on the right.
fun mySinglePollMessageDelegate(): AdapterDelegate<MySinglePollMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { it is MySinglePollMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(ComponentType.POLL, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vPoll.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)

                // This variant skips avatar, title and alias tracking, because its layout was
                // built without those components.
                binding.root.trackMessageClicks(coroutineScope, viewHolder, item)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Poll tracking is shared with the left variant, so the same poll view code serves
                // both sides.
                binding.vPoll.trackPoll(coroutineScope, viewHolder, item.poll, item)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Decoration here receives only the root view. Offsets compare each item with the
                // one a single position above, so an item at position 5 is spaced against position
                // 4.
                binding.onViewRecycled()
            }

            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition
                )
            }

            offsets { item, outRect ->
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
