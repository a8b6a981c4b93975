/*
 * Supplies the list-adapter delegates that draw publisher-comment messages carrying a file. There
 * is one factory per UI model type: a plain file, or a file combined with forward, link, reply or
 * text, each in a left form and a my-prefixed right form. Every factory follows the same path.
 * Inflate asks the adapter's binding factory for a side and an ordered set of ComponentType
 * pieces. Statements placed directly in the builder do setup that needs no item. Bind then starts
 * tracking the item's parts with the shared coroutineScope and viewHolder, onViewRecycled calls
 * the binding's own recycle hook, and offsets derives spacing from the item above. Left-side
 * factories add TITLE and AVATAR and bind the channel name and avatar; right-side factories leave
 * both out.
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
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackFile
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackUserName
import com.selvevik.ui.chat.messages.model.publishercomment.FileForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.FileTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileLinkForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileLinkPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileLinkReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileTextForwardPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileTextPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MyFileTextReplyPublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.MySingleFilePublisherCommentUIModel
import com.selvevik.ui.chat.messages.model.publishercomment.SingleFilePublisherCommentUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

/**
 * Left row for a comment whose only content is a file, built from FILE, MESSAGE_STATE, TITLE and
 * AVATAR. Every view touched in bind below (vFile, vMessageState, tvTitle, ivAvatar) has its
 * ComponentType in this list, so keep the list and the bind calls in step when changing either.
 * The same rule holds for every factory in this set.
 */
internal fun singleFilePublisherCommentDelegate(): AdapterDelegate<SingleFilePublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    // The inflate lambda ignores its second and third arguments; only the adapter is used, to
    // reach getBindingFactory().
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        }
    ) {
        // This sits in the builder rather than in bind because it needs no vm, so it does not run
        // again when the row is rebound to another item. All nine left-side delegates here hide
        // the read status this way; none of the right-side delegates make this call.
        binding.vMessageState.hideReadStatus()

        // Two different trackMessageState extensions are imported under the same name, and Kotlin
        // picks one by receiver type: root gets the one from the delegate package, vMessageState
        // the one from componentktx. Both receive the whole vm plus vm.state. The calls that take
        // coroutineScope are state, file, text and replied message; avatar, user name, link and
        // forward get only the view holder.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            // Only vm.file is handed over, not the whole vm, so the file view sees just that
            // field.
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            // The title is filled from vm.channelName, passed to the helper named trackUserName.
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        // This block adds no cleanup of its own; anything new that bind starts per item has to be
        // released through binding.onViewRecycled.
        onViewRecycled {
            binding.onViewRecycled()
        }

        // Spacing depends on the row above: previousItem is read at bindingAdapterPosition - 1 and
        // passed with vm and getStackRules() to setupOffsets. For the first row that index is -1,
        // so its offsets rest on what getItemByPosition returns for -1. While an adapter update is
        // pending, bindingAdapterPosition can be RecyclerView.NO_POSITION (-1), which makes the
        // lookup index -2.
        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side plain file row, built from only FILE and MESSAGE_STATE, so no avatar or title is
 * inflated or bound.
 */
internal fun mySingleFilePublisherCommentDelegate(): AdapterDelegate<MySingleFilePublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        // Same state and file tracking as the left plain row, minus avatar and title. No setup
        // step runs before bind here, so vMessageState's read status is left as the tracking sets
        // it rather than hidden.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        // Offsets use the same getStackRules() as the left rows, so how a right row stacks under a
        // left neighbour is decided inside setupOffsets, not here.
        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row for a forwarded file. FORWARD is listed first, ahead of FILE, while the right-side
 * forward row lists FILE first and FORWARD second.
 */
internal fun forwardFilePublisherCommentDelegate(): AdapterDelegate<FileForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        }
    ) {
        // Hidden once at creation, as in the plain left row; rebinding never restores it.
        binding.vMessageState.hideReadStatus()

        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            // vm.forward goes to trackForward with the view holder only, unlike the file and state
            // calls above, which also get coroutineScope.
            binding.vForward.trackForward(viewHolder, vm.forward)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side forwarded file row with three components: FILE, then FORWARD, then MESSAGE_STATE.
 */
internal fun myForwardFilePublisherCommentDelegate(): AdapterDelegate<MyFileForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        // Binds exactly the views the inflate list provides, plus root: state, file and forward.
        // There is no avatar or title call because those components were never added.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vForward.trackForward(viewHolder, vm.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row for a file comment with text and a link. TEXT and LINK are listed before FILE, giving
 * six components in all.
 */
internal fun linkFilePublisherCommentDelegate(): AdapterDelegate<FileLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR,
                )
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()

        // Text size is set once with the adapter's getTextScaleHelper() and is not repeated in
        // bind, so rebinding a row to another item does not reapply the scale.
        binding.vText.applyTextSize(getTextScaleHelper())


        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            // trackMessageText takes the whole vm instead of one property, unlike the file, link
            // and avatar calls, which take a single field each.
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            // The link view is driven by vm.link and the view holder alone, with no coroutine
            // scope.
            binding.vLink.trackLink(viewHolder, vm.link)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side link row: FILE comes first, then TEXT and LINK, the reverse of the left link row,
 * where FILE follows them.
 */
internal fun myLinkFilePublisherCommentDelegate(): AdapterDelegate<MyFileLinkPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        // The text scale is applied on this side too; only the read-status hiding is left-side
        // only.
        binding.vText.applyTextSize(getTextScaleHelper())

        // Five calls, one per component plus root; text gets the whole vm, link only vm.link.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vLink.trackLink(viewHolder, vm.link)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row combining forward, text and link with a file: seven components, with FORWARD at the top
 * of the list and AVATAR last.
 */
internal fun linkForwardFilePublisherCommentDelegate(): AdapterDelegate<FileLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()

        // As in every delegate with a TEXT component, the scale is applied before any bind, so the
        // first item bound already sees the scaled size.
        binding.vText.applyTextSize(getTextScaleHelper())

        // The calls run in a different order from the inflate list (file before text, forward
        // after link). Each call targets its own view, and no call reads another's result.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vLink.trackLink(viewHolder, vm.link)
            binding.vForward.trackForward(viewHolder, vm.forward)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side counterpart with five components. FORWARD sits after LINK here, whereas the left row
 * puts it first.
 */
internal fun myLinkForwardFilePublisherCommentDelegate(): AdapterDelegate<MyFileLinkForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())

        // Mirrors the left link-forward bind without the avatar and title calls; every view bound
        // here has a matching component above.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vLink.trackLink(viewHolder, vm.link)
            binding.vForward.trackForward(viewHolder, vm.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row for a reply that carries text, a link and a file. REPLY heads the list, in the slot
 * FORWARD takes in the forward variants.
 */
internal fun linkReplyFilePublisherCommentDelegate(): AdapterDelegate<FileLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())

        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vLink.trackLink(viewHolder, vm.link)
            // trackRepliedMessage is the only tracker with an extra fourth argument. All six reply
            // delegates in this set, left and right, pass true.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, vm.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side link reply row: FILE, TEXT, LINK, then REPLY just before MESSAGE_STATE.
 */
internal fun myLinkReplyFilePublisherCommentDelegate(): AdapterDelegate<MyFileLinkReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vLink.trackLink(viewHolder, vm.link)
            // Takes vm.repliedMessage with coroutineScope, like the file and state calls and
            // unlike the link call.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, vm.repliedMessage, true)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left reply row with no text or link: REPLY, FILE, MESSAGE_STATE, TITLE and AVATAR.
 */
internal fun replyFilePublisherCommentDelegate(): AdapterDelegate<FileReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        // Without a TEXT component there is no applyTextSize call; this is the only
        // item-independent setup in this row.
        binding.vMessageState.hideReadStatus()

        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            // The replied message is tracked alongside the file; both take coroutineScope, and
            // avatar and title follow with the view holder only.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, vm.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side reply row with three components. FILE precedes REPLY here, the reverse of the left
 * reply row.
 */
internal fun myReplyFilePublisherCommentDelegate(): AdapterDelegate<MyFileReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        // No builder setup precedes bind in this delegate: there is no text to scale and no read
        // status to hide.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, vm.repliedMessage, true)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row for a file with accompanying text; TEXT precedes FILE and is followed by state, title
 * and avatar.
 */
internal fun textFilePublisherCommentDelegate(): AdapterDelegate<FileTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()

        // Applied once per created row through the adapter's helper; bind never touches the text
        // size.
        binding.vText.applyTextSize(getTextScaleHelper())


        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            // The text view gets the whole vm, while the file view gets only vm.file.
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side text row: FILE, TEXT, MESSAGE_STATE, with the file listed ahead of the text.
 */
internal fun myTextFilePublisherCommentDelegate(): AdapterDelegate<MyFileTextPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.TEXT,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        // Only the text scale is set up front; the read status is not hidden on this side.
        binding.vText.applyTextSize(getTextScaleHelper())

        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            // Four tracking calls, all taking coroutineScope: root state, state view, file and
            // text.
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row for forwarded text with a file. FORWARD comes first, then TEXT and FILE, like the
 * link-forward row without LINK.
 */
internal fun textForwardFilePublisherCommentDelegate(): AdapterDelegate<FileTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())


        // Forward tracking follows the text call and, like the other forward calls here, gets no
        // coroutine scope.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vForward.trackForward(viewHolder, vm.forward)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side text-forward row: FILE, TEXT, FORWARD, then MESSAGE_STATE.
 */
internal fun myTextForwardFilePublisherCommentDelegate(): AdapterDelegate<MyFileTextForwardPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.TEXT,
                    ComponentType.FORWARD,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())

        // Binds root, state, file, text and forward, one call per view; the order does not follow
        // the inflate list.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vForward.trackForward(viewHolder, vm.forward)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Left row for a reply with text and a file. REPLY leads, followed by TEXT and FILE, then the
 * state, title and avatar pieces.
 */
internal fun textReplyFilePublisherCommentDelegate(): AdapterDelegate<FileTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.TITLE,
                    ComponentType.AVATAR
                )
                .create()
        }
    ) {
        binding.vMessageState.hideReadStatus()

        binding.vText.applyTextSize(getTextScaleHelper())


        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            // Same replied-message call as the other reply rows, with the fixed true argument.
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, vm.repliedMessage, true)
            binding.ivAvatar.trackAvatar(viewHolder, vm.avatar)
            binding.tvTitle.trackUserName(viewHolder, vm.channelName)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}

/**
 * Right-side text-reply row: FILE, TEXT, REPLY, MESSAGE_STATE, with the reply listed after the
 * content rather than first.
 */
internal fun myTextReplyFilePublisherCommentDelegate(): AdapterDelegate<MyFileTextReplyPublisherCommentUIModel, DisplayableItem, MessageViewBinding> {
    return adapterDelegate(
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .right()
                .add(
                    ComponentType.FILE,
                    ComponentType.TEXT,
                    ComponentType.REPLY,
                    ComponentType.MESSAGE_STATE,
                )
                .create()
        }
    ) {
        binding.vText.applyTextSize(getTextScaleHelper())

        // Tracks root state, state view, file, text and replied message. All five calls take
        // coroutineScope, since this row has no link, forward, avatar or title.
        bind { vm ->
            binding.root.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vMessageState.trackMessageState(coroutineScope, viewHolder, vm, vm.state)
            binding.vFile.trackFile(coroutineScope, viewHolder, vm.file)
            binding.vText.trackMessageText(coroutineScope, viewHolder, vm)
            binding.vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, vm.repliedMessage, true)
        }

        onViewRecycled {
            binding.onViewRecycled()
        }

        // Identical offset logic to every other delegate here; a change to how rows space against
        // the previous item has to be repeated in all eighteen factories.
        offsets { vm, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = vm,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
}
