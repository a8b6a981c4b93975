/*
 * Four list delegates render messages made only of emojis, split by whether the current user sent
 * them and whether comments are attached. Each delegate claims its model type through `on` and
 * builds a MessageViewBinding from the adapter's binding factory with its own list of components.
 * `init` then registers how an item is bound, how the holder is released on recycling, and how it
 * is decorated and offset against the previous item using the adapter's stack rules. The incoming
 * variants hide the read status once per holder, before any item is bound.
 */
package com.selvevik.ui.chat.messages.list.delegate

import android.widget.TextView

import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateEmojisMessage
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.message.MyEmojisCommentsMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyEmojisMessageUIModel
import com.selvevik.ui.chat.messages.model.message.NotMyEmojisCommentsMessageUIModel
import com.selvevik.ui.chat.messages.model.message.NotMyEmojisMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

// A few emojis are shown larger than a longer run of them.
private fun TextView.setEmojis(emojis: EmojisUIModel) {
    // Counts 1 to 3 get 48 and a count of 4 or more gets 40. The TextView setter reads these as
    // scaled pixels.
    textSize = if (emojis.count < 4) 48f else 40f
    text = emojis.text
}

/**
 * Incoming emoji message: laid out on the left, with an avatar, the emoji view and the state view.
 */
fun emojisMessageDelegate() = AdapterDelegate<NotMyEmojisMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is NotMyEmojisMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.AVATAR,
                ComponentType.EMOJIS,
                ComponentType.MESSAGE_STATE
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            with(binding) {
                // The same `item.state` is passed to both the root and the state view, so both
                // follow it for this holder.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)

                // Reuses the size rule on every bind, because a recycled holder may still carry
                // the size set for another item.
                vEmojis.setEmojis(item.emojis)

                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)

                // The sender id is passed along with the avatar, so the avatar is tied to this
                // sender.
                ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
            }
        }

        onViewRecycled {
            // Runs when the holder is recycled, so the next item bound to it starts from the
            // binding's own reset.
            binding.onViewRecycled()
        }

        decorate { item ->
            decorateEmojisMessage(getStackRules(), binding.ivAvatar, item, bindingAdapterPosition, getItemByPosition)
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Outgoing emoji message: laid out on the right with no avatar, and the read status stays visible.
 * Unlike the other three delegates, it sets no `decorate` block. Its offsets compare the item with
 * the one just above it, for example position 5 with position 4.
 */
fun myEmojisMessageDelegate() = AdapterDelegate<MyEmojisMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyEmojisMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.EMOJIS,
                ComponentType.MESSAGE_STATE
            )
            .create()
    },
    init = {
        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)

                vEmojis.setEmojis(item.emojis)

                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Incoming emoji message with comments: title, alias, avatar, text, state and comments, all on the
 * left.
 */
fun emojisMessageCommentsDelegate() = AdapterDelegate<NotMyEmojisCommentsMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is NotMyEmojisCommentsMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE,
                ComponentType.USER_ALIAS,
                ComponentType.AVATAR,
                ComponentType.TEXT,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)

                // This layout adds TEXT instead of EMOJIS, so the emojis and their size rule go to
                // `vText`.
                vText.setEmojis(item.emojis)

                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)

                ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)

                // The title gets the sender's name, and the P2P flag is passed to it as well.
                tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)

                // The alias view is given the title view too, so its state is handled together
                // with the title.
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, item.senderUserAlias)

                // `item.isMy` is passed as it stands, not hard-coded, even though this delegate
                // only takes items that are not the user's own.
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled {
            // Same release step as in the delegates without comments.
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
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Outgoing emoji message with comments: right side, text, state and comments, with no title or
 * avatar.
 */
fun myEmojisCommentsMessageDelegate() = AdapterDelegate<MyEmojisCommentsMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyEmojisCommentsMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.TEXT,
                ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)

                // As in the incoming comments variant, the emojis go into the TEXT component.
                vText.setEmojis(item.emojis)

                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)

                // The comment list is redrawn on each bind, so a reused holder shows this item's
                // comments.
                vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        decorate { item ->
            decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)
