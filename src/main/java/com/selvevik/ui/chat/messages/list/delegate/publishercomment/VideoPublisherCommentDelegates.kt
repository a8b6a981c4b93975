/*
 * Builds the list delegates for video publisher comments in a chat message list, one for each mix
 * of side and extras: plain, forward, link, reply, text and their combinations. Each delegate
 * picks its items with an `is` check on one model type and inflates a MessageViewBinding from the
 * adapter's binding factory. The factory gets left() or right() and a list of ComponentType
 * values. In bind, each view gets its piece of the item through its own track function. Delegates
 * built with left() hide the read status once and bind the avatar. All of them except the single
 * one also bind the channel name into the title. Every delegate leaves recycling to the binding
 * and sets item offsets through setupOffsets with the stack rules and the previous row. Each also
 * passes the same maxRecycledViews value.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackComponentMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleVideoPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyVideoTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleVideoPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.VideoTextReplyPublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-side single video with the image, media status, media message state and avatar components.
 * There is no TITLE, so this is the only left-side delegate here whose bind never touches tvTitle.
 * The `is` check and the first generic argument name the same model class; keep them in step when
 * renaming. hideReadStatus runs once in init, before any bind, so it holds for every item the
 * holder later shows. Offsets compare this item with the row at bindingAdapterPosition - 1: for
 * position 5 that is position 4, and for the first row the index passed is -1.
 */
fun singleVideoPublisherCommentDelegate() = AdapterDelegate<SingleVideoPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is SingleVideoPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // Two different trackMessageState functions run here. The one on the root comes from
            // the delegate package. This one is the componentktx version, imported under the alias
            // trackComponentMessageState because both have the same name. Both get the coroutine
            // scope, the holder, the item and item.state.
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            // Only item.video.preview goes to the image component, while the next line passes the
            // whole video to the status view.
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // Avatar tracking takes the holder and item.avatar but no coroutine scope, unlike the
            // preview, status and state calls above.
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
        }

        onViewRecycled {
            // Recycling is handed entirely to the binding. The delegate keeps no fields of its
            // own, so any cleanup for the track calls in bind has to live in MessageViewBinding.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side twin of the single video delegate, built with right(). It adds no avatar, binds no
 * avatar and never calls hideReadStatus, so the read status is left as the state component sets
 * it. Each of its three components matches one view bound below: IMAGE to imSingleMediaPreview,
 * MEDIA_STATUS to vMediaStatus, MEDIA_MESSAGE_STATE to vMessageState.
 */
fun mySingleVideoPublisherCommentDelegate() = AdapterDelegate<MySingleVideoPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MySingleVideoPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE)
        .create()},
    init = {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // Same state pair as the left variant: the root call comes first and this component
            // call second, both fed item.state.
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            // The status view gets the full video object, the same argument as on the left side.
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
        }

        onViewRecycled {
            // Same teardown path as the left single video: the binding alone does it.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side forwarded video. FORWARD is listed first, ahead of the image. TITLE is added, so
 * unlike the single left variant this holder binds both the forward block and the channel name.
 * The read status is hidden in init, as in every left() delegate here.
 */
fun forwardVideoPublisherCommentDelegate() = AdapterDelegate<VideoForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoForwardPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.FORWARD, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The forward data comes straight from item.forward, and like the avatar call the
            // forward call gets no coroutine scope.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // The title view gets item.channelName through trackUserName, so for these comments
            // the channel name fills the title.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // No extra teardown is done for the forward, avatar or title views; the binding's own
            // onViewRecycled is the only step.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side forwarded video. FORWARD comes after IMAGE and MEDIA_STATUS here instead of first as
 * on the left. The factory receives the list as written, so reordering it changes what the factory
 * is given.
 */
fun myForwardVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoForwardPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.FORWARD, ComponentType.MEDIA_MESSAGE_STATE)
        .create()},
    init = {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // Forward is bound last in this bind, so the call order inside bind does not follow
            // the component order used at inflate.
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            // Recycling matches the other right-side delegates; forward state is not cleared
            // separately.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side video with text and a link. Because it carries text it adds MESSAGE_STATE rather than
 * MEDIA_MESSAGE_STATE; every text or link variant in this file uses that split, and the media-only
 * ones keep MEDIA_MESSAGE_STATE. vText is sized once in init through the adapter's text scale
 * helper, not on each bind.
 */
fun linkVideoPublisherCommentDelegate() = AdapterDelegate<VideoLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoLinkPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.TEXT, ComponentType.LINK, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            // The state component here is the MESSAGE_STATE one, yet it is reached through the
            // same vMessageState field as in the media-only delegates.
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The text view gets the whole item rather than one text field, so trackMessageText
            // reads what it shows from the model itself, with the coroutine scope passed along.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // Link tracking takes only the holder and item.link, with no coroutine scope.
            binding.vLink.trackLink(viewHolder, item.link)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // Title and avatar are bound last, after the text and link, as in every left-side text
            // delegate below.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // The binding is again the only owner of teardown for the text and link views.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side video with text and a link. Image and media status are listed before TEXT, LINK and
 * MESSAGE_STATE, and no avatar or title is added. Text size is applied once in init, and there is
 * no hideReadStatus call.
 */
fun myLinkVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoLinkPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.LINK, ComponentType.MESSAGE_STATE)
        .create()},
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // As on the left side, the text view is bound from the item as a whole and keeps the
            // size set in init.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // The link view gets item.link alone, as its left-side twin does.
            binding.vLink.trackLink(viewHolder, item.link)
        }

        onViewRecycled {
            // Same single-step teardown as the left link delegate.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side video with text, link and forward: eight components, the largest left layout here,
 * with FORWARD leading. init first hides the read status and then applies the text size; both run
 * once per holder, before any bind.
 */
fun linkForwardVideoPublisherCommentDelegate() = AdapterDelegate<VideoLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoLinkForwardPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.FORWARD, ComponentType.TEXT, ComponentType.LINK, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The text is bound before the link and forward views; each of these calls works on
            // its own view.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            // Forward is bound after the link here, while FORWARD was added before TEXT and LINK
            // at inflate.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // The channel name again fills the title through trackUserName.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // The binding's onViewRecycled is the only teardown for all eight components.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side video with text, link and forward. FORWARD comes after LINK in the component list,
 * just before MESSAGE_STATE, and no avatar or title is added.
 */
fun myLinkForwardVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoLinkForwardPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.LINK, ComponentType.FORWARD, ComponentType.MESSAGE_STATE)
        .create()},
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // Text binding uses the whole item, as in every text delegate here.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            // Forward is bound last, after the link, matching its place in this side's component
            // list.
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            // Teardown is left to the binding, as in all right-side delegates.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side video with text, link and reply. REPLY leads the component list in the spot where the
 * forward variants put FORWARD. The rest of the list and the init steps match the link-forward
 * delegate.
 */
fun linkReplyVideoPublisherCommentDelegate() = AdapterDelegate<VideoLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoLinkReplyPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.REPLY, ComponentType.TEXT, ComponentType.LINK, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            // The replied message is tracked with the coroutine scope, item.repliedMessage and the
            // literal true. Every reply delegate in this file passes the same value.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // The channel name fills the title, as in every left-side delegate with TITLE.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // The binding handles teardown of the reply view along with the rest.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side video with text, link and reply. REPLY follows LINK and MESSAGE_STATE closes the
 * list, the same shape as the right-side link-forward delegate with REPLY in place of FORWARD.
 */
fun myLinkReplyVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoLinkReplyPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.LINK, ComponentType.REPLY, ComponentType.MESSAGE_STATE)
        .create()},
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.vLink.trackLink(viewHolder, item.link)
            // Bound with the same arguments as on the left side, including the literal true.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        }

        onViewRecycled {
            // Reply teardown is done by the binding here too.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side reply to a video with no text, so it keeps MEDIA_MESSAGE_STATE and skips
 * applyTextSize. The only init step before bind is hideReadStatus.
 */
fun replyVideoPublisherCommentDelegate() = AdapterDelegate<VideoReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoReplyPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.REPLY, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MEDIA_MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // Reply tracking here is the same call as in the text and link reply delegates, with
            // true as its last argument.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // Title and avatar are bound after the reply, from item.channelName and item.avatar.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // The binding tears down the reply, media and title views together.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side reply to a video with no text: no text sizing, no read status hiding, and
 * MEDIA_MESSAGE_STATE as the state component, added after REPLY.
 */
fun myReplyVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoReplyPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.REPLY, ComponentType.MEDIA_MESSAGE_STATE)
        .create()},
    init = {
        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The replied message is bound after the media views, with the same literal true as
            // elsewhere.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        }

        onViewRecycled {
            // Same binding-owned teardown as the other reply delegates.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side video with text. The text forward and text reply delegates below extend this list by
 * one leading component each. It uses MESSAGE_STATE, applies the text size once and hides the read
 * status in init.
 */
fun textVideoPublisherCommentDelegate() = AdapterDelegate<VideoTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoTextPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.TEXT, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // The whole item goes to trackMessageText, not a text field.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // Title and avatar come last, as in the other left-side text delegates.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // Teardown for the text view is the binding's, as above.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side video with text: four components with TEXT after IMAGE and MEDIA_STATUS and
 * MESSAGE_STATE last. There is no avatar, no title and no hideReadStatus.
 */
fun myTextVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoTextPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.MESSAGE_STATE)
        .create()},
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            // Text is bound last, after the media views, using the size applied in init.
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
        }

        onViewRecycled {
            // The binding alone handles recycling here.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side video with text and forward: the plain text layout with FORWARD added at the front.
 * init runs hideReadStatus and then applyTextSize, both once per holder.
 */
fun textForwardVideoPublisherCommentDelegate() = AdapterDelegate<VideoTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoTextForwardPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.FORWARD, ComponentType.TEXT, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // Forward comes from item.forward with no coroutine scope, bound after the text.
            binding.vForward.trackForward(viewHolder, item.forward)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // The title once more shows the channel name.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // Recycling is left to the binding.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side video with text and forward. FORWARD sits after TEXT and before MESSAGE_STATE, and no
 * avatar or title is added.
 */
fun myTextForwardVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoTextForwardPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE)
        .create()},
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // Forward is bound after the text, in step with this list's order.
            binding.vForward.trackForward(viewHolder, item.forward)
        }

        onViewRecycled {
            // Same single-step teardown as the other right-side delegates.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Left-side video with text and reply: the plain text layout with REPLY added at the front. Text
 * sizing and read-status hiding happen once in init.
 */
fun textReplyVideoPublisherCommentDelegate() = AdapterDelegate<VideoTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is VideoTextReplyPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().left()
        .add(ComponentType.REPLY, ComponentType.TEXT, ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.MESSAGE_STATE, ComponentType.TITLE, ComponentType.AVATAR)
        .create()},
    init = {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // Reply tracking takes the coroutine scope and the literal true, as in every reply
            // delegate here.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, item.avatar)
            // Title and avatar close the bind, as in all left-side variants.
            binding.tvTitle.trackUserName(viewHolder, item.channelName)
        }

        onViewRecycled {
            // The binding tears down the reply and text views.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-side video with text and reply, the last delegate here. REPLY comes after TEXT and before
 * MESSAGE_STATE. Like every delegate above, it sets offsets from the preceding row at
 * bindingAdapterPosition - 1 through setupOffsets and getStackRules.
 */
fun myTextReplyVideoPublisherCommentDelegate() = AdapterDelegate<MyVideoTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
    on = { it is MyVideoTextReplyPublisherCommentUIModel },
    inflate = { adapter, _, _ -> adapter.getBindingFactory().right()
        .add(ComponentType.IMAGE, ComponentType.MEDIA_STATUS, ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE)
        .create()},
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { item ->
            binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
            binding.vMessageState.trackComponentMessageState(coroutineScope, viewHolder, item, item.state)
            binding.imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
            binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
            binding.vText.trackMessageText(coroutineScope, viewHolder, item)
            // The reply is bound last, with item.repliedMessage and true.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
        }

        onViewRecycled {
            // As in every delegate in this file, recycling is handed to the binding and nothing
            // else is cleared.
            binding.onViewRecycled()
        }

        offsets { item, outRect ->
            setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
        }
    },
    maxRecycledViews = 1000
)
