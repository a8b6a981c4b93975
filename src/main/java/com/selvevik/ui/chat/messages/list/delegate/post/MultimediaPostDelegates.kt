/*
 * Builds the list adapter delegates for chat posts that carry multimedia, with one factory per UI
 * model type, in an incoming form built with left() and an own ("My") form built with right().
 * Each delegate asks the adapter's binding factory for a MessageViewBinding assembled from a fixed
 * set of component types. Its init block does setup that is not repeated per item, then registers
 * a bind block that starts tracking the item's state, media, text, link, forward, reply and
 * comments on the matching child views. On recycling it hands cleanup to binding.onViewRecycled,
 * and it computes item offsets from the stack rules and the item one position earlier. Variants
 * with TEXT use MESSAGE_STATE and apply the text scale helper, while media-only variants use
 * MEDIA_MESSAGE_STATE.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType.COMMENTS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.FORWARD
import com.selvevik.ui.chat.messages.list.binding.ComponentType.LINK
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MEDIA_MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MULTIMEDIA
import com.selvevik.ui.chat.messages.list.binding.ComponentType.REPLY
import com.selvevik.ui.chat.messages.list.binding.ComponentType.TEXT
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMultimedia
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.model.post.MultimediaForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MultimediaTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyMultimediaTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleMultimediaPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleMultimediaPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Incoming post holding only media. The binding gets MULTIMEDIA, MEDIA_MESSAGE_STATE and COMMENTS,
 * and hideReadStatus is called in init, outside bind, so it is not repeated for every bound item.
 * Like every delegate in this file, it passes 1_000 as maxRecycledViews. Offsets use the item at
 * bindingAdapterPosition - 1: for the item at position 5 that is position 4, and for position 0
 * the index passed is -1.
 */
internal fun singleMultimediaPostDelegate(): AdapterDelegate<SingleMultimediaPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(MULTIMEDIA, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                val binding = binding
                // The root view and the state view both get the same item and item.state, along
                // with this holder's coroutineScope and viewHolder. Two trackMessageState
                // functions are imported, one from the delegate package and one from componentktx,
                // and both calls pass the same arguments. Kotlin therefore chooses between them by
                // receiver type.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The multimedia view gets only item.media, not the whole item, together with the
                // coroutine scope.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // Comment tracking gets no coroutine scope. It receives the holder, the item's
                // isMy flag and its comments.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // All recycle-time cleanup is handed to the binding. No tracker started in bind is
                // stopped here directly.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own-message counterpart of singleMultimediaPostDelegate. It has the same components and bind
 * steps, but the binding is built with right() and hideReadStatus is never called, so the state
 * view keeps whatever the binding created.
 */
internal fun mySingleMultimediaPostDelegate(): AdapterDelegate<MySingleMultimediaPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                val binding = binding
                // Same pair of state trackers as the incoming variant: the root first, then
                // vMessageState, both fed item.state.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media tracking is identical on both sides; only the side and the init setup
                // differ between the two single-media delegates.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // isMy is passed straight from the item, so the comments view gets the flag and
                // does not infer it from the delegate's side.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // As in every delegate here, the binding releases its own trackers when the holder
                // is recycled.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming forwarded media post. FORWARD is added before MULTIMEDIA, and, like the other delegates
 * without TEXT, it uses MEDIA_MESSAGE_STATE rather than MESSAGE_STATE. The read status is hidden
 * once in init.
 */
internal fun forwardMultimediaPostDelegate(): AdapterDelegate<MultimediaForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(FORWARD, MULTIMEDIA, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            bind { item ->
                val binding = binding
                // State tracking runs first in bind, in the same order as every other delegate in
                // this file.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media is bound before the forward header, though the binding was built with
                // FORWARD added first.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // trackForward receives only the holder and item.forward; forward tracking never
                // gets the coroutine scope in this file.
                binding.vForward.trackForward(viewHolder, item.forward)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Recycling leaves cleanup to the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own forwarded media post. Unlike forwardMultimediaPostDelegate, MULTIMEDIA is passed to add
 * before FORWARD, the binding is built with right(), and init has no setup step, so bind is
 * registered directly.
 */
internal fun myForwardMultimediaPostDelegate(): AdapterDelegate<MyMultimediaForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, FORWARD, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                val binding = binding
                // Root and state view track the same item.state, as in the incoming forward
                // delegate.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The media view gets item.media and the coroutine scope.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The forward view is bound with the same arguments as on the incoming side; only
                // the add order of the binding differs.
                binding.vForward.trackForward(viewHolder, item.forward)
                // Comments are tracked last, as in every bind block here.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding itself owns the cleanup on recycle.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming post with text, a link and media, built from TEXT, LINK, MULTIMEDIA, MESSAGE_STATE and
 * COMMENTS. Because TEXT is present, it uses MESSAGE_STATE. In init, after hiding the read status,
 * it applies the text scale from getTextScaleHelper to vText, outside bind, so the size is not
 * reapplied for each item.
 */
internal fun linkMultimediaPostDelegate(): AdapterDelegate<MultimediaLinkPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(TEXT, LINK, MULTIMEDIA, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // State tracking for root and state view, identical across all eighteen delegates.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media is still tracked for link posts, through the same trackMultimedia call as
                // the media-only delegates.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // trackMessageText takes the whole item rather than a single field, unlike the
                // media, link, forward and comments trackers, which get one field each.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Link tracking takes only the holder and item.link, with no coroutine scope.
                binding.vLink.trackLink(viewHolder, item.link)
                // Comments close the bind block, with the item's own isMy flag.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Cleanup on recycle goes through the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own link post with media. MULTIMEDIA is added first, then TEXT and LINK, then MESSAGE_STATE and
 * COMMENTS. The text size helper is still applied in init, but there is no hideReadStatus call, as
 * on every right-side delegate.
 */
internal fun myLinkMultimediaPostDelegate(): AdapterDelegate<MyMultimediaLinkPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, TEXT, LINK, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // Same two state trackers, fed the item and item.state.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The text view gets the full item, as in linkMultimediaPostDelegate.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The link is bound from item.link without a coroutine scope.
                binding.vLink.trackLink(viewHolder, item.link)
                // Comments follow the link, matching the incoming variant.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Recycling hands cleanup to the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )


/**
 * Incoming post combining a forward header, text, a link and media. With six component types, it
 * ties with the link-reply delegates for the largest binding in this file. Both the read-status
 * hiding and the text scaling run in init.
 */
internal fun linkForwardMultimediaPostDelegate(): AdapterDelegate<MultimediaLinkForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(FORWARD, TEXT, LINK, MULTIMEDIA, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // Root and state view track item.state first.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media is tracked with the coroutine scope, as everywhere else.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The whole item goes to the text tracker.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The link tracker gets item.link only.
                binding.vLink.trackLink(viewHolder, item.link)
                // The forward header is bound after text and link, even though FORWARD is the
                // first component added to this binding.
                binding.vForward.trackForward(viewHolder, item.forward)
                // Comments are tracked last, with item.isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding performs its own cleanup on recycle.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own counterpart of linkForwardMultimediaPostDelegate, built with right(). Its add order is
 * MULTIMEDIA, TEXT, LINK, FORWARD, MESSAGE_STATE, COMMENTS, so the forward component moves from
 * first to fourth. Init only applies the text size.
 */
internal fun myLinkForwardMultimediaPostDelegate(): AdapterDelegate<MyMultimediaLinkForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, TEXT, LINK, FORWARD, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // State tracking matches every other delegate.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The text tracker takes the whole item, with the coroutine scope.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                binding.vLink.trackLink(viewHolder, item.link)
                // Forward tracking has no coroutine scope and gets item.forward only.
                binding.vForward.trackForward(viewHolder, item.forward)
                // Comments come last.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Cleanup on recycle is delegated to the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming reply that has text, a link and media: REPLY is added first, then TEXT, LINK,
 * MULTIMEDIA, MESSAGE_STATE and COMMENTS. The read status is hidden and the text scale is applied
 * in init.
 */
internal fun linkReplyMultimediaPostDelegate(): AdapterDelegate<MultimediaLinkReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(REPLY, TEXT, LINK, MULTIMEDIA, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // Root and state view share the same item and state.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The text tracker takes the full item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Link tracking takes item.link without a scope.
                binding.vLink.trackLink(viewHolder, item.link)
                // Unlike forward tracking, the replied message is tracked with the coroutine
                // scope. Every trackRepliedMessage call in this file passes true as its last
                // argument.
                binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                // Comments finish the bind block.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Recycling is handled by the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )


/**
 * Own reply with text, a link and media, built with right(). REPLY is added after MULTIMEDIA, TEXT
 * and LINK, rather than first as on the incoming side. Init only applies the text size;
 * hideReadStatus is not called.
 */
internal fun myLinkReplyMultimediaPostDelegate(): AdapterDelegate<MyMultimediaLinkReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, TEXT, LINK, REPLY, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // The usual pair of state trackers.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The whole item goes to trackMessageText.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                binding.vLink.trackLink(viewHolder, item.link)
                // The replied message is tracked with the scope and the same true flag as in the
                // incoming reply delegates.
                binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                // Comments are tracked with the item's isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding cleans up on recycle.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming reply whose own content is only media: REPLY, MULTIMEDIA, MEDIA_MESSAGE_STATE and
 * COMMENTS. Without TEXT, it uses MEDIA_MESSAGE_STATE and skips the text size setup, hiding only
 * the read status in init.
 */
internal fun replyMultimediaPostDelegate(): AdapterDelegate<MultimediaReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(REPLY, MULTIMEDIA, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            bind { item ->
                val binding = binding
                // State tracking as in all delegates.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media is bound before the reply, though REPLY is added to the binding first.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The reply is tracked with the coroutine scope and true.
                binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                // Comments come last.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Recycling cleanup goes to the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own media reply, built with right(): MULTIMEDIA is added before REPLY. There is no init setup,
 * since there is neither text to scale nor a read status to hide.
 */
internal fun myReplyMultimediaPostDelegate(): AdapterDelegate<MyMultimediaReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, REPLY, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                val binding = binding
                // Root and state view receive the same state.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media tracking is unchanged from the incoming reply.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The replied message is tracked with the scope and the true flag.
                binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding handles cleanup on recycle.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming post with text and media: TEXT, MULTIMEDIA, MESSAGE_STATE and COMMENTS. It has no link,
 * forward or reply component, so bind tracks only state, media, text and comments. The read status
 * is hidden and the text scale is applied in init.
 */
internal fun textMultimediaPostDelegate(): AdapterDelegate<MultimediaTextPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(TEXT, MULTIMEDIA, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // The shared state-tracking pair.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Media is tracked before the text, the reverse of the add order.
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The full item goes to the text tracker.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Comments are bound last.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding releases its own trackers on recycle.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own text post with media, built with right(): MULTIMEDIA is added ahead of TEXT. Init only
 * applies the text size.
 */
internal fun myTextMultimediaPostDelegate(): AdapterDelegate<MyMultimediaTextPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, TEXT, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // Root and state view track item.state.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The text tracker gets the whole item and the scope.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Comments are bound with item.isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Recycling is delegated to the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming forwarded post with text and media: FORWARD, TEXT, MULTIMEDIA, MESSAGE_STATE and
 * COMMENTS. It differs from linkForwardMultimediaPostDelegate only by having no LINK component and
 * no trackLink call.
 */
internal fun textForwardMultimediaPostDelegate(): AdapterDelegate<MultimediaTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(FORWARD, TEXT, MULTIMEDIA, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // The usual state trackers.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // Text tracking takes the whole item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Forward tracking takes item.forward and no scope.
                binding.vForward.trackForward(viewHolder, item.forward)
                // Comments close the bind block.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding performs cleanup on recycle.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own forwarded text-and-media post, built with right(): MULTIMEDIA, TEXT, FORWARD, MESSAGE_STATE,
 * COMMENTS. Init applies only the text size.
 */
internal fun myTextForwardMultimediaPostDelegate(): AdapterDelegate<MyMultimediaTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, TEXT, FORWARD, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // State tracking for root and state view.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The text view gets the full item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The forward header is bound with item.forward only.
                binding.vForward.trackForward(viewHolder, item.forward)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding handles recycling cleanup.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Incoming reply with text and media: REPLY, TEXT, MULTIMEDIA, MESSAGE_STATE and COMMENTS. It
 * matches linkReplyMultimediaPostDelegate minus the link, and hides the read status and applies
 * the text scale in init.
 */
internal fun textReplyMultimediaPostDelegate(): AdapterDelegate<MultimediaTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(REPLY, TEXT, MULTIMEDIA, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // The shared pair of state trackers.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // The whole item goes to the text tracker.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The replied message is tracked with the coroutine scope and true, as in every
                // reply delegate here.
                binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // Recycling is left to the binding.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Own reply with text and media, built with right(): MULTIMEDIA and TEXT are added before REPLY.
 * Like every right-side delegate, it never calls hideReadStatus, and init only sets the text size.
 */
internal fun myTextReplyMultimediaPostDelegate(): AdapterDelegate<MyMultimediaTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate(
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(MULTIMEDIA, TEXT, REPLY, MESSAGE_STATE, COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                val binding = binding
                // Root and state view track the same state.
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                binding.vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                // Text tracking takes the full item and the scope.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The reply is bound with the scope and the true flag.
                binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                // Comments are tracked last, with item.isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }
            onViewRecycled {
                // The binding owns the recycle-time cleanup, as in every delegate in this file.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )
