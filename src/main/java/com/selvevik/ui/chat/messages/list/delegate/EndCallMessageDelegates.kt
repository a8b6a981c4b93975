/*
 * Builds two list adapter delegates that show finished-call messages in the chat list: one for
 * other senders' messages and one for the user's own. Each delegate claims items by model type and
 * inflates a binding composed from the adapter's binding factory. It fills that binding on each
 * bind and calls the binding's own cleanup when the view is recycled. Both hand the adapter's
 * stack rules and neighbouring items to the shared decoration and offset helpers, so stacked
 * messages are spaced and decorated the same way as other message types.
 */
package com.selvevik.ui.chat.messages.list.delegate

import android.graphics.Rect
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackCall
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.model.MySingleEndCallMessageUIModel
import com.selvevik.ui.chat.messages.model.SingleEndCallMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-aligned layout for other senders, with title, alias, avatar and call components. On every
 * bind the root is set to UNAVAILABLE_SELECT, so these messages keep that select state whatever
 * item the holder showed before. In decoration, hideTitleByDefault follows isP2PChat, so
 * one-to-one chats start with the title hidden. The avatar and title views are passed in so the
 * stack rules can adjust them; offsets compare the item with the one at the previous adapter
 * position.
 */
fun endCallMessageDelegate() =
    AdapterDelegate<SingleEndCallMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is SingleEndCallMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.CALL)
                .create()
        },
        init = {
            bind { item: SingleEndCallMessageUIModel ->
                binding.root.updateSelectState(
                    messageState = SelectMessageState.UNAVAILABLE_SELECT
                )

                // The call view gets the holder's coroutine scope along with the view holder and
                // item, so its tracking can run work tied to this holder.
                binding.vEndCall.trackCall(
                    coroutineScope = coroutineScope,
                    viewHolder = viewHolder,
                    item = item
                )
                // The avatar is tracked with the sender's id as well as the image, so the view is
                // tied to a specific user rather than only to the picture.
                binding.ivAvatar.trackAvatar(
                    viewHolder = viewHolder,
                    image = item.avatar,
                    userId = item.senderId
                )
                // tvTitle is the sender-name view.
                binding.tvTitle.trackUserName(
                    viewHolder = viewHolder,
                    userName = item.senderUserName,
                    item = item,
                    isP2PChat = item.isP2PChat
                )
                // The alias tracker also receives the title view, so the alias state is handled
                // together with the sender name shown beside it.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder = viewHolder,
                    tvTitle = binding.tvTitle,
                    alias = item.senderUserAlias
                )
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { item: SingleEndCallMessageUIModel ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    avatar = binding.ivAvatar,
                    title = binding.tvTitle,
                    hideTitleByDefault = item.isP2PChat,
                    item = item as StackableMessage,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-aligned layout for the user's own end-call messages, with only the call component. Because
 * there is no avatar or title, decoration gets only the root layout and the stacking inputs.
 * Unlike the other delegate, bind does not set a select state here. Offsets use the same
 * previous-item rule as for other senders.
 */
fun myEndCallMessageDelegate() =
    AdapterDelegate<MySingleEndCallMessageUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MySingleEndCallMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(ComponentType.CALL)
                .create()
        },
        init = {
            bind { item: MySingleEndCallMessageUIModel ->
                binding.vEndCall.trackCall(
                    coroutineScope = coroutineScope,
                    viewHolder = viewHolder,
                    item = item
                )
            }
            onViewRecycled { binding.onViewRecycled() }
            decorate { item: MySingleEndCallMessageUIModel ->
                decorateMessage(
                    stackRules = getStackRules(),
                    messageLayout = binding.root,
                    item = item as StackableMessage,
                    itemPosition = bindingAdapterPosition,
                    getItemByPosition = getItemByPosition
                )
            }
            offsets { item, outRect ->
                setupOffsets(
                    stackRules = getStackRules(),
                    outRect = outRect,
                    item = item,
                    previousItem = getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )
