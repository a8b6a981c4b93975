/*
 * Builds the adapter delegates that render file posts in the chat message list, with one factory
 * function per post model type. Each delegate claims an item through an `is` check on its model
 * type. It inflates a binding from the adapter's binding factory, using `left()` for other users'
 * posts and `right()` for the user's own, with the component types that model needs. In `init` it
 * wires three hooks: `bind` pushes the item's file, state, text, link, forward, reply and comments
 * into the matching views, `onViewRecycled` hands cleanup to the binding, and `offsets` computes
 * spacing from the stack rules and the preceding item. The delegates differ only in component set
 * and order, in the casts used for message state, and in whether text scaling and read-status
 * hiding are applied.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.ui.chat.messages.list.getTextScaleHelper
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.list.bindingFactory
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.delegate.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.applyTextSize
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackComments
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackFile
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.chat.messages.model.post.FileForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.FileTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileLinkForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileLinkPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileLinkReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileTextForwardPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileTextPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyFileTextReplyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MyPostUIModel
import com.selvevik.ui.chat.messages.model.post.MySingleFilePostUIModel
import com.selvevik.ui.chat.messages.model.post.NotMyPostUIModel
import com.selvevik.ui.chat.messages.model.post.SingleFilePostUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

/**
 * Left-side delegate for another user's post that carries only a file. It inflates FILE,
 * MESSAGE_STATE and COMMENTS and no text, link, forward or reply parts. `hideReadStatus` runs in
 * `init`, outside `bind`, so it is not repeated for every item bound to the holder. The `offsets`
 * hook pairs the item with the entry at bindingAdapterPosition - 1: for a holder at position 5,
 * the item at position 4 is passed to `setupOffsets` as the neighbour.
 */
fun singleFilePostDelegate(): AdapterDelegate<SingleFilePostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<SingleFilePostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is SingleFilePostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                with(binding) {
                    // The cast to NotMyPostUIModel fixes the static type handed to the root view's
                    // message-state tracker. If a matched item were not also a NotMyPostUIModel,
                    // the cast would throw ClassCastException here at bind time, not when the
                    // delegate is chosen.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    // The same `item.state` feeds both the root view and the state component. Here
                    // the item is cast to MessageUIModel for the component-level tracker.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    // The file tracker gets `coroutineScope` and `viewHolder` along with the file,
                    // so whatever it observes is bound to this holder's scope.
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // `isMy` is passed explicitly with the comments instead of being taken from
                    // the left/right layout choice.
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // `bind` contains no teardown for the trackers it starts, so this call is the only
                // per-recycle hook the delegate gives the binding.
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
 * Right-side counterpart for the user's own single-file post. It uses the same three components as
 * the left version. `init` has no `hideReadStatus` call, so the read status stays as the binding
 * creates it. Offsets follow the same rule: position 7 is spaced against the item at position 6.
 */
fun mySingleFilePostDelegate(): AdapterDelegate<MySingleFilePostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MySingleFilePostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MySingleFilePostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // Own posts are cast to MyPostUIModel where the left delegates use
                    // NotMyPostUIModel. If the model type of this delegate changes, this cast must
                    // still hold for every item the `on` check accepts.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    // The file tracker call is the same on both sides; only the surrounding layout
                    // and casts differ.
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycling is delegated to the binding, as in every delegate here.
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
 * Left delegate for another user's forwarded file post. FORWARD is listed before FILE, then
 * MESSAGE_STATE and COMMENTS, and the read status is hidden once in `init`.
 */
fun forwardFilePostDelegate(): AdapterDelegate<FileForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(ComponentType.FORWARD, ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                with(binding) {
                    // The NotMyPostUIModel cast is repeated here. A forwarded file model that is
                    // not of that type fails at this line.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // `trackForward` receives only the view holder and `item.forward`, with no
                    // coroutine scope, unlike the file and state trackers above it.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Hands the recycled holder back to the binding; nothing item-specific is cleared
                // in this delegate itself.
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
 * Own forwarded file post on the right side. Here FILE is listed before FORWARD, the reverse of
 * the left delegate's order. Keep this in mind when adding components, since each side lists its
 * parts in its own order.
 */
fun myForwardFilePostDelegate(): AdapterDelegate<MyFileForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(ComponentType.FILE, ComponentType.FORWARD, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // Root-level state tracking uses the MyPostUIModel cast for own posts.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // The forward data is bound the same way on both sides; only its position in
                    // the `add` list differs.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Same recycle path as the other delegates.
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
 * Left delegate for another user's file post that also has text and a link. It adds TEXT, LINK,
 * FILE, MESSAGE_STATE and COMMENTS, in that order. `init` applies the text size from
 * `getTextScaleHelper()` to `vText` once per holder, before any `bind`, so the scaling does not
 * depend on the item.
 */
fun linkFilePostDelegate(): AdapterDelegate<FileLinkPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileLinkPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileLinkPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // The NotMyPostUIModel cast fixes the type seen by the root state tracker.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // Unlike the other trackers, which take one field, the text tracker takes the
                    // whole item cast to TextMessageUIModel. An item of this model type that is
                    // not a TextMessageUIModel would throw here.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // The link is bound with the holder only and no coroutine scope.
                    vLink.trackLink(viewHolder, item.link)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // `bind` starts several trackers, and all per-recycle work is left to the binding.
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
 * Own post with file, text and link. The order is FILE, TEXT, LINK, so the file comes first here
 * while it follows the link on the left. Text scaling is applied in `init`, and there is no
 * read-status hiding.
 */
fun myLinkFilePostDelegate(): AdapterDelegate<MyFileLinkPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileLinkPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileLinkPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.FILE,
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
                with(binding) {
                    // The MyPostUIModel cast marks this as the own-post variant for root state
                    // tracking.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // The whole item goes to the text tracker as a TextMessageUIModel.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // Comments are tracked with `item.isMy`, like every delegate in this group.
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle goes through the binding.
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
 * Left delegate for a forwarded post with text, link and file, which uses six components: FORWARD,
 * TEXT, LINK, FILE, MESSAGE_STATE and COMMENTS. `hideReadStatus` and `applyTextSize` both run once
 * in `init`.
 */
fun linkForwardFilePostDelegate(): AdapterDelegate<FileLinkForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileLinkForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // Each of the six components gets its tracker in this block, starting with the
                    // root state.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // Text tracking takes the full item after the TextMessageUIModel cast.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // Forward data is bound after text and link. Each tracker here writes to its
                    // own component view.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Hands recycle cleanup to the binding.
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
 * Own forwarded post with file, text and link, using FILE, TEXT, LINK, FORWARD, MESSAGE_STATE and
 * COMMENTS. FORWARD moves from first place on the left to fourth place here.
 */
fun myLinkForwardFilePostDelegate(): AdapterDelegate<MyFileLinkForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileLinkForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileLinkForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.FILE,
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
                with(binding) {
                    // The own-post cast keeps the root state tracker on the MyPostUIModel type.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // `trackForward` again takes no coroutine scope.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Same recycle call as the other delegates.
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
 * Left delegate for a reply post with text, link and file. REPLY leads, followed by TEXT, LINK,
 * FILE, MESSAGE_STATE and COMMENTS. The read status is hidden and text scaled once in `init`.
 */
fun linkReplyFilePostDelegate(): AdapterDelegate<FileLinkReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileLinkReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.LINK,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // State tracking for another user's post uses the NotMyPostUIModel cast.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // The TextMessageUIModel cast applies to the whole item passed to the text
                    // tracker.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // The replied message is tracked with the scope, the holder and the literal
                    // `true`. Every reply delegate in this group passes the same value.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycling is routed to the binding.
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
 * Own reply post with text, link and file. The order is FILE, TEXT, LINK, REPLY, so the reply
 * block comes after the content on this side and before it on the left.
 */
fun myLinkReplyFilePostDelegate(): AdapterDelegate<MyFileLinkReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileLinkReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileLinkReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.FILE,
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
                with(binding) {
                    // MyPostUIModel cast for the own-post state tracker.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vLink.trackLink(viewHolder, item.link)
                    // Same replied-message binding as the left variant, including the `true`
                    // argument.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle handled by the binding.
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
 * Left delegate for a reply post with a file but no text. It adds REPLY, FILE, MESSAGE_STATE and
 * COMMENTS. There is no TEXT component, so `init` only hides the read status and skips
 * `applyTextSize`.
 */
fun replyFilePostDelegate(): AdapterDelegate<FileReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()

            bind { item ->
                with(binding) {
                    // NotMyPostUIModel cast for the root state.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // The replied message is bound with a coroutine scope, unlike the forward and
                    // link trackers.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle goes to the binding.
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
 * Own reply post with a file only, using FILE, REPLY, MESSAGE_STATE and COMMENTS. `init` has
 * neither text scaling nor read-status hiding, because it has no TEXT component and it is the
 * own-post side.
 */
fun myReplyFilePostDelegate(): AdapterDelegate<MyFileReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(ComponentType.FILE, ComponentType.REPLY, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            bind { item ->
                with(binding) {
                    // MyPostUIModel cast for the own-post root state.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // The reply is bound after the file, matching the component order given to
                    // `add`.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle is delegated to the binding.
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
 * Left delegate for a file post with text and no header part. It uses TEXT, FILE, MESSAGE_STATE
 * and COMMENTS, and applies both `init` adjustments.
 */
fun textFilePostDelegate(): AdapterDelegate<FileTextPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileTextPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileTextPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(ComponentType.TEXT, ComponentType.FILE, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // The cast selects the other-user type for root state tracking.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // The text tracker gets the full item as a TextMessageUIModel.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // All per-recycle cleanup is in the binding.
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
 * Own file post with text. FILE is listed before TEXT, the reverse of the left delegate, and text
 * scaling is applied once in `init`.
 */
fun myTextFilePostDelegate(): AdapterDelegate<MyFileTextPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileTextPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileTextPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(ComponentType.FILE, ComponentType.TEXT, ComponentType.MESSAGE_STATE, ComponentType.COMMENTS)
                .create()
        },
        init = {
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // Own-post cast for the root state tracker.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    // Text tracking takes the whole item after the TextMessageUIModel cast.
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle goes through the binding.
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
 * Left delegate for a forwarded file post with text, using FORWARD, TEXT, FILE, MESSAGE_STATE and
 * COMMENTS. The read status is hidden and the text scaled during `init`.
 */
fun textForwardFilePostDelegate(): AdapterDelegate<FileTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileTextForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileTextForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.FORWARD,
                    ComponentType.TEXT,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // Root state tracking casts to NotMyPostUIModel.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // The forward block is bound from `item.forward` with the holder only.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Cleanup on recycle is the binding's job.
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
 * Own forwarded file post with text, ordered FILE, TEXT, FORWARD, MESSAGE_STATE and COMMENTS, with
 * text scaling in `init`.
 */
fun myTextForwardFilePostDelegate(): AdapterDelegate<MyFileTextForwardPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileTextForwardPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileTextForwardPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.FILE,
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
                with(binding) {
                    // MyPostUIModel cast for the own-post variant.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // Forward data is bound after the text, matching this side's component order.
                    vForward.trackForward(viewHolder, item.forward)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle is passed to the binding.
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
 * Left delegate for a reply with text and a file. REPLY leads, then TEXT, FILE, MESSAGE_STATE and
 * COMMENTS. Both `init` adjustments apply.
 */
fun textReplyFilePostDelegate(): AdapterDelegate<FileTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<FileTextReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is FileTextReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.left()
                .add(
                    ComponentType.REPLY,
                    ComponentType.TEXT,
                    ComponentType.FILE,
                    ComponentType.MESSAGE_STATE,
                    ComponentType.COMMENTS
                )
                .create()
        },
        init = {
            binding.vMessageState.hideReadStatus()
            binding.vText.applyTextSize(getTextScaleHelper())

            bind { item ->
                with(binding) {
                    // NotMyPostUIModel cast for the root state tracker.
                    root.trackMessageState(coroutineScope, viewHolder, item as NotMyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // The replied message is bound with the scope, the holder and the same `true`
                    // argument used by the other reply delegates.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // Recycle is handled by the binding.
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
 * Last delegate in this group: the own reply post with text and a file. It is ordered FILE, TEXT,
 * REPLY, MESSAGE_STATE and COMMENTS, with text scaling in `init`. Its offsets use the same
 * previous-position rule as every other delegate, so the item at position 3 is spaced against
 * position 2.
 */
fun myTextReplyFilePostDelegate(): AdapterDelegate<MyFileTextReplyPostUIModel, DisplayableItem, MessageViewBinding> =
    AdapterDelegate<MyFileTextReplyPostUIModel, DisplayableItem, MessageViewBinding>(
        on = { it is MyFileTextReplyPostUIModel },
        inflate = { adapter, _, _ ->
            adapter.bindingFactory.right()
                .add(
                    ComponentType.FILE,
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
                with(binding) {
                    // MyPostUIModel cast for the own-post root state.
                    root.trackMessageState(coroutineScope, viewHolder, item as MyPostUIModel, item.state)
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item as MessageUIModel, item.state)
                    vFile.trackFile(coroutineScope, viewHolder, item.file)
                    vText.trackMessageText(coroutineScope, viewHolder, item as TextMessageUIModel)
                    // The reply block is bound after the text, matching the right-side order.
                    vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, true)
                    vComments.trackComments(viewHolder, item.isMy, item.comments)
                }
            }

            onViewRecycled {
                // The binding handles recycle cleanup here as in every other delegate.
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
