/*
 * Builds one list-adapter delegate for each kind of video chat message. Each delegate pairs a type
 * check on the displayed item with a message binding made from a set of components. Inflate picks
 * the binding factory's left() side for models without the My prefix and right() for My models,
 * then adds components and creates the binding. Init does one-time setup and registers callbacks
 * for binding and recycling, for offsets that use the stack rules and the previous item, and, in
 * most delegates, for decoration. Bind passes the item's fields to the per-view track helpers, and
 * every delegate passes the same maxRecycledViews of 1000.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState as trackMessageStateKtx
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.model.message.MySingleVideoMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyVideoTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleVideoMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VideoTextReplyMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-side delegate for SingleVideoMessageUIModel. It adds five components, including an avatar
 * but no title or alias, and uses MEDIA_MESSAGE_STATE because no TEXT is added. The read status is
 * hidden once in init, before bind is registered, so this happens once per holder and is not
 * repeated for each item. Offsets hand setupOffsets the previous item: a holder at
 * bindingAdapterPosition 5 passes getItemByPosition(4), and a holder at position 0 passes -1. This
 * delegate registers no decorate callback.
 */
fun singleVideoMessageDelegate(): AdapterDelegate<SingleVideoMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is SingleVideoMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.AVATAR,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar is bound on every bind, with the avatar and senderId, because a
                // reused holder may last have shown another sender's item. Only the view holder is
                // passed here, not the coroutine scope.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                // The aliased import binds this extension to the name trackMessageStateKtx. That
                // keeps it apart from the unqualified trackMessageState called on the root just
                // above. Both calls get the same item and item.state.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // Only item.video.preview goes to the preview view, while the media status call
                // below gets the whole video object.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                // The media status gets the full video model and the holder's coroutine scope.
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // trackComments takes item.isMy from the model rather than a constant. The side
                // chosen at inflate and the flag read at bind therefore come from two separate
                // sources.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // On recycle the binding itself is notified. Every delegate in this file makes the
                // same single call here.
                binding.onViewRecycled()
            }

            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side counterpart for MySingleVideoMessageUIModel. It adds four components, with no avatar,
 * title or alias, and keeps MEDIA_MESSAGE_STATE. Init does not call hideReadStatus, so the read
 * status stays as the binding shows it. Decoration uses the shorter decorateMessage call with
 * root, item, position and the getItemByPosition lookup; every right-side delegate here uses this
 * form. decorate passes getItemByPosition itself, leaving the lookups to decorateMessage, while
 * offsets fetches only the item one position back.
 */
fun mySingleVideoMessageDelegate(): AdapterDelegate<MySingleVideoMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MySingleVideoMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // No avatar is bound before the state, which matches AVATAR being absent from the
                // components added at inflate.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // The preview comes from item.video.preview, the same field the left-side
                // delegates use.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // Comments are bound last, as in every delegate in this file.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                binding.onViewRecycled()
            }

            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition
                )
            }

            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Left-side delegate for VideoForwardMessageUIModel, the first here with TITLE and USER_ALIAS. It
 * adds eight components, with FORWARD after the avatar and before IMAGE, and keeps
 * MEDIA_MESSAGE_STATE since there is no TEXT. Its decorate call is the longer form: it also passes
 * ivAvatar, tvTitle and item.isP2PChat, so decorateMessage gets the avatar and title views and the
 * chat kind along with the stack rules and the neighbour lookup.
 */
fun forwardVideoMessageDelegate(): AdapterDelegate<VideoForwardMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.FORWARD,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Avatar binding comes right after the root's state call, the same order as in the
                // single-video delegate.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // trackUserName gets the name, the item itself and isP2PChat. The same flag also
                // goes to decorateMessage, so changing how P2P chats are shown involves both
                // calls.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // The alias call also receives tvTitle and runs after trackUserName. The title has
                // therefore already been bound for this item when the alias helper gets it.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // Media preview binding follows the title and alias, although IMAGE was added
                // after them at inflate.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // trackForward takes item.forward and only the view holder. It runs after the
                // media views even though FORWARD was added before IMAGE, so bind order does not
                // follow component order.
                binding.vForward.trackForward(viewHolder, item.forward)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // The recycle hook is the same here, even though this binding has more components
                // than the single-video one.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoForwardMessageUIModel with five components. FORWARD comes after
 * IMAGE and MEDIA_STATUS here, the reverse of the left-side forward delegate, and
 * MEDIA_MESSAGE_STATE is kept because there is no TEXT. Like every right-side delegate, it binds
 * no avatar, title or alias and leaves the read status untouched.
 */
fun myForwardVideoMessageDelegate(): AdapterDelegate<MyVideoForwardMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.FORWARD,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // With no avatar, the state extension is the first view call after the root.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // Forward details are bound after the media status, the same bind order as the
                // left-side forward delegate.
                binding.vForward.trackForward(viewHolder, item.forward)
                // isMy is read from the item here as well, even on this right-side binding.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                binding.onViewRecycled()
            }

            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition
                )
            }

            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Left-side delegate for VideoLinkMessageUIModel with nine components: title, alias, avatar, TEXT,
 * LINK, IMAGE, MEDIA_STATUS, MESSAGE_STATE and COMMENTS. Because TEXT is present it uses
 * MESSAGE_STATE instead of MEDIA_MESSAGE_STATE, a rule every delegate in this file follows; both
 * kinds are read through binding.vMessageState. Init hides the read status and then applies the
 * text size from getTextScaleHelper, once per holder and before bind is registered. The scale is
 * therefore taken when the holder is created, not again for each item.
 */
fun linkVideoMessageDelegate(): AdapterDelegate<VideoLinkMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoLinkMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar takes item.senderId along with item.avatar, as in all left-side
                // delegates.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // The name helper receives the full item as well as its fields.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // The preview is bound before the text, link and comments.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // trackMessageText takes the whole item and the holder's scope, not just a text
                // field.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Link binding follows text binding, the same TEXT-then-LINK order used at
                // inflate.
                binding.vLink.trackLink(viewHolder, item.link)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // The binding handles recycling for all nine components through this single call.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoLinkMessageUIModel with six components: IMAGE and MEDIA_STATUS
 * first, then TEXT, LINK, MESSAGE_STATE and COMMENTS. The text size is applied in init as on the
 * left side, but the read status is left alone. Its decorate and offsets calls fit on one line but
 * pass the same arguments as the multi-line right-side form.
 */
fun myLinkVideoMessageDelegate(): AdapterDelegate<MyVideoLinkMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoLinkMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The state is bound right after the root, with no avatar before it.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text call runs after the media status, matching the order at inflate, where
                // TEXT follows MEDIA_STATUS on this side.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // item.link goes to vLink with only the view holder.
                binding.vLink.trackLink(viewHolder, item.link)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycling is the same single binding call.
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

/**
 * Left-side delegate for VideoLinkForwardMessageUIModel with ten components, tied with the
 * link-reply delegate for the largest set. FORWARD sits between AVATAR and TEXT. Init hides the
 * read status and applies the text size, in that order and once per holder. Offsets compare with
 * the item one position back: at position 3 the previous item is getItemByPosition(2).
 */
fun linkForwardVideoMessageDelegate(): AdapterDelegate<VideoLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoLinkForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar is bound for the left side, as AVATAR is among this binding's
                // components.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // The title takes isP2PChat, the same flag later given to decorateMessage.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // The alias helper again gets tvTitle and runs after the name has been bound.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // Preview first among the media calls, then status, text, link, forward and
                // comments.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound with the holder's scope and the full item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                binding.vLink.trackLink(viewHolder, item.link)
                // Forward details come after text and link at bind time, even though FORWARD comes
                // before TEXT at inflate.
                binding.vForward.trackForward(viewHolder, item.forward)
                // The comments helper receives item.isMy, not a fixed value.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // The same recycle call covers the forward, text and link components.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoLinkForwardMessageUIModel with seven components: IMAGE,
 * MEDIA_STATUS, TEXT, LINK, FORWARD, MESSAGE_STATE and COMMENTS. FORWARD comes after LINK here
 * rather than before TEXT as on the left side. Init only applies the text size, and decoration
 * uses the short one-line call.
 */
fun myLinkForwardVideoMessageDelegate(): AdapterDelegate<MyVideoLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoLinkForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // There is no avatar or title on this side, so the state follows the root call
                // directly.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound before link and forward, the same sequence as the component
                // list.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                binding.vLink.trackLink(viewHolder, item.link)
                // Here bind order and component order agree: forward after link.
                binding.vForward.trackForward(viewHolder, item.forward)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // On recycle, the binding is notified as in the other delegates.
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

/**
 * Left-side delegate for VideoLinkReplyMessageUIModel. It adds ten components, with REPLY where
 * the forward variant has FORWARD, between AVATAR and TEXT. It hides the read status and applies
 * the text size in init, with no blank line between those steps and bind. Decoration passes
 * ivAvatar, tvTitle and isP2PChat, and offsets use getItemByPosition(bindingAdapterPosition - 1),
 * which is -1 for the first row.
 */
fun linkReplyVideoMessageDelegate(): AdapterDelegate<VideoLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoLinkReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar and sender id are bound for each item.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // trackUserName gets both the item and its name field.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // This alias call comes after the title, like the other left-side delegates.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // The preview comes from item.video.preview.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text uses the holder's scope and the item itself.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The link is bound before the replied message, although REPLY was added before
                // TEXT and LINK at inflate.
                binding.vLink.trackLink(viewHolder, item.link)
                // trackRepliedMessage gets the holder's scope, item.repliedMessage and the
                // constant true. Every reply delegate in this file passes the same constant.
                binding.vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                // Comments last, with item.isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Same recycle hook as the rest.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoLinkReplyMessageUIModel with seven components. REPLY comes after
 * TEXT and LINK, matching where this bind calls trackRepliedMessage. It uses MESSAGE_STATE because
 * TEXT is added. Init sets the text size only, and decorate and offsets use the compact one-line
 * calls.
 */
fun myLinkReplyVideoMessageDelegate(): AdapterDelegate<MyVideoLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoLinkReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The state is bound with the same item and item.state passed to the root call.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound before the link and the reply, in component order.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                binding.vLink.trackLink(viewHolder, item.link)
                // The reply preview gets the same true flag as in the left-side reply delegates.
                binding.vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                // Comments close the bind, following the reply.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycle notification goes through the binding.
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

/**
 * Left-side delegate for VideoReplyMessageUIModel with eight components and no TEXT, so
 * MEDIA_MESSAGE_STATE is used. REPLY sits after AVATAR and before IMAGE. Init only hides the read
 * status; there is no text view to size. Decoration is the longer form with avatar, title and
 * isP2PChat.
 */
fun replyVideoMessageDelegate(): AdapterDelegate<VideoReplyMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.REPLY,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar is bound for this left-side reply bubble.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // The name helper receives the item and isP2PChat.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // tvTitle is passed so the alias helper can see the already-bound title.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // The preview is bound before the media status.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                // The media status takes the full video.
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The replied message comes after the media calls here, unlike its place before
                // IMAGE in the component list.
                binding.vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                // Comments use item.isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycling is left to the binding.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoReplyMessageUIModel with five components: IMAGE, MEDIA_STATUS,
 * REPLY, MEDIA_MESSAGE_STATE and COMMENTS. With no TEXT it keeps MEDIA_MESSAGE_STATE and skips
 * applyTextSize, and as a right-side delegate it skips hideReadStatus too. Decoration uses the
 * multi-line form of the short call.
 */
fun myReplyVideoMessageDelegate(): AdapterDelegate<MyVideoReplyMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.REPLY,
                    ComponentType.MEDIA_MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The state follows the root call with no avatar in between.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                // The media status is bound before the reply, the same order REPLY has at inflate
                // on this side.
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The fourth argument is true, as in every other reply delegate here.
                binding.vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                // Comments are bound after the reply.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // The same recycle hook.
                binding.onViewRecycled()
            }

            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition
                )
            }

            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Left-side delegate for VideoTextMessageUIModel with eight components: title, alias, avatar,
 * TEXT, IMAGE, MEDIA_STATUS, MESSAGE_STATE and COMMENTS, with no link, forward or reply. Init
 * hides the read status and then applies the text size. Offsets pass the previous row: at position
 * 7 that is getItemByPosition(6).
 */
fun textVideoMessageDelegate(): AdapterDelegate<VideoTextMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoTextMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.TEXT,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // Avatar binding as in the other left-side delegates.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // The title gets the sender name, the item and isP2PChat.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // The alias helper is given tvTitle along with the alias.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // The preview view receives item.video.preview.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound after the media views, with the full item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Comments come right after the text, since there is no link or reply here.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // The binding is notified on recycle.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoTextMessageUIModel with five components: IMAGE, MEDIA_STATUS,
 * TEXT, MESSAGE_STATE and COMMENTS. Init applies the text size once per holder. Decoration is the
 * short call spread over several lines.
 */
fun myTextVideoMessageDelegate(): AdapterDelegate<MyVideoTextMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoTextMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The state is bound right after the root, with no avatar.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                // The media status takes item.video and the scope.
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound with the scope and the whole item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Comments are the final view.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycle goes through the binding.
                binding.onViewRecycled()
            }

            decorate { item ->
                decorateMessage(
                    getStackRules(),
                    binding.root,
                    item,
                    bindingAdapterPosition,
                    getItemByPosition
                )
            }

            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Left-side delegate for VideoTextForwardMessageUIModel with nine components, FORWARD between
 * AVATAR and TEXT. Init hides the read status and applies the text size, with bind registered
 * right after. Decoration passes avatar, title and isP2PChat along with the lookup function.
 */
fun textForwardVideoMessageDelegate(): AdapterDelegate<VideoTextForwardMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoTextForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())
            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar takes item.avatar and item.senderId.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // isP2PChat goes to the title here and again to decorateMessage.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // The alias is bound after the title.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // The preview is bound from the video's preview field.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound before forward, the reverse of their order at inflate.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Forward details go in with the view holder only.
                binding.vForward.trackForward(viewHolder, item.forward)
                // Comments last.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // The same recycle call.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoTextForwardMessageUIModel with six components: IMAGE,
 * MEDIA_STATUS, TEXT, FORWARD, MESSAGE_STATE and COMMENTS. Init sets the text size only, and
 * decorate and offsets use the one-line calls.
 */
fun myTextForwardVideoMessageDelegate(): AdapterDelegate<MyVideoTextForwardMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoTextForwardMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // No avatar precedes the state binding on this side.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound with the full item.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // Forward comes after the text, the same order as the components on this side.
                binding.vForward.trackForward(viewHolder, item.forward)
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycle notification.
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

/**
 * Left-side delegate for VideoTextReplyMessageUIModel with nine components, REPLY between AVATAR
 * and TEXT, and MESSAGE_STATE because TEXT is added. Init hides the read status and applies the
 * text size. Offsets ask for the previous row, so the first row passes -1 to getItemByPosition.
 */
fun textReplyVideoMessageDelegate(): AdapterDelegate<VideoTextReplyMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is VideoTextReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().left()
                .add(
                    ComponentType.TITLE,
                    ComponentType.USER_ALIAS,
                    ComponentType.AVATAR,
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The avatar is bound per item.
                binding.ivAvatar.trackAvatar(viewHolder, item.avatar, item.senderId)
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                // The title receives the item and isP2PChat.
                binding.tvTitle.trackUserName(
                    viewHolder,
                    item.senderUserName,
                    item,
                    item.isP2PChat
                )
                // The alias call comes after trackUserName and gets tvTitle.
                binding.tvUserAlias.trackUserAliasState(
                    viewHolder,
                    binding.tvTitle,
                    item.senderUserAlias
                )

                // The preview is bound from item.video.preview.
                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound before the replied message.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The replied message gets the holder's scope and the constant true.
                binding.vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                // Comments use item.isMy.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycling is done by the binding.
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
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        },
        maxRecycledViews = 1000
    )

/**
 * Right-side delegate for MyVideoTextReplyMessageUIModel with six components: IMAGE, MEDIA_STATUS,
 * TEXT, REPLY, MESSAGE_STATE and COMMENTS. Init applies the text size, and decoration uses the
 * short one-line call without avatar or title views.
 */
fun myTextReplyVideoMessageDelegate(): AdapterDelegate<MyVideoTextReplyMessageUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate(
        on = { item -> item is MyVideoTextReplyMessageUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory().right()
                .add(
                    ComponentType.IMAGE,
                    ComponentType.MEDIA_STATUS,
                    ComponentType.TEXT,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                binding.root.trackMessageState(coroutineScope, viewHolder, item, item.state)
                // The state follows the root call directly.
                binding.vMessageState.trackMessageStateKtx(coroutineScope, viewHolder, item, item.state)

                binding.imSingleMediaPreview.trackMediaPreview(
                    coroutineScope,
                    viewHolder,
                    item.video.preview
                )
                binding.vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                // The text is bound before the reply, matching TEXT before REPLY at inflate.
                binding.vText.trackMessageText(coroutineScope, viewHolder, item)
                // The replied message gets true, as in all reply delegates here.
                binding.vRepliedMessage.trackRepliedMessage(
                    coroutineScope,
                    viewHolder,
                    item.repliedMessage,
                    true
                )
                // Comments close the bind.
                binding.vComments.trackComments(viewHolder, item.isMy, item.comments)
            }

            onViewRecycled {
                // Recycle goes through the binding's own hook.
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
