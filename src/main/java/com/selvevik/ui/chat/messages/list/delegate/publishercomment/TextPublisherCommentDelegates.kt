/*
 * Builds six list-adapter delegates that render publisher-comment messages in a chat list, one for
 * each model class. They come in pairs: the delegate for comments from others lays its view out on
 * the left and adds a title and an avatar, while the "My" delegate lays out on the right and shows
 * only text and message state. Each delegate builds its binding from a list of component types in
 * inflate, sets text size once in its setup block, and binds the item's fields to the views in
 * bind. Each delegate also hands cleanup to the binding on recycle and computes item offsets by
 * comparing each item with the one before it.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.bindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.TextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.TextReplyPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Plain-text comment from another channel: a left-aligned binding with text, state, title and
 * avatar components, matching the four views bound below. The read-status part of the state view
 * is hidden before any item is bound.
 */
internal fun singleTextPublisherCommentDelegate() =
    adapterDelegate<SingleTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        // Read status is hidden for comments from others
        binding.vMessageState.hideReadStatus()
        // Text scaling is applied to the text view here, in the setup block, and is not repeated
        // inside bind.
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // The same item.state value is passed to two different trackMessageState
                // extensions, one on the root view and one on the state view. The compiler picks
                // each extension by its receiver type.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar and the user name get no coroutine scope, unlike the text and state
                // trackers above. The title shows item.channelName rather than a per-user name.
                ivAvatar.trackAvatar(viewHolder, item.avatar)
                tvTitle.trackUserName(viewHolder, item.channelName)
            }
        }

        // Cleanup is delegated entirely to the binding, so anything the track calls attach during
        // bind must be released there.
        onViewRecycled {
            binding.onViewRecycled()
        }

        // The previous neighbour is looked up by adapter position. For an item at position 5, the
        // item at position 4 is passed as the previous item; for the first item, the lookup
        // receives -1.
        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                // Offset depends on the item at the previous adapter position
                getItemByPosition(bindingAdapterPosition - 1),
            )
        }
    }

/**
 * The "My" variant of the plain-text comment is built on the right-aligned factory with only text
 * and state components. Nothing here hides the read status, so it stays as the state view shows
 * it.
 */
internal fun mySingleTextPublisherCommentDelegate() =
    adapterDelegate<MySingleTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.TEXT,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        }
    ) {
        // Text scaling is set once here, as in every other delegate in this file.
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                // With no title or avatar component, bind tracks only the root, the text and the
                // state, mirroring the two components added in inflate.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        // The offset rule is the same as for the other delegates: the gap depends on the stack
        // rules and on the item directly above.
        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                // Offset depends on the item at the previous adapter position
                getItemByPosition(bindingAdapterPosition - 1),
            )
        }
    }

/**
 * Forwarded comment from another channel: it adds a FORWARD component to the left-aligned layout.
 * Its setup and bind otherwise match the plain-text delegate from others, including the hidden
 * read status.
 */
internal fun textForwardPublisherCommentDelegate() =
    adapterDelegate<TextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        // Read status is hidden for comments from others
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The forward view is bound from item.forward without a coroutine scope, the same
                // way the avatar and name trackers are called.
                vForward.trackForward(viewHolder, item.forward)
                ivAvatar.trackAvatar(viewHolder, item.avatar)
                tvTitle.trackUserName(viewHolder, item.channelName)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                // Offset depends on the item at the previous adapter position
                getItemByPosition(bindingAdapterPosition - 1),
            )
        }
    }

/**
 * The "My" forwarded comment is right-aligned with text, forward and state components, and has no
 * title or avatar.
 */
internal fun myTextForwardPublisherCommentDelegate() =
    adapterDelegate<MyTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.TEXT,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The forward view is the only addition over the plain "My" text delegate's bind.
                vForward.trackForward(viewHolder, item.forward)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        // The offset is computed from the previous adapter item, identically to the other
        // delegates.
        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                // Offset depends on the item at the previous adapter position
                getItemByPosition(bindingAdapterPosition - 1),
            )
        }
    }

/**
 * Reply comment from another channel: it adds a REPLY component on the left and hides the read
 * status, like the other delegates for comments from others.
 */
internal fun textReplyPublisherCommentDelegate() =
    adapterDelegate<TextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        // Read status is hidden for comments from others
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The replied-to message is tracked with the coroutine scope and the holder, and
                // the same literal true is passed here as in the "My" reply delegate.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                ivAvatar.trackAvatar(viewHolder, item.avatar)
                tvTitle.trackUserName(viewHolder, item.channelName)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                // Offset depends on the item at the previous adapter position
                getItemByPosition(bindingAdapterPosition - 1),
            )
        }
    }

/**
 * The "My" reply comment is right-aligned with text, reply and state components only.
 */
internal fun myTextReplyPublisherCommentDelegate() =
    adapterDelegate<MyTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.TEXT,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The reply preview is bound with the same arguments as in the reply delegate for
                // comments from others, so both sides render the quoted message through one path.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            }
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        // The offset uses the same previous-item comparison as every delegate here, so spacing
        // between stacked messages follows the shared stack rules.
        offsets { item, outRect ->
            setupOffsets(
                getStackRules(),
                outRect,
                item,
                // Offset depends on the item at the previous adapter position
                getItemByPosition(bindingAdapterPosition - 1),
            )
        }
    }
