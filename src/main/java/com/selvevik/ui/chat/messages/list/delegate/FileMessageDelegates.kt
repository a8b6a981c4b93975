/*
 * Supplies the list-adapter delegates that draw chat messages carrying a file, one pair for each
 * mix of file with forward, link, reply and text parts. The left variant of each pair adds title,
 * alias and avatar for other senders, and the right variant leaves them out for the user's own
 * messages. Each delegate picks its items with an `is` check on one model type and builds its view
 * from the adapter's binding factory with the listed components. Its init block sets per-view
 * settings once, then registers the bind, recycle, decoration and offset callbacks. On bind, each
 * model field goes to the matching component's track* extension. Decoration and offsets both read
 * the adapter's stack rules and nearby items by adapter position, and every delegate asks for a
 * recycled-view pool of 1000.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.decorateMessage
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackAvatar
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackFile
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserAliasState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.message.FileForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileLinkForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileLinkMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileLinkReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileTextForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileTextMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MyFileTextReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.MySingleFileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.SingleFileMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

// SINGLE FILE DELEGATE

fun singleFileMessageDelegate() = AdapterDelegate<SingleFileMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is SingleFileMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.FILE,
                ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        bind { uiModel ->
            with(binding) {
                // The root layout and the state component two lines below get the same arguments:
                // scope, holder, model and uiModel.state. The whole bubble and the state indicator
                // therefore follow one state value. Each bind in this file begins with this pair,
                // before any content component is touched.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                // The avatar gets senderId as well as the avatar value, and no coroutine scope.
                // Only the state, file, text and replied-message trackers in this file receive the
                // holder's scope; avatar, name, alias, link, forward and comments are bound with
                // the holder alone.
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                // The name tracker takes isP2PChat, the same flag decorate passes below as
                // hideTitleByDefault. The name binding and the stacking decoration both decide
                // title handling from that one model field.
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                // The alias tracker is given tvTitle next to the alias value. Because the title is
                // bound on the line above, any title state it reads already belongs to the current
                // model and not to the item this holder showed before.
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                // Every delegate in this file binds the file component, and always with the
                // holder's coroutine scope. It is the one content part shared by all eighteen
                // layouts, on both the left and the right variants.
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // Comments take uiModel.isMy from the model, not a constant. This lets the same
                // tracker serve the left and right delegates, which otherwise differ in what they
                // bind.
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Right-hand counterpart of singleFileMessageDelegate for the user's own file messages. The layout
 * holds only file, state and comments, and init does not call hideReadStatus, so the read-status
 * part is left as the component sets it. decorateMessage is called without avatar, title or
 * hideTitleByDefault, so those named arguments fall back to that function's defaults. Offsets are
 * worked out as on the left: for an item at adapter position 7, setupOffsets receives the item at
 * 6 as previousItem, and at position 0 the lookup is asked for index -1.
 */
fun mySingleFileMessageDelegate() = AdapterDelegate<MySingleFileMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MySingleFileMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
            .create()
    },
    init = {
        bind { uiModel ->
            with(binding) {
                // With no title, alias or avatar in this layout, binding needs only the state on
                // root and indicator, the file and the comments. Each track call addresses its
                // component by binding field, so its place here does not depend on the order
                // passed to add.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // Own messages also pass uiModel.isMy, the same call as on the left, so any change
                // to how comments read that flag affects both sides.
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// FORWARDED SINGLE FILE DELEGATE

fun forwardFileMessageDelegate() = AdapterDelegate<FileForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileForwardMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.FORWARD,
                ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        bind { uiModel ->
            with(binding) {
                // Forwarded single file binds the same sender fields as the plain single-file
                // delegate. The only extra is the forward block, which inflate lists between
                // AVATAR and FILE.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                // The alias again follows the title so that it sees the title already bound for
                // this model. Keep the pair in this order if the block is rearranged.
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // The forward tracker takes the holder and uiModel.forward only, with no scope. It
                // is the single line that separates this bind from singleFileMessageDelegate's.
                vForward.trackForward(viewHolder, uiModel.forward)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own forwarded file. The right layout lists FILE before FORWARD, while the left forward layout
 * lists FORWARD before FILE. Bind reaches both by field, so that list order matters only to how
 * the factory arranges the components. Decoration again omits avatar and title.
 */
fun myForwardFileMessageDelegate() = AdapterDelegate<MyFileForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileForwardMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(ComponentType.FILE, ComponentType.FORWARD, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
            .create()
    },
    init = {
        bind { uiModel ->
            with(binding) {
                // No hideReadStatus appears in this init, which holds for every right-hand
                // delegate here. Whatever the state tracker shows for read status is not
                // suppressed on the user's own messages.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // The forward call is identical to the left side's; only the sender-related calls
                // are missing around it.
                vForward.trackForward(viewHolder, uiModel.forward)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// LINK + FILE DELEGATE

fun linkFileMessageDelegate() = AdapterDelegate<FileLinkMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileLinkMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.TEXT,
                ComponentType.LINK, ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Link plus file is the first left layout with TEXT. Its init calls applyTextSize
                // with the adapter's text-scale helper once per view holder, before bind is
                // registered, so text size is not reapplied for each item bound. Any delegate
                // whose layout has TEXT needs the same init line.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                // The file is tracked before text and link. Each call touches a separate binding
                // field, so their order here carries no dependency.
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // trackMessageText takes the whole uiModel rather than one field, plus the scope.
                // The text component therefore reads from the model whatever text data it needs,
                // unlike file, link or forward, which get a single property.
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                // The link component gets uiModel.link and the holder only. This is the one place
                // link data enters the view in the link delegates.
                vLink.trackLink(viewHolder, uiModel.link)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own link plus file. init keeps the applyTextSize call, because the layout includes TEXT, but
 * drops hideReadStatus, as every right-hand delegate does. The component list reads file, text,
 * link, then state and comments.
 */
fun myLinkFileMessageDelegate() = AdapterDelegate<MyFileLinkMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileLinkMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.FILE, ComponentType.TEXT, ComponentType.LINK, ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // As in the other own-message binds, only root and the state indicator carry the
                // message state; nothing here marks the sender.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // Text receives the full model and scope here too, so own and received link
                // messages share one text path.
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vLink.trackLink(viewHolder, uiModel.link)
                // Comments close the bind on both sides; they are the last component in every add
                // list in this file.
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// FORWARDED LINK + FILE DELEGATE

fun linkForwardFileMessageDelegate() = AdapterDelegate<FileLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileLinkForwardMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.FORWARD,
                ComponentType.TEXT, ComponentType.LINK, ComponentType.FILE, ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Forwarded link plus file is one of the widest left layouts, with nine
                // components. Each of them has a matching track call in this block, plus the call
                // on root. Adding a component to the inflate list means adding its track call here
                // as well.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                // The title is bound with the sender name, the model and isP2PChat. The model
                // itself is passed along, so the name tracker can read more than the two fields
                // named here.
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vLink.trackLink(viewHolder, uiModel.link)
                // Forward is bound after text and link in this delegate but before file in the
                // left forward layout's list; the calls do not depend on each other's order.
                vForward.trackForward(viewHolder, uiModel.forward)
                // Comments use isMy even on this left-only layout, so the value comes from the
                // model and not from the side the delegate draws.
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own forwarded link plus file. Six components in the right layout, applyTextSize in init for the
 * text part, and a decoration call without avatar or title. This mirrors
 * linkForwardFileMessageDelegate minus the sender parts.
 */
fun myLinkForwardFileMessageDelegate() = AdapterDelegate<MyFileLinkForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileLinkForwardMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.FILE, ComponentType.TEXT, ComponentType.LINK, ComponentType.FORWARD,
                ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Root and indicator track state first, as in every bind here, before file, text,
                // link, forward and comments.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vLink.trackLink(viewHolder, uiModel.link)
                // Forward and link both bind with the holder only, so neither depends on the
                // holder's coroutine scope.
                vForward.trackForward(viewHolder, uiModel.forward)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// REPLY + LINK + FILE DELEGATE

fun linkReplyFileMessageDelegate() = AdapterDelegate<FileLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileLinkReplyMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.REPLY,
                ComponentType.TEXT, ComponentType.LINK, ComponentType.FILE, ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Reply plus link plus file. The left layout lists REPLY after AVATAR and before
                // TEXT. Init hides read status and applies text size, and bind adds the
                // replied-message tracker to the link delegate's calls.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // Text and link are bound as in the link delegates; the reply does not change how
                // they are called.
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vLink.trackLink(viewHolder, uiModel.link)
                // trackRepliedMessage is the only reply-aware call. It takes the scope, the
                // holder, uiModel.repliedMessage and a literal true as its last argument. Every
                // reply delegate in this file, left and right, passes that same literal.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, uiModel.repliedMessage, true)
                // Comments stay last, after the replied message, matching the order in the add
                // list.
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own reply plus link plus file. The right layout lists REPLY after LINK, while the left one puts
 * REPLY before TEXT. Bind uses fields, so only the factory's arrangement sees that difference.
 */
fun myLinkReplyFileMessageDelegate() = AdapterDelegate<MyFileLinkReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileLinkReplyMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.FILE, ComponentType.TEXT, ComponentType.LINK, ComponentType.REPLY,
                ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // The state pair starts the bind here as well; no avatar or title exists in this
                // layout to track.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vLink.trackLink(viewHolder, uiModel.link)
                // Same replied-message call and literal true as the left reply delegates, so own
                // and received replies render the quoted message alike.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, uiModel.repliedMessage, true)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// REPLY + FILE DELEGATE

fun replyFileMessageDelegate() = AdapterDelegate<FileReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileReplyMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.REPLY,
                ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        bind { uiModel ->
            with(binding) {
                // Reply plus file without text. Its init has no applyTextSize call, matching a
                // layout with no TEXT component, and keeps hideReadStatus as all left delegates
                // do.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                // The alias is bound after the title here too, keeping the title-first order used
                // in every left bind.
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // This reply delegate has no text or link, so the replied message is the only
                // content next to the file and comments.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, uiModel.repliedMessage, true)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own reply plus file. Four components: file, reply, state and comments. There is no text-size
 * setup, because TEXT is absent, and decoration has no avatar or title.
 */
fun myReplyFileMessageDelegate() = AdapterDelegate<MyFileReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileReplyMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(ComponentType.FILE, ComponentType.REPLY, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
            .create()
    },
    init = {
        bind { uiModel ->
            with(binding) {
                // The state is tracked on root and indicator, the same two calls that open every
                // bind in this file.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // The replied-message call matches the left reply delegate's, including the
                // trailing true.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, uiModel.repliedMessage, true)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// TEXT + FILE DELEGATE

fun textFileMessageDelegate() = AdapterDelegate<FileTextMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileTextMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.TEXT,
                ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Text plus file. Init hides read status and applies text size, and bind is the
                // single-file bind with the text tracker added after the file.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                // The file goes before text here, while the add list puts TEXT before FILE. The
                // list decides layout, and this order only decides call sequence.
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // The text tracker again gets the whole model and the scope; it is the only call
                // whose content argument is the model itself.
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own text plus file: FILE, TEXT, MESSAGE_STATE and COMMENTS, with applyTextSize in init.
 * Decoration passes only stack rules, layout, item, position and the lookup.
 */
fun myTextFileMessageDelegate() = AdapterDelegate<MyFileTextMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileTextMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(ComponentType.FILE, ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Own-message binds skip avatar, title and alias entirely, so the state pair is
                // followed directly by content.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                // Text scaling was applied once in init, so this call only binds content and does
                // not resize.
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// FORWARDED TEXT + FILE DELEGATE

fun textForwardFileMessageDelegate() = AdapterDelegate<FileTextForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileTextForwardMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.FORWARD,
                ComponentType.TEXT, ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Forwarded text plus file. FORWARD comes right after AVATAR in the list, then
                // TEXT and FILE. Bind adds the forward tracker to the text-plus-file calls.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                // The alias tracker again receives the title view bound just before it.
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                // Forward is bound after text with the holder only, the same call used by every
                // forward delegate here.
                vForward.trackForward(viewHolder, uiModel.forward)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own forwarded text plus file. The right list is FILE, TEXT, FORWARD, MESSAGE_STATE and COMMENTS,
 * with text scaling in init and no read-status hiding.
 */
fun myTextForwardFileMessageDelegate() = AdapterDelegate<MyFileTextForwardMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileTextForwardMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.FILE, ComponentType.TEXT, ComponentType.FORWARD, ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // State on root and indicator first, then file, text, forward and comments, each
                // addressed by field.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                // Forward takes no scope here either; only the state, file and text trackers in
                // this bind use the coroutine scope.
                vForward.trackForward(viewHolder, uiModel.forward)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

// REPLY + TEXT + FILE DELEGATE

fun textReplyFileMessageDelegate() = AdapterDelegate<FileTextReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is FileTextReplyMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .left()
            .add(
                ComponentType.TITLE, ComponentType.USER_ALIAS, ComponentType.AVATAR, ComponentType.REPLY,
                ComponentType.TEXT, ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vMessageState.hideReadStatus()
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // Reply plus text plus file: the last left layout, with REPLY after AVATAR and
                // TEXT before FILE. Init has both the read-status hiding and the text-size setup.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                ivAvatar.trackAvatar(viewHolder, uiModel.avatar, uiModel.senderId)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                tvTitle.trackUserName(viewHolder, uiModel.senderUserName, uiModel, uiModel.isP2PChat)
                // The title-then-alias order holds here as in every left bind in this file.
                tvUserAlias.trackUserAliasState(viewHolder, tvTitle, uiModel.senderUserAlias)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                // The replied message is bound with the scope and the same literal true as in the
                // other reply delegates.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, uiModel.repliedMessage, true)
                // Comments end the bind, fed isMy like everywhere else.
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                avatar = binding.ivAvatar,
                title = binding.tvTitle,
                hideTitleByDefault = uiModel.isP2PChat,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)

/**
 * Own reply plus text plus file. The right list is FILE, TEXT, REPLY, MESSAGE_STATE and COMMENTS,
 * with applyTextSize in init, and decoration without avatar, title or hideTitleByDefault.
 */
fun myTextReplyFileMessageDelegate() = AdapterDelegate<MyFileTextReplyMessageUIModel, DisplayableItem, MessageViewBinding>(
    on = { item -> item is MyFileTextReplyMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getBindingFactory()
            .right()
            .add(
                ComponentType.FILE, ComponentType.TEXT, ComponentType.REPLY, ComponentType.MESSAGE_STATE,
                ComponentType.COMMENTS
            )
            .create()
    },
    init = {
        binding.vText.applyTextSize(getTextScaleHelper())
        bind { uiModel ->
            with(binding) {
                // The state pair comes first, before any content, as in every other bind.
                root.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vMessageState.trackMessageState(coroutineScope, viewHolder, uiModel, uiModel.state)
                vFile.trackFile(coroutineScope, viewHolder, uiModel.file)
                vText.trackMessageText(coroutineScope, viewHolder, uiModel)
                // The same reply call as its left counterpart: scope, holder, repliedMessage and
                // true.
                vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, uiModel.repliedMessage, true)
                vComments.trackComments(viewHolder, uiModel.isMy, uiModel.comments)
            }
        }
        onViewRecycled { binding.onViewRecycled() }
        decorate { uiModel ->
            decorateMessage(
                stackRules = getStackRules(),
                messageLayout = binding.root,
                item = uiModel,
                itemPosition = bindingAdapterPosition,
                getItemByPosition = getItemByPosition
            )
        }
        offsets { uiModel, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = uiModel,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    },
    maxRecycledViews = 1000
)
