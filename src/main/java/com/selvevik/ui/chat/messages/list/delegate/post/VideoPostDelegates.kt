/*
 * Builds one list adapter delegate for each kind of video post in the chat, in pairs: a variant
 * for posts from others on the left-side binding and a variant for the user's own posts on the
 * right-side binding. Each inflate lambda takes a side from the adapter's binding factory, adds
 * the component types that post kind needs and creates a MessageViewBinding. The setup block then
 * runs its one-off steps on that binding. The bind lambda hands parts of the item, with the
 * coroutine scope and view holder, to per-view track functions; recycling goes to the binding, and
 * offsets are worked out from the item and the one above it. When a variant gains text, link,
 * forward or reply handling, its component list and its bind lambda change together.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType.COMMENTS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.FORWARD
import com.selvevik.ui.chat.messages.list.binding.ComponentType.IMAGE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.LINK
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MEDIA_MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MEDIA_STATUS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.REPLY
import com.selvevik.ui.chat.messages.list.binding.ComponentType.TEXT
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState as trackMessageLayout
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackMessageStateComponent
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.model.post.MySingleVideoPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyVideoTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleVideoPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.VideoTextReplyPostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Incoming video post with no text, link, forward or reply. The left binding gets IMAGE,
 * MEDIA_STATUS, MEDIA_MESSAGE_STATE and COMMENTS, and bind drives the views for those four
 * components plus the root.
 */
fun singleVideoPostDelegate(): AdapterDelegate<SingleVideoPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<SingleVideoPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        // Runs in the setup block, not inside bind, so it is not repeated each time an item is
        // bound. Every left-side delegate in this file makes this call and no right-side one does,
        // so the read status stays hidden only on posts from others.
        binding.vMessageState.hideReadStatus()
        // Runs for each item bound to this holder. The root layout is tracked first with the item
        // and its state, and then each component view is given its own slice of the item.
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            // Two functions named trackMessageState are imported under aliases. This one, from
            // componentktx, drives the state view, while trackMessageLayout on the line above
            // works on the root; both get the same item and item.state.
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            // The preview view receives only item.video.preview, while the status view on the next
            // line receives the whole item.video.
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            // Media status takes the scope and the holder like the preview, so both media views
            // are tied to the same holder.
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // Unlike the calls above, trackComments takes no coroutine scope. It gets item.isMy
            // together with the comments, so the same call serves both the left-side and the
            // right-side delegates.
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        // Recycling is handed to the binding as a whole rather than to single views. Every
        // delegate in this file uses this same line.
        onViewRecycled { binding.onViewRecycled() }
        // Offsets depend on the item above. For a post at adapter position 5, the item at position
        // 4 is passed to setupOffsets with the stack rules and the current item. At position 0 the
        // lookup asks for position -1, and how that is answered rests with getItemByPosition.
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own-post counterpart of singleVideoPostDelegate, with the same four components on the right-side
 * binding. There is no hideReadStatus call, so the state view's read status is left as the binding
 * sets it.
 */
fun mySingleVideoPostDelegate(): AdapterDelegate<MySingleVideoPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MySingleVideoPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        // The bind steps match the incoming single-video delegate call for call; only the model
        // type and the binding side differ.
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming forwarded video. FORWARD is added first, ahead of IMAGE, and bind also feeds
 * item.forward to the forward view.
 */
fun forwardVideoPostDelegate(): AdapterDelegate<VideoForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(FORWARD, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        // Same one-off step as the other left-side delegates; it must stay outside bind to keep it
        // from running on every rebind.
        binding.vMessageState.hideReadStatus()
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The forward view, like the comments view, is tracked without the coroutine scope,
            // only with the holder and item.forward.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own forwarded video. The component list puts FORWARD after IMAGE and MEDIA_STATUS instead of
 * first; the bind lambda is otherwise the same as in forwardVideoPostDelegate.
 */
fun myForwardVideoPostDelegate(): AdapterDelegate<MyVideoForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, FORWARD, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming video with text and a link. Because it has a TEXT component it uses MESSAGE_STATE
 * instead of MEDIA_MESSAGE_STATE, and every delegate in this file that adds TEXT makes the same
 * switch.
 */
fun linkVideoPostDelegate(): AdapterDelegate<VideoLinkPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoLinkPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        // Left-side delegates with text have two one-off steps: hiding the read status and sizing
        // the text view.
        binding.vMessageState.hideReadStatus()
        // The text size comes from the adapter's text-scale helper and is applied outside bind.
        // Every delegate that adds TEXT does this, and none of the others do.
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The text view gets the whole item rather than one of its fields, along with the
            // scope and the holder.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // item.link goes to the link view without a coroutine scope, as with forward and
            // comments.
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own text-and-link video. The right side lists IMAGE and MEDIA_STATUS before TEXT and LINK, and
 * text sizing is the only step before bind.
 */
fun myLinkVideoPostDelegate(): AdapterDelegate<MyVideoLinkPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoLinkPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, TEXT, LINK, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        // As in every right-side delegate with text, this is the only setup step because read
        // status is never hidden on own posts.
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming video with text, link and forward, which makes seven components with FORWARD first.
 * Bind runs the text and link steps and then the forward step, ending with comments.
 */
fun linkForwardVideoPostDelegate(): AdapterDelegate<VideoLinkForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(FORWARD, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }


/**
 * Own link-forward video. FORWARD moves to after LINK and just before MESSAGE_STATE, following the
 * right-side pattern where IMAGE and MEDIA_STATUS lead the list.
 */
fun myLinkForwardVideoPostDelegate(): AdapterDelegate<MyVideoLinkForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, TEXT, LINK, FORWARD, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming reply with text and a link. REPLY leads the component list, and bind adds the
 * replied-message step to the text and link steps.
 */
fun linkReplyVideoPostDelegate(): AdapterDelegate<VideoLinkReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(REPLY, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            // The replied message is tracked with the scope and the holder. The last argument is
            // true in every reply delegate in this file, whichever side it is on.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own link reply. REPLY comes after LINK, the same right-side position that FORWARD takes in
 * myLinkForwardVideoPostDelegate.
 */
fun myLinkReplyVideoPostDelegate(): AdapterDelegate<MyVideoLinkReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, TEXT, LINK, REPLY, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming reply with a video only. With no TEXT, it uses MEDIA_MESSAGE_STATE and applies no text
 * size; the setup block only hides the read status.
 */
fun replyVideoPostDelegate(): AdapterDelegate<VideoReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(REPLY, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own video-only reply. REPLY follows IMAGE and MEDIA_STATUS; apart from that order, the right
 * side and the missing hideReadStatus, it matches replyVideoPostDelegate.
 */
fun myReplyVideoPostDelegate(): AdapterDelegate<MyVideoReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, REPLY, MEDIA_MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming video with text only. TEXT comes before IMAGE in the left-side list, and bind pairs the
 * text step with the media steps but has no link, forward or reply step.
 */
fun textVideoPostDelegate(): AdapterDelegate<VideoTextPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoTextPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own text video. The right-side list is IMAGE, MEDIA_STATUS, TEXT, MESSAGE_STATE, COMMENTS,
 * mirroring textVideoPostDelegate with the media parts first.
 */
fun myTextVideoPostDelegate(): AdapterDelegate<MyVideoTextPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoTextPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, TEXT, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming video with text and a forward. The list is FORWARD, TEXT and then the media components;
 * bind is the text delegate's sequence with the forward step added before comments.
 */
fun textForwardVideoPostDelegate(): AdapterDelegate<VideoTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoTextForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(FORWARD, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own text-forward video. FORWARD sits between TEXT and MESSAGE_STATE, so on the right side the
 * media parts, the text and then the forward are added in that order.
 */
fun myTextForwardVideoPostDelegate(): AdapterDelegate<MyVideoTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoTextForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, TEXT, FORWARD, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Incoming reply with text. The list is REPLY, TEXT and then the media components; bind is the
 * text delegate's sequence with the replied-message step added before comments.
 */
fun textReplyVideoPostDelegate(): AdapterDelegate<VideoTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<VideoTextReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(REPLY, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }

/**
 * Own text reply. REPLY comes after TEXT and before MESSAGE_STATE, matching where the other
 * right-side delegates place the forward or reply component.
 */
fun myTextReplyVideoPostDelegate(): AdapterDelegate<MyVideoTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyVideoTextReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(IMAGE, MEDIA_STATUS, TEXT, REPLY, MESSAGE_STATE, COMMENTS)
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { item ->
            binding.root.trackMessageLayout(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackMessageStateComponent(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            // Comments are tracked last in every bind lambda in this file, after any text, link,
            // forward or reply step.
            binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
        }
        onViewRecycled { binding.onViewRecycled() }
        // Each delegate repeats this offsets lambda. Changing how the item above is found, or what
        // setupOffsets receives, means changing it in every delegate here.
        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    }
