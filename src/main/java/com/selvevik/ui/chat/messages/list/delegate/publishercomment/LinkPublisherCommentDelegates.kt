/*
 * Builds six adapter delegates for publisher comments that carry a link: single, forwarded and
 * reply, each in a left-aligned variant and a right-aligned "my" variant. Each delegate inflates a
 * MessageViewBinding from the adapter's binding factory with a fixed list of component types. In
 * bind, it feeds each of those components from the item through track helpers that also receive
 * the view holder, and some also receive the coroutine scope. Left variants add title and avatar
 * components fed from the channel name and avatar, and hide the read status; right variants do
 * neither. Every delegate hands recycling to the binding and computes offsets against the
 * preceding item through setupOffsets and the adapter's stack rules.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.LinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.LinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleLinkPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Left-aligned delegate for SingleLinkPublisherCommentUIModel. Each view bound below corresponds
 * to one of the component types added here, so adding a view to bind means adding its type to this
 * list, and the reverse.
 */
fun singleLinkPublisherCommentDelegate() =
    adapterDelegate<SingleLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left().add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.MESSAGE_STATE,
                ComponentType.TITLE,
                ComponentType.AVATAR,
            ).create()
        }
    ) {
        // Read status is only shown for own messages
        binding.vMessageState.hideReadStatus()
        // Text size comes from the adapter's text scale helper. It is applied here rather than
        // inside bind, so it is not part of the per-item work.
        binding.vText.applyTextSize(this@adapterDelegate.getTextScaleHelper())
        // Each bind passes the holder's viewHolder, and where needed its coroutineScope, together
        // with the item's data, so every component is bound in the context of this holder.
        bind { item ->
            with(binding) {
                // The root and vMessageState both receive item.state, but through two different
                // helpers of the same name. The root uses the delegate-level trackMessageState,
                // and the state view uses the one from componentktx.
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item,  item.state)
                vLink.trackLink(viewHolder, item.link)
                ivAvatar.trackAvatar(viewHolder, item.avatar)
                // The title shows item.channelName, although it is set through trackUserName.
                tvTitle.trackUserName(viewHolder, item.channelName)
            }
        }
        // Recycling is handed to the binding itself, so cleanup for every component added in
        // inflate goes through one call.
        onViewRecycled { binding.onViewRecycled() }
        // Offsets depend on the previous item in the list
        offsets { item, offset ->
            setupOffsets(
                getStackRules(),
                offset,
                item,
                this.getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }

/**
 * Right-aligned delegate for the user's own single-link comments. It has no TITLE or AVATAR
 * components, and it never calls hideReadStatus, so read status stays as the state view sets it.
 */
fun mySingleLinkPublisherCommentDelegate() =
    adapterDelegate<MySingleLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right().add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.MESSAGE_STATE,
            ).create()
        }
    ) {
        binding.vText.applyTextSize(this@adapterDelegate.getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // Here the item is cast to TextMessageUIModel for the text helper and to
            // MessageUIModel for the state helper, while the left delegates pass item without
            // casts.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
            binding.vLink.trackLink(viewHolder, item.link)
        }
        onViewRecycled { binding.onViewRecycled() }
        // This follows the same previous-item rule as the left delegate. For an item at
        // bindingAdapterPosition 5, the item at 4 is passed as its neighbour. For the first item,
        // the requested position is -1, so the result depends on how getItemByPosition handles
        // that index.
        offsets { item, offset ->
            setupOffsets(
                getStackRules(),
                offset,
                item,
                this.getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }

/**
 * Left-aligned forwarded variant. It matches the single-link delegate and adds a FORWARD
 * component, which is bound from item.forward.
 */
fun linkForwardPublisherCommentDelegate() =
    adapterDelegate<LinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left().add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE,
                ComponentType.TITLE,
                ComponentType.AVATAR,
            ).create()
        }
    ) {
        // Read status is hidden before any bind, as in the other left-aligned delegates.
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(this@adapterDelegate.getTextScaleHelper())
        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item,  item.state)
                // The forward header takes only viewHolder and item.forward, with no coroutine
                // scope, unlike the text and state helpers.
                vForward.trackForward(viewHolder, item.forward)
                vLink.trackLink(viewHolder, item.link)
                ivAvatar.trackAvatar(viewHolder, item.avatar)
                tvTitle.trackUserName(viewHolder, item.channelName)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, offset ->
            setupOffsets(
                getStackRules(),
                offset,
                item,
                this.getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }

/**
 * Right-aligned forwarded variant for own comments. It uses only TEXT, LINK, FORWARD and
 * MESSAGE_STATE, so bind touches no title or avatar views.
 */
fun myLinkForwardPublisherCommentDelegate() =
    adapterDelegate<MyLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right().add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE,
            ).create()
        }
    ) {
        binding.vText.applyTextSize(this@adapterDelegate.getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
            // The forward and link components here are bound exactly as in the left forwarded
            // delegate; only the side and the missing title and avatar differ.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vLink.trackLink(viewHolder, item.link)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, offset ->
            setupOffsets(
                getStackRules(),
                offset,
                item,
                this.getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }

/**
 * Left-aligned reply variant. It adds a REPLY component, whose view vRepliedMessage shows
 * item.repliedMessage.
 */
fun linkReplyPublisherCommentDelegate() =
    adapterDelegate<LinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left().add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.REPLY,
                ComponentType.MESSAGE_STATE,
                ComponentType.TITLE,
                ComponentType.AVATAR,
            ).create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(this@adapterDelegate.getTextScaleHelper())
        bind { item ->
            with(binding) {
                root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                vText.trackMessageText(coroutineScope, viewHolder, item)
                vMessageState.trackMessageState(coroutineScope, viewHolder, item,  item.state)
                // Unlike the forward helper, the replied-message helper takes the coroutine scope.
                // The trailing true is passed identically by both reply delegates, so changing it
                // in one should be mirrored in the other.
                vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                vLink.trackLink(viewHolder, item.link)
                ivAvatar.trackAvatar(viewHolder, item.avatar)
                tvTitle.trackUserName(viewHolder, item.channelName)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, offset ->
            setupOffsets(
                getStackRules(),
                offset,
                item,
                this.getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }

/**
 * Right-aligned reply variant for own comments. It uses TEXT, LINK, REPLY and MESSAGE_STATE, with
 * no title or avatar and no hidden read status.
 */
fun myLinkReplyPublisherCommentDelegate() =
    adapterDelegate<MyLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right().add(
                ComponentType.TEXT,
                ComponentType.LINK,
                ComponentType.REPLY,
                ComponentType.MESSAGE_STATE,
            ).create()
        }
    ) {
        binding.vText.applyTextSize(this@adapterDelegate.getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // The same explicit casts as in the other "my" delegates select the types the text and
            // state helpers are called with.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
            binding.vRepliedMessage.trackRepliedMessage(
                coroutineScope,
                viewHolder,
                item.repliedMessage,
                true
            )
            binding.vLink.trackLink(viewHolder, item.link)
        }
        onViewRecycled { binding.onViewRecycled() }
        // The last delegate uses the same previous-item offset rule. Any change to setupOffsets or
        // getStackRules therefore affects all six delegates alike.
        offsets { item, offset ->
            setupOffsets(
                getStackRules(),
                offset,
                item,
                this.getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
