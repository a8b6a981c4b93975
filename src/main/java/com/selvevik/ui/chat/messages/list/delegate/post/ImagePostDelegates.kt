/*
 * Builds one RecyclerView adapter delegate per image post model type: nine kinds of post, each in
 * a left() form and a right() form whose model names start with My, eighteen delegates in all.
 * Each delegate has the same three stages. inflate asks the adapter's binding factory for a side
 * and a component list and creates a MessageViewBinding. The setup block and bind push the item's
 * state, image, text, link, forward, reply and comments into binding views through track*
 * extensions, most of which get the holder's coroutineScope. offsets spaces each post against the
 * item above it. vForward is touched exactly where FORWARD is added, vRepliedMessage where REPLY
 * is, vText where TEXT is and vLink where LINK is, so keep add(...) and bind in step when editing
 * either.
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
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.model.post.ImageForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.ImageTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyImageTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleImagePostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleImagePostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

// region Single Image

fun singleImagePostDelegate() = adapterDelegate<SingleImagePostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left().add(IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS).create() }
) {
    // hideReadStatus runs in the setup block, outside bind, and does not read the item. It appears
    // in all nine left() delegates and in none of the right() ones.
    binding.vMessageState.hideReadStatus()
    // The bind lambda receives the item typed as the delegate's first generic argument, here
    // SingleImagePostUIModel, so fields such as image, state and comments are read without casts.
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // Two functions named trackMessageState are imported, one from the delegate package and
        // one from componentktx. Kotlin picks between them by receiver type, so the call on root
        // and this call on vMessageState need not run the same code, even though both get item and
        // item.state.
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // Only image.preview goes to the preview view, while the next call hands the whole image
        // to the media status view; both also get the scope and holder.
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // trackComments takes no coroutineScope, unlike the trackers above. It reads isMy from the
        // item rather than from which side the delegate was built for. This call ends every bind
        // block in the file.
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    // Recycling is handed to the binding's own onViewRecycled. The delegate keeps no fields of its
    // own, so there is nothing else here to reset.
    onViewRecycled { binding.onViewRecycled() }
    // Spacing is computed against the item one position above: an item at adapter position 5 is
    // measured against position 4. At position 0 the index is -1, and RecyclerView reports
    // NO_POSITION (-1) for a holder not bound to this adapter, which gives -2. getItemByPosition
    // therefore has to cope with indexes before the list start.
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * Right-side counterpart of singleImagePostDelegate: the same four components in the same order,
 * built with right(), typed to MySingleImagePostUIModel and with no hideReadStatus step.
 */
fun mySingleImagePostDelegate() = adapterDelegate<MySingleImagePostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right().add(IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS).create() }
) {
    // This bind block matches the left-side single image one call for call, so a change to how
    // single image posts are tracked has to be made in both.
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Forward Image

fun forwardImagePostDelegate() = adapterDelegate<ImageForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left().add(FORWARD, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS).create() }
) {
    // The left() list opens with FORWARD and puts it before IMAGE. The right() version below adds
    // it after MEDIA_STATUS instead.
    binding.vMessageState.hideReadStatus()
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // trackForward, like trackComments, gets no coroutineScope and receives only the item's
        // forward field.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * Adds the same five components as forwardImagePostDelegate, but in the order IMAGE, MEDIA_STATUS,
 * FORWARD, so the factory gets the image ahead of the forward component on this side.
 */
fun myForwardImagePostDelegate() = adapterDelegate<MyImageForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, FORWARD, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Only the inflate order and the missing hideReadStatus differ from the left-side forward
    // delegate; the six bind calls are identical.
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // vForward is bound only in the six delegates that add FORWARD: the Forward, Link Forward
        // and Text Forward pairs.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Link Image

fun linkImagePostDelegate() = adapterDelegate<ImageLinkPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Link posts add MESSAGE_STATE rather than MEDIA_MESSAGE_STATE, as every delegate that adds
    // TEXT does, while the six without TEXT use MEDIA_MESSAGE_STATE. Both kinds are still bound
    // through the same vMessageState view.
    binding.vMessageState.hideReadStatus()
    // The text size comes from the adapter's text scale helper and is applied in setup, before any
    // bind. It appears in each of the twelve delegates that add TEXT and in no other.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // trackMessageText is given the whole item rather than one field, plus the scope, so the
        // item type must be one that this extension accepts.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // trackLink gets only item.link and no scope. vLink appears only in the six delegates that
        // add LINK.
        binding.vLink.trackLink(viewHolder, item.link)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * On the right() side IMAGE and MEDIA_STATUS come first, then TEXT and LINK, which reverses the
 * left() list's placement of the image.
 */
fun myLinkImagePostDelegate() = adapterDelegate<MyImageLinkPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, TEXT, LINK, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // The text size is set here too, with no hideReadStatus before it, as in every right()
    // delegate.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Link Forward Image

fun linkForwardImagePostDelegate() = adapterDelegate<ImageLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(FORWARD, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Seven components, the largest set in this file, which only the Link Reply pair shares. The
    // left() list opens with FORWARD, then TEXT, LINK and IMAGE.
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // bind tracks text, link and then forward, while inflate added FORWARD before TEXT and
        // LINK. Nothing in these calls ties the bind order to the component order.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * The right() list places FORWARD after LINK, just before MESSAGE_STATE, whereas the left() list
 * opens with it.
 */
fun myLinkForwardImagePostDelegate() = adapterDelegate<MyImageLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, TEXT, LINK, FORWARD, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    // Same eight tracking calls as the left link forward delegate; only the setup step before bind
    // differs.
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Link Reply Image

fun linkReplyImagePostDelegate() = adapterDelegate<ImageLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(REPLY, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Same shape as the link forward pair with REPLY in FORWARD's place. REPLY leads the left()
    // list, ahead of TEXT, LINK and IMAGE.
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        // trackRepliedMessage is the only tracker that takes an extra flag. Every call to it in
        // this file passes true, along with the scope and item.repliedMessage.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * On the right() side REPLY follows LINK, after the image and text components and before
 * MESSAGE_STATE.
 */
fun myLinkReplyImagePostDelegate() = adapterDelegate<MyImageLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, TEXT, LINK, REPLY, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        // vRepliedMessage is bound only in the six delegates that add REPLY: the Reply, Link Reply
        // and Text Reply pairs.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Reply Image

fun replyImagePostDelegate() = adapterDelegate<ImageReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(REPLY, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Image-only reply with no TEXT, so there is no applyTextSize and MEDIA_MESSAGE_STATE is used,
    // as in the single and forward image delegates.
    binding.vMessageState.hideReadStatus()
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * Right-side reply adds IMAGE, MEDIA_STATUS and then REPLY. Like the other right() delegates
 * without TEXT, it runs no setup call before bind.
 */
fun myReplyImagePostDelegate() = adapterDelegate<MyImageReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, REPLY, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // The repliedMessage tracker runs after the image calls and before comments, the same
        // position it has in the left-side reply delegate.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Text Image

fun textImagePostDelegate() = adapterDelegate<ImageTextPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Text plus image with no link, forward or reply. TEXT precedes IMAGE in the left() list and
    // MESSAGE_STATE follows MEDIA_STATUS.
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // This is the plain text tracker with no link, forward or reply tracker after it, so six
        // bind calls in total.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * The right() order puts TEXT after MEDIA_STATUS; the rest of the list matches the left-side text
 * delegate.
 */
fun myTextImagePostDelegate() = adapterDelegate<MyImageTextPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, TEXT, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Text Forward Image

fun textForwardImagePostDelegate() = adapterDelegate<ImageTextForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(FORWARD, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Like the link forward delegate without LINK: six components, with FORWARD opening the left()
    // list.
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // The forward tracker sits between the text and comments trackers, as in the link forward
        // pair.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * On the right() side FORWARD comes after TEXT and before MESSAGE_STATE.
 */
fun myTextForwardImagePostDelegate() = adapterDelegate<MyImageTextForwardPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, TEXT, FORWARD, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion

// region Text Reply Image

fun textReplyImagePostDelegate() = adapterDelegate<ImageTextReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(REPLY, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Same as the text forward delegate with REPLY in place of FORWARD, leading the left() list.
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // Reply tracking passes true here as well, alongside the scope and item.repliedMessage.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

/**
 * Right-side text reply order: IMAGE, MEDIA_STATUS, TEXT, then REPLY, MESSAGE_STATE and COMMENTS.
 */
fun myTextReplyImagePostDelegate() = adapterDelegate<MyImageTextReplyPostUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(IMAGE, MEDIA_STATUS, TEXT, REPLY, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    // Apart from the missing hideReadStatus, the seven bind calls match the left-side text reply
    // delegate.
    bind { item ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // This offsets call is identical in all eighteen delegates. Spacing between posts depends only
    // on the stack rules, the item and its predecessor, never on which delegate renders it.
    offsets { item, outRect -> setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1)) }
}

// endregion
