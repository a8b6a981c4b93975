/*
 * Builds eighteen chat-list adapter delegates for publisher-comment messages that carry an image,
 * one per UI model class, each typed to its model, DisplayableItem and MessageViewBinding. Each
 * delegate asks the adapter's binding factory for a binding built from a fixed list of
 * ComponentType entries. Its init block configures views once per holder, and its bind block
 * pushes the current model into those views through track* extensions. Models without the My
 * prefix use the factory's left() variant, add AVATAR and hide the read status. My models use
 * right() and do neither. Every delegate forwards recycling to the binding and sizes its offsets
 * from the item above it.
 */
package com.selvevik.ui.chat.messages.list.delegate.publishercomment

import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.publishercomment.ImageForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.ImageTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyImageTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleImagePublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleImagePublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Left delegate for SingleImagePublisherCommentUIModel with image, media status, media message
 * state and avatar. It is the only left delegate without TITLE, so it never binds tvTitle or
 * channelName. The offsets block passes the item at bindingAdapterPosition - 1 to setupOffsets, so
 * spacing depends on the row above. For a row at position 5 the item at 4 is compared, and for
 * position 0 the result is whatever getItemByPosition returns for -1.
 */
fun singleImagePublisherCommentDelegate() =
    adapterDelegate<SingleImagePublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                // Called in init, not in bind, so it runs once when the holder is created. The
                // read status stays hidden for every model this holder later shows, because no
                // bind call shown here turns it back on.
                hideReadStatus()
            }
            bind {
                // Both the root view and vMessageState receive a trackMessageState call. Two
                // extensions of that name are imported, and Kotlin picks between them by the
                // receiver's type.
                with(binding) {
                    // The model and its state are passed as separate arguments, together with the
                    // coroutineScope and viewHolder supplied by the delegate DSL.
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    // The state view gets the same model and state as the root, so on each bind
                    // both are driven from one value.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    // Only the image's preview goes to the preview view, while the next line hands
                    // vMediaStatus the whole image object.
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    // Media status receives the coroutineScope as well, like the preview and
                    // message-state calls.
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // Avatar tracking takes only the view holder and the avatar field, with no
                    // coroutineScope.
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right-side counterpart for MySingleImagePublisherCommentUIModel. It uses the same image, media
 * status and media message state components but leaves out AVATAR. Init has no hideReadStatus
 * call, so the read indicator keeps whatever visibility the binding gives it. Offsets and
 * recycling match the left delegate.
 */
fun mySingleImagePublisherCommentDelegate() =
    adapterDelegate<MySingleImagePublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                )
                .create()
        },
        init = {
            bind {
                // Bind order mirrors the left delegate: the root's state first, then the state
                // view, then the media views.
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    // The preview and status calls are the same pair used by every delegate in
                    // this file, because every model here carries an image.
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageForwardPublisherCommentUIModel. Its factory list starts with FORWARD and
 * adds TITLE, which the single-image delegate lacks. Because there is no TEXT component, it keeps
 * MEDIA_MESSAGE_STATE instead of MESSAGE_STATE and never scales text.
 */
fun forwardImagePublisherCommentDelegate() =
    adapterDelegate<ImageForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    // Same pairing as in the other delegates: the state view mirrors what the root
                    // receives.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // The forward header gets only the model's forward field and the view holder,
                    // with no scope.
                    vForward.trackForward(viewHolder, it.forward)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    // The title is filled from channelName through trackUserName. It does not come
                    // from the avatar or from any sender field.
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right-side forward delegate for MyImageForwardPublisherCommentUIModel. FORWARD comes after IMAGE
 * and MEDIA_STATUS in its list, while the left delegate puts it first. It adds neither avatar nor
 * title. Recycling is forwarded to binding.onViewRecycled(), so whatever the binding does on reuse
 * runs for this holder too.
 */
fun myForwardImagePublisherCommentDelegate() =
    adapterDelegate<MyImageForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.FORWARD,
                    ComponentType.MEDIA_MESSAGE_STATE
                )
                .create()
        },
        init = {
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // Bound last here, after both media calls, with the same arguments as in the
                    // left forward delegate.
                    vForward.trackForward(viewHolder, it.forward)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageLinkPublisherCommentUIModel. Because TEXT is present, it uses
 * MESSAGE_STATE rather than MEDIA_MESSAGE_STATE, which is the split every delegate in this file
 * follows. Init also scales vText once through getTextScaleHelper before any bind runs, so each
 * bound text uses the size set at creation.
 */
fun linkImagePublisherCommentDelegate() =
    adapterDelegate<ImageLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                // The read status is hidden here before the text size is applied, and both happen
                // in init outside bind.
                hideReadStatus()
            }
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // The text view receives the whole model rather than one field, unlike
                    // trackLink on the next line, which is given only it.link.
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    // Link tracking takes no coroutineScope, like the forward, avatar and title
                    // calls.
                    vLink.trackLink(viewHolder, it.link)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right link delegate for MyImageLinkPublisherCommentUIModel. Its list puts IMAGE and MEDIA_STATUS
 * first, then TEXT, LINK and MESSAGE_STATE. Text scaling is applied in init as on the left side,
 * but the read status is not hidden and no avatar or title exists.
 */
fun myLinkImagePublisherCommentDelegate() =
    adapterDelegate<MyImageLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // Same whole-model text tracking as the left link delegate. The scaled vText
                    // is set up once in init, not here.
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    vLink.trackLink(viewHolder, it.link)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageLinkForwardPublisherCommentUIModel, combining a forward header with text,
 * link and image. Its eight components tie with the link-reply delegate for the longest list in
 * this file. Like the other text-bearing delegates, it uses MESSAGE_STATE and scales vText in
 * init.
 */
fun linkForwardImagePublisherCommentDelegate() =
    adapterDelegate<ImageLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // Text, link and forward are each tracked against their own view, and among
                    // them only the text call takes the scope.
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    vLink.trackLink(viewHolder, it.link)
                    vForward.trackForward(viewHolder, it.forward)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right delegate for MyImageLinkForwardPublisherCommentUIModel with six components, FORWARD added
 * after LINK. The bind block tracks the same views as the left variant, minus avatar and title.
 */
fun myLinkForwardImagePublisherCommentDelegate() =
    adapterDelegate<MyImageLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    vLink.trackLink(viewHolder, it.link)
                    // The forward header is tracked last here, after the text and link views.
                    vForward.trackForward(viewHolder, it.forward)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageLinkReplyPublisherCommentUIModel. REPLY heads its list, ahead of text,
 * link and image, and it otherwise matches the link-forward delegate, with a replied-message view
 * in place of the forward header.
 */
fun linkReplyImagePublisherCommentDelegate() =
    adapterDelegate<ImageLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    vLink.trackLink(viewHolder, it.link)
                    // The replied-message view gets it.repliedMessage together with
                    // coroutineScope. Its trailing argument is the literal true in all six reply
                    // delegates here.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it.repliedMessage, true)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right delegate for MyImageLinkReplyPublisherCommentUIModel. REPLY is listed after LINK and
 * before MESSAGE_STATE. The bind tracks preview, status, text, link and replied message, with no
 * avatar or title.
 */
fun myLinkReplyImagePublisherCommentDelegate() =
    adapterDelegate<MyImageLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    vLink.trackLink(viewHolder, it.link)
                    // Same replied-message call as on the left side, including the literal true.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it.repliedMessage, true)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageReplyPublisherCommentUIModel. It has no TEXT, so it falls back to
 * MEDIA_MESSAGE_STATE and skips text scaling, but it still adds TITLE and AVATAR. Offsets again
 * compare against the item one position above.
 */
fun replyImagePublisherCommentDelegate() =
    adapterDelegate<ImageReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // The reply is tracked between the media calls and the avatar, and it is the
                    // only scoped call that is not about media or state.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it.repliedMessage, true)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right delegate for MyImageReplyPublisherCommentUIModel with four components: image, status,
 * reply and media message state. This is the minimal reply layout. Init contains only the bind
 * block, because no text view needs scaling.
 */
fun myReplyImagePublisherCommentDelegate() =
    adapterDelegate<MyImageReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.REPLY,
                    ComponentType.MEDIA_MESSAGE_STATE
                )
                .create()
        },
        init = {
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // The replied message is the last view tracked, and no avatar follows on the
                    // right side.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it.repliedMessage, true)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageTextPublisherCommentUIModel: text plus image, with no link, forward or
 * reply. It uses MESSAGE_STATE and scales vText once in init, like the link delegates.
 */
fun textImagePublisherCommentDelegate() =
    adapterDelegate<ImageTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // Text tracking gets the whole model, as in every text-bearing delegate here.
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    // The title comes from channelName, and this is the last call in the bind
                    // block.
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right delegate for MyImageTextPublisherCommentUIModel, the smallest text-bearing list at four
 * components: image, status, text and message state. Text scaling still runs in init even though
 * there is no avatar or title.
 */
fun myTextImagePublisherCommentDelegate() =
    adapterDelegate<MyImageTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    // The only non-media view tracked here is the text, fed with the full model.
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageTextForwardPublisherCommentUIModel with seven components. FORWARD heads
 * the list, followed by TEXT and then IMAGE, the same layout as the link-forward delegate minus
 * LINK.
 */
fun textForwardImagePublisherCommentDelegate() =
    adapterDelegate<ImageTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    // The forward header is bound after the text, and it uses the same
                    // two-argument call as every other forward delegate.
                    vForward.trackForward(viewHolder, it.forward)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right delegate for MyImageTextForwardPublisherCommentUIModel. FORWARD is added after TEXT and
 * before MESSAGE_STATE, and the bind covers preview, status, text and forward.
 */
fun myTextForwardImagePublisherCommentDelegate() =
    adapterDelegate<MyImageTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    // No avatar or title follows, so this call closes the bind block.
                    vForward.trackForward(viewHolder, it.forward)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Left delegate for ImageTextReplyPublisherCommentUIModel. REPLY comes first and TEXT second,
 * before the media components, and it matches the link-reply delegate minus LINK. It hides the
 * read status and scales text in init.
 */
fun textReplyImagePublisherCommentDelegate() =
    adapterDelegate<ImageTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        },
        init = {
            with(binding.vMessageState) {
                hideReadStatus()
            }
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    // The full image object goes to the status view, while the line above passes
                    // only its preview.
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    // Same replied-message call with the literal true as in the other reply
                    // delegates.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it.repliedMessage, true)
                    ivAvatar.trackAvatar(viewHolder, it.avatar)
                    tvTitle.trackUserName(viewHolder, it.channelName)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )

/**
 * Right delegate for MyImageTextReplyPublisherCommentUIModel, the last in the file. It lists
 * IMAGE, MEDIA_STATUS, TEXT, REPLY and MESSAGE_STATE, scales text in init, and binds preview,
 * status, text and replied message. Offsets and recycling follow the same pattern as every
 * delegate above.
 */
fun myTextReplyImagePublisherCommentDelegate() =
    adapterDelegate<MyImageTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding>(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())
            bind {
                with(binding) {
                    root.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    // As elsewhere, the state view repeats the root's state so that both match
                    // after each bind.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, it, it.state)
                }
                with(binding) {
                    imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, it.image.preview)
                    vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, it.image)
                    vText.trackMessageText(coroutineScope, viewHolder, it)
                    // The reply view is bound last, and there is no avatar or title on this side.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, it.repliedMessage, true)
                }
            }
            onViewRecycled { binding.onViewRecycled() }
            offsets { item, outRect ->
                setupOffsets(getStackRules(), outRect, item, getItemByPosition(bindingAdapterPosition - 1))
            }
        }
    )
