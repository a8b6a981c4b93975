/*
 * Supplies one adapter delegate for each kind of multimedia publisher comment, pairing a comment
 * model type with a MessageViewBinding built from components. For each delegate, inflate asks the
 * adapter's binding factory for a left() or right() layout and adds the component types it needs.
 * init then does one-time view setup and registers three steps: a bind step that hands fields of
 * the item to the matching views' track functions, a recycling hook, and an offsets step that
 * fills the item's outer rect from getStackRules() and the item one position above. The eighteen
 * delegates form nine pairs: models cast to NotMyPublisherCommentUIModel use left() with avatar
 * and title and hide the read status, and models cast to MyPublisherCommentUIModel use right() and
 * keep it. Variants that add TEXT use MESSAGE_STATE and scale the text view; media-only variants
 * use MEDIA_MESSAGE_STATE.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMultimedia
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MultimediaTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyMultimediaTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleMultimediaPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.NotMyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleMultimediaPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Left-side comment carrying only media: MULTIMEDIA, MEDIA_MESSAGE_STATE and AVATAR. It is the
 * only left delegate here that adds no TITLE, and its bind never touches tvTitle. As in every
 * delegate in this file, offsets looks up the item at bindingAdapterPosition - 1, so an item bound
 * at position 4 gets its outer rect from the stack rules, itself and the item at position 3.
 */
fun singleMultimediaPublisherCommentDelegate(): AdapterDelegate<SingleMultimediaPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<SingleMultimediaPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(ComponentType.MULTIMEDIA, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.AVATAR)
                .create()
        },
        init = {
            with(binding) {
                // Runs once in init, before any bind, and is not repeated per item. Every left
                // delegate in this file makes this call and no right delegate does.
                vMessageState.hideReadStatus()
            }
            bind { item ->
                with(binding) {
                    // Two functions named trackMessageState are imported. The cast fixes the
                    // argument's static type, which decides the overload this root-level call
                    // resolves to, and it throws ClassCastException at bind time if the bound
                    // model does not implement NotMyPublisherCommentUIModel.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    // The second cast gives the component-level overload a MessageUIModel. The
                    // same item.state reaches the bubble root and the state view, so both follow
                    // one value.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    // Trackers that take coroutineScope here are message state and media, plus
                    // text and replied message in other delegates. The avatar, forward, link and
                    // title trackers get only the viewHolder.
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // ivAvatar is used because AVATAR was added in inflate. No right-side delegate
                    // adds AVATAR or reads item.avatar.
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                }
            }
            onViewRecycled {
                // Recycling is handed to the binding that inflate created. No other cleanup is
                // registered in this delegate, nor in any other delegate in this file.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right-side twin of singleMultimediaPublisherCommentDelegate for
 * MySingleMultimediaPublisherCommentUIModel: only MULTIMEDIA and MEDIA_MESSAGE_STATE, with no
 * avatar or title. init registers only bind, recycling and offsets, so vMessageState keeps its
 * read status.
 */
fun mySingleMultimediaPublisherCommentDelegate(): AdapterDelegate<MySingleMultimediaPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MySingleMultimediaPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(ComponentType.MULTIMEDIA, ComponentType.MEDIA_MESSAGE_STATE)
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // Here the cast is to MyPublisherCommentUIModel, so the root call takes the My
                    // overload rather than the NotMy overload used by the left delegates. A model
                    // not implementing it fails the cast when bound.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    // Media tracking is the same as in the left twin. The two bubbles differ in
                    // side, avatar and read status.
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                }
            }
            onViewRecycled {
                // Same recycling hand-off as every delegate here.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Forwarded media on the left: FORWARD, MULTIMEDIA, MEDIA_MESSAGE_STATE, TITLE and AVATAR. It has
 * no TEXT, so init only hides the read status and applies no text size. bind fills each of these
 * views in addition to root.
 */
fun forwardMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Hides the read status as the other left delegates do, before the first bind.
                vMessageState.hideReadStatus()
            }
            bind { item ->
                with(binding) {
                    // The NotMy cast again selects the root overload. The forward details come
                    // from item.forward further down, not from this state call.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    // Media goes to vMultimedia with the holder's coroutine scope, the same as in
                    // the single-media delegate.
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // trackForward takes the holder and item.forward only, with no coroutine
                    // scope.
                    vForward.trackForward(viewHolder, item.forward)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title view is filled from item.channelName, not from a per-user field.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Recycling is delegated to the binding, as in the other delegates.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Own forwarded media on the right. MULTIMEDIA is listed before FORWARD, the reverse of the left
 * twin's order, and there is no title or avatar. Like the other media-only right delegates, init
 * sets up no views.
 */
fun myForwardMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.FORWARD,
                    ComponentType.MEDIA_MESSAGE_STATE,
                )
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // My overload for the root, as in every right delegate.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The forward block is filled the same way on both sides. Only the bubble side
                    // and the missing avatar and title differ.
                    vForward.trackForward(viewHolder, item.forward)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Left media comment with text and a link: TEXT, LINK, MULTIMEDIA, MESSAGE_STATE, TITLE and
 * AVATAR. Because TEXT is present it uses MESSAGE_STATE rather than MEDIA_MESSAGE_STATE, like
 * every delegate here that adds TEXT.
 */
fun linkMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Read status is hidden for this left bubble before vText is scaled.
                vMessageState.hideReadStatus()
                // The text size comes from the adapter's getTextScaleHelper() and is applied in
                // init. bind does not call applyTextSize again, so the scaling is set when the
                // holder is set up, not per item.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    // Media is tracked before the text view, but each call targets its own view,
                    // so their order within bind is not tied to a shared value.
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // Unlike the other trackers, this one takes the whole item cast to
                    // TextMessageUIModel rather than a single field. The cast throws
                    // ClassCastException if the model type does not implement it.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // The link view gets item.link without a coroutine scope.
                    vLink.trackLink(viewHolder, item.link)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // Channel name fills the title, as in every left delegate that adds TITLE.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right-side twin with MULTIMEDIA, TEXT, LINK and MESSAGE_STATE. init only scales vText, because
 * right delegates never hide the read status.
 */
fun myLinkMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        },
        init = {
            with(binding) {
                // Same text scaling as the left twin, done once in init.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // My root overload. The rest of bind mirrors the left twin minus avatar and
                    // title.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The TextMessageUIModel cast is needed here too; the model must implement it
                    // for bind to succeed.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // The link view takes only the holder and item.link.
                    vLink.trackLink(viewHolder, item.link)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Left forwarded media with text and link. It is one of the two seven-component left layouts here:
 * FORWARD, TEXT, LINK, MULTIMEDIA, MESSAGE_STATE, TITLE and AVATAR. bind reaches every matching
 * view plus root.
 */
fun linkForwardMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Hides the read status as on every left bubble.
                vMessageState.hideReadStatus()
                // Text scaling is needed because TEXT is among the components.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // NotMy root overload, chosen by the cast.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The whole item, cast to TextMessageUIModel, drives the text view.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // Forward details come from item.forward, alongside the link filled just
                    // above.
                    vForward.trackForward(viewHolder, item.forward)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title is again item.channelName.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right forwarded media with text and link, five components: MULTIMEDIA, TEXT, LINK, FORWARD and
 * MESSAGE_STATE. On this side MULTIMEDIA is listed first, while the left twin lists FORWARD first.
 */
fun myLinkForwardMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        },
        init = {
            with(binding) {
                // The only init step on this side is text scaling.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // My root overload for the own-side bubble.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The text cast must hold for MyMultimediaLinkForwardPublisherCommentUIModel
                    // as well.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // Forward is tracked after link here, but each call fills its own view.
                    vForward.trackForward(viewHolder, item.forward)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Same shape as linkForwardMultimediaPublisherCommentDelegate with REPLY in place of FORWARD. In
 * bind, trackRepliedMessage replaces trackForward and, unlike trackForward, also receives the
 * coroutine scope.
 */
fun linkReplyMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Read status is hidden for this left bubble.
                vMessageState.hideReadStatus()
                // Text scaling is applied because TEXT is added.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // NotMy overload, selected by the cast.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The text view again takes the whole item as a TextMessageUIModel.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // The replied message is tracked with the holder's scope. The trailing true is
                    // passed by all six reply delegates in this file, left and right alike.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title comes from item.channelName.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right reply with text and link: MULTIMEDIA, TEXT, LINK, REPLY and MESSAGE_STATE. There is no
 * avatar or title, and init only scales text.
 */
fun myLinkReplyMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        },
        init = {
            with(binding) {
                // Text scaling runs once in init, as in the other right text delegates.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // My overload for the root bubble.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The item must implement TextMessageUIModel for this cast to pass.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // Same replied-message tracking and trailing true as the left twin.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Left reply carrying media only: REPLY, MULTIMEDIA, MEDIA_MESSAGE_STATE, TITLE and AVATAR.
 * Without TEXT it uses the media state component and skips text scaling.
 */
fun replyMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // The only init setup here is hiding the read status.
                vMessageState.hideReadStatus()
            }
            bind { item ->
                with(binding) {
                    // NotMy root overload.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The reply block takes the scope and the same trailing true as the other
                    // reply delegates.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title is filled from item.channelName.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right reply carrying media only: MULTIMEDIA, REPLY and MEDIA_MESSAGE_STATE. init registers only
 * bind, recycling and offsets, with no view setup.
 */
fun myReplyMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.REPLY,
                    ComponentType.MEDIA_MESSAGE_STATE,
                )
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // My root overload, as on every right bubble.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The replied message is tracked with the scope and true, matching the left
                    // twin.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Left media comment with text and no link: TEXT, MULTIMEDIA, MESSAGE_STATE, TITLE and AVATAR. It
 * is the link delegate without LINK, and bind has no trackLink call.
 */
fun textMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Hides the read status, as on every left bubble.
                vMessageState.hideReadStatus()
                // Text scaling is applied because TEXT is added.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // NotMy root overload, chosen by the cast.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The text view takes the whole item, cast to TextMessageUIModel.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title is again the channel name.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right media comment with text: MULTIMEDIA, TEXT and MESSAGE_STATE. It is the smallest right text
 * layout here.
 */
fun myTextMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.TEXT,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        },
        init = {
            with(binding) {
                // The only init step is text scaling.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // My root overload.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The TextMessageUIModel cast must hold for the own-side model too.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Left forwarded media with text: FORWARD, TEXT, MULTIMEDIA, MESSAGE_STATE, TITLE and AVATAR, with
 * no LINK.
 */
fun textForwardMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Read status is hidden before text is scaled, as in the other left text
                // delegates.
                vMessageState.hideReadStatus()
                // Text scaling is needed because TEXT is present.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // NotMy overload for the root.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The whole item drives the text view through the TextMessageUIModel cast.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // Forward uses item.forward without a scope.
                    vForward.trackForward(viewHolder, item.forward)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title comes from item.channelName.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right forwarded media with text: MULTIMEDIA, TEXT, FORWARD and MESSAGE_STATE.
 */
fun myTextForwardMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.TEXT,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        },
        init = {
            with(binding) {
                // Text scaling is the only init step on this side.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // My root overload.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The cast to TextMessageUIModel is required for the own-side model as well.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // Forward is filled from item.forward, as on the left.
                    vForward.trackForward(viewHolder, item.forward)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Left reply with text: REPLY, TEXT, MULTIMEDIA, MESSAGE_STATE, TITLE and AVATAR, with no LINK.
 */
fun textReplyMultimediaPublisherCommentDelegate(): AdapterDelegate<MultimediaTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MultimediaTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.MULTIMEDIA,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        },
        init = {
            with(binding) {
                // Hides the read status for the left bubble.
                vMessageState.hideReadStatus()
                // Text scaling is applied because TEXT is added.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // NotMy overload for the root.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // The text view takes the item cast to TextMessageUIModel.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // Replied-message tracking uses the scope and the trailing true shared by all
                    // reply delegates.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    ivAvatar.trackAvatar(viewHolder, item.avatar)
                    // The title is the channel name.
                    tvTitle.trackUserName(viewHolder, item.channelName)
                }
            }
            onViewRecycled {
                // Same recycling hand-off.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )

/**
 * Right reply with text: MULTIMEDIA, TEXT, REPLY and MESSAGE_STATE. Like every delegate in this
 * file, its offsets use getStackRules() and the item one position above. For example, an item
 * bound at position 10 is compared with the item at position 9.
 */
fun myTextReplyMultimediaPublisherCommentDelegate(): AdapterDelegate<MyMultimediaTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> =
    adapterDelegate<MyMultimediaTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.MULTIMEDIA,
                    ComponentType.TEXT,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        },
        init = {
            with(binding) {
                // Text scaling happens once in init.
                vText.applyTextSize(getTextScaleHelper())
            }
            bind { item ->
                with(binding) {
                    // My root overload, as on every right bubble.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPublisherCommentUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    // This cast to TextMessageUIModel has the same precondition as in every text
                    // delegate here.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // Same replied-message call and trailing true as the left twin.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                }
            }
            onViewRecycled {
                // Same recycling hand-off, the last in this file.
                binding.onViewRecycled()
            }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        },
    )
