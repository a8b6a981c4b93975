/*
 * Builds the RecyclerView adapter delegates that draw image messages in the chat list, with one
 * factory per message model: plain, forwarded, replied, with link and with text, each in an
 * incoming form and an own ("My") form. Every delegate follows the same path. Inflate assembles a
 * MessageViewBinding from a side-specific binding factory and a list of components. One-time setup
 * then adjusts a few views, and bind connects each component to the item through track* calls.
 * onViewRecycled hands cleanup to the binding, and decorate and offsets place the bubble relative
 * to its neighbours. Incoming variants use the left factory with avatar and sender components, and
 * own variants use the right factory without them.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType.AVATAR
import com.selvevik.ui.chat.messages.list.binding.ComponentType.COMMENTS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.FORWARD
import com.selvevik.ui.chat.messages.list.binding.ComponentType.IMAGE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.LINK
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MEDIA_MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MEDIA_STATUS
import com.selvevik.ui.chat.messages.list.binding.ComponentType.MESSAGE_STATE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.REPLY
import com.selvevik.ui.chat.messages.list.binding.ComponentType.TEXT
import com.selvevik.ui.chat.messages.list.binding.ComponentType.TITLE
import com.selvevik.ui.chat.messages.list.binding.ComponentType.USER_ALIAS
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.message.ImageForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.ImageTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyImageTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleImageMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleImageMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Incoming single image. The left factory gets AVATAR, but unlike the other incoming variants here
 * it gets no TITLE or USER_ALIAS, so bind never touches tvTitle or tvUserAlias. This builder
 * registers only offsets and no decorate block.
 */
fun singleImageMessageDelegate() = adapterDelegate<SingleImageMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(AVATAR, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // This sits in the builder body, outside bind, so it runs when the holder is built and not on
    // each rebind. The read-status part of vMessageState therefore stays hidden for every item the
    // holder later shows. Every left-side delegate here makes this call, and no own-message
    // delegate does.
    binding.vMessageState.hideReadStatus()
    // binding.root and vMessageState both track the same item.state together with the item itself,
    // so the bubble and the state indicator follow one state source. A coroutineScope goes only to
    // the trackers whose signatures take one: state, media preview and media status here.
    bind { item: SingleImageMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // Avatar tracking is keyed by senderId as well as the avatar value, and it takes no
        // coroutine scope.
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // The preview view gets only image.preview, while vMediaStatus on the next line gets the
        // whole image object.
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // isMy is read from the item, even though this delegate only handles the incoming model,
        // so trackComments takes the side from the data and not from which delegate matched.
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    // This is the only recycle hook registered, so any cleanup for trackers started in bind has to
    // go through binding.onViewRecycled.
    onViewRecycled { binding.onViewRecycled() }
    // The item one position above is passed so setupOffsets can space this bubble against it. For
    // example, a holder at position 5 looks up item 4. At position 0 the lookup index is -1, so
    // getItemByPosition's result for -1 decides the first row's spacing.
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own single image. The right factory gets IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE and COMMENTS,
 * with no avatar, title or alias. No hideReadStatus call precedes bind, so vMessageState keeps its
 * read status.
 */
fun mySingleImageMessageDelegate() = adapterDelegate<MySingleImageMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // The bind body matches the incoming single image minus the avatar line, because no AVATAR
    // component is inflated for this side.
    bind { item: MySingleImageMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // Own variants call the short decorateMessage overload with only the root view, because no
    // avatar or title view exists for them. The lookup function itself is passed, not a fetched
    // item, so decorateMessage can query whichever neighbours it needs.
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    // bindingAdapterPosition is read when the offsets lambda runs, not captured at bind, so the
    // neighbour looked up is the one above the holder's current position.
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming forwarded image. It adds TITLE, USER_ALIAS and FORWARD to the single-image set. Like
 * every image-only variant here it uses MEDIA_MESSAGE_STATE, while every variant with TEXT uses
 * MESSAGE_STATE instead.
 */
fun forwardImageMessageDelegate() = adapterDelegate<ImageForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, FORWARD, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // The same one-time read-status hiding as the other incoming delegates, done before bind is
    // registered.
    binding.vMessageState.hideReadStatus()
    bind { item: ImageForwardMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // trackUserName receives the item and isP2PChat along with the name. The same isP2PChat
        // flag is passed to decorateMessage below, so the title and the decoration read one flag.
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        // tvTitle is handed to the alias tracker. In every delegate here the trackUserName call on
        // tvTitle comes just before this line.
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // vForward gets item.forward and no coroutine scope, like the avatar, name, alias, link
        // and comments trackers.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // The long decorateMessage overload receives the avatar and title views and isP2PChat, plus
    // the root, position and lookup. Decoration can therefore act on those header views as well as
    // the bubble. Every incoming delegate that has a decorate block uses this overload.
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own forwarded image. FORWARD is listed after IMAGE and MEDIA_STATUS here, while the incoming
 * list puts it before IMAGE. The header components TITLE, USER_ALIAS and AVATAR are left out.
 */
fun myForwardImageMessageDelegate() = adapterDelegate<MyImageForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, FORWARD, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    bind { item: MyImageForwardMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        // The state indicator is tracked here even though no read-status hiding was done, so own
        // bubbles keep that part of vMessageState.
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // The same forward tracking as the incoming variant; only the inflated header and the
        // decoration overload differ.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // Short overload again, matching the missing avatar and title components on the right side.
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming image with link. It adds TEXT and LINK to the sender header and image, so it uses
 * MESSAGE_STATE, and it also applies text sizing once at creation.
 */
fun linkImageMessageDelegate() = adapterDelegate<ImageLinkMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vMessageState.hideReadStatus()
    // The adapter's text scale helper is applied to vText once per holder, not per bind. Every
    // delegate that inflates TEXT has this call before bind.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: ImageLinkMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // trackMessageText takes the whole item and a coroutine scope, not a single text field.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // vLink is only tracked in the link variants, which are the only ones that add the LINK
        // component.
        binding.vLink.trackLink(viewHolder, item.link)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // Same long decorate form as the other incoming variants, so the header views take part in
    // decoration.
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own image with link. It has the same content components as the incoming link variant without
 * TITLE, USER_ALIAS and AVATAR, on the right factory.
 */
fun myLinkImageMessageDelegate() = adapterDelegate<MyImageLinkMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, TEXT, LINK, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Own delegates that carry TEXT still apply text sizing, but they have no hideReadStatus call
    // before it.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: MyImageLinkMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // Same text tracking as the incoming side; the item passed in is the own-message model.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming link plus forward. With ten components, this and the link-plus-reply variant are the
 * largest lists here, combining FORWARD with TEXT and LINK.
 */
fun linkForwardImageMessageDelegate() = adapterDelegate<ImageLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, FORWARD, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vMessageState.hideReadStatus()
    // Text sizing follows read-status hiding here, and both happen once before bind is registered.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: ImageLinkForwardMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        // Forward tracking sits after text and link in bind, while in the inflate list FORWARD
        // comes before TEXT and LINK.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // The long overload again, with the header views passed in because this incoming variant
    // inflates TITLE and AVATAR.
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own link plus forward. FORWARD is listed after TEXT and LINK, unlike the incoming list where it
 * comes before them.
 */
fun myLinkForwardImageMessageDelegate() = adapterDelegate<MyImageLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, TEXT, LINK, FORWARD, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: MyImageLinkForwardMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        // The forward block is tracked last among the content views, just before comments.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    // The same previous-item spacing rule used by every delegate in this file.
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming link plus reply. REPLY takes FORWARD's place in the component list, and bind gains a
 * trackRepliedMessage call.
 */
fun linkReplyImageMessageDelegate() = adapterDelegate<ImageLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, REPLY, TEXT, LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: ImageLinkReplyMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        // The replied message is tracked with a coroutine scope and a literal true as its last
        // argument, and every trackRepliedMessage call in these delegates passes true.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    // Spacing only looks at the item directly above, while decorate above receives the lookup
    // function itself.
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own link plus reply. REPLY is listed after LINK and before MESSAGE_STATE, while the incoming
 * list puts it right after AVATAR.
 */
fun myLinkReplyImageMessageDelegate() = adapterDelegate<MyImageLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, TEXT, LINK, REPLY, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: MyImageLinkReplyMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vLink.trackLink(viewHolder, item.link)
        // The same reply tracking, with the true flag, as the incoming reply variants.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming reply without text. It is image-only, so it uses MEDIA_MESSAGE_STATE and skips
 * applyTextSize, because vText is never inflated.
 */
fun replyImageMessageDelegate() = adapterDelegate<ImageReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, REPLY, IMAGE, MEDIA_STATUS, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Read-status hiding is the only one-time setup here, since there is no TEXT component to
    // size.
    binding.vMessageState.hideReadStatus()
    bind { item: ImageReplyMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // The reply block is tracked after the media trackers and before comments, the same as in
        // the other reply variants.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own reply image. Its five components (IMAGE, MEDIA_STATUS, REPLY, MEDIA_MESSAGE_STATE and
 * COMMENTS) are the smallest reply set here.
 */
fun myReplyImageMessageDelegate() = adapterDelegate<MyImageReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, REPLY, MEDIA_MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // There is no one-time setup before bind: own image-only delegates neither hide read status
    // nor size text.
    bind { item: MyImageReplyMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming image with text. TEXT is added without LINK, FORWARD or REPLY, giving eight components.
 */
fun textImageMessageDelegate() = adapterDelegate<ImageTextMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vMessageState.hideReadStatus()
    // Text sizing is required here because TEXT is inflated, and it follows the read-status hiding
    // as in every incoming text variant.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: ImageTextMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        // Text tracking comes after the media trackers and before comments.
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own image with text. It has five components and, like every delegate with TEXT, uses
 * MESSAGE_STATE.
 */
fun myTextImageMessageDelegate() = adapterDelegate<MyImageTextMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, TEXT, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // The only one-time setup in this builder is text sizing.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: MyImageTextMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming text plus forward. FORWARD comes before TEXT in the list, after the AVATAR header.
 */
fun textForwardImageMessageDelegate() = adapterDelegate<ImageTextForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, FORWARD, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: ImageTextForwardMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // Forward tracking runs after text tracking, unlike the inflate order.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // The header views and isP2PChat go to decoration, as in every incoming delegate with a
    // decorate block.
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own text plus forward. FORWARD follows TEXT and comes before MESSAGE_STATE.
 */
fun myTextForwardImageMessageDelegate() = adapterDelegate<MyImageTextForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, TEXT, FORWARD, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: MyImageTextForwardMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // Forward tracking uses no scope and no header views, since this side has none inflated.
        binding.vForward.trackForward(viewHolder, item.forward)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Incoming text plus reply. REPLY comes right after the AVATAR header and before TEXT.
 */
fun textReplyImageMessageDelegate() = adapterDelegate<ImageTextReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().left()
            .add(TITLE, USER_ALIAS, AVATAR, REPLY, TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    binding.vMessageState.hideReadStatus()
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: ImageTextReplyMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.tvTitle.trackUserName(viewHolder, item.senderUserName, item, item.isP2PChat)
        binding.tvUserAlias.trackUserAliasState(viewHolder, binding.tvTitle, item.senderUserAlias)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // The replied message is tracked with the same true flag as every other reply delegate.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // The long decorate overload, matching the inflated avatar and title.
    decorate { item ->
        decorateMessage(
            getStackRules(),
            binding.root, binding.ivAvatar, binding.tvTitle,
            item.isP2PChat, item, bindingAdapterPosition, getItemByPosition
        )
    }
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}

/**
 * Own text plus reply. REPLY is listed after TEXT and before MESSAGE_STATE.
 */
fun myTextReplyImageMessageDelegate() = adapterDelegate<MyImageTextReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory().right()
            .add(IMAGE, MEDIA_STATUS, TEXT, REPLY, MESSAGE_STATE, COMMENTS)
            .create()
    }
) {
    // Text sizing once per holder, with no read-status hiding on the own side.
    binding.vText.applyTextSize(getTextScaleHelper())
    bind { item: MyImageTextReplyMessageUIModel ->
        binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
        binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
        binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
        binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        // Reply tracking follows text and comes before comments, the same order as the incoming
        // text-reply variant.
        binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
    }
    onViewRecycled { binding.onViewRecycled() }
    // Short overload, since no avatar or title view exists for own messages.
    decorate { item ->
        decorateMessage(getStackRules(), binding.root, item, bindingAdapterPosition, getItemByPosition)
    }
    // The same one-above neighbour lookup, so spacing for this last delegate follows the same rule
    // as the rest of the file.
    offsets { item, outRect ->
        setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
    }
}
