/*
 * Builds the adapter delegate that shows a PostInCommentsUIModel as a left-aligned message inside
 * a comments list. The binding is inflated through the adapter's binding factory with whatever
 * component types `components` holds at that moment, and selection animation is turned off. Once
 * per holder, selection is set to unavailable and the read status is hidden. On each bind, the
 * item's parts go to the matching track or set calls: state, text, image or video preview,
 * forward, reply, link, file, multimedia, poll, voice and contact. Contact clicks reach view
 * models taken from the binding adapter and open a scoped dialog through the fragment manager.
 * Each item gets a common top offset and a comments block bottom offset, with no horizontal
 * offset.
 */
package com.selvevik.ui.chat.messages.list.delegate.post

import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.chat.messages.list.binding.ComponentType
import com.selvevik.ui.chat.messages.list.binding.MessageViewBinding
import com.selvevik.ui.chat.messages.list.decoration.CommentsDecoration
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackFile
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaPreview
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMediaStatus
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageState
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMessageText
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackMultimedia
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackPoll
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackVoice
import com.selvevik.ui.chat.messages.list.getBindingFactory
import com.selvevik.ui.chat.messages.model.post.PostInCommentsUIModel
import com.selvevik.ui.chat.messages.select.model.SelectMessageState
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager
import com.selvevik.ui.kit.message.ktx.countEmoji
import com.selvevik.ui.kit.message.ktx.isEmojiSymbol
import com.selvevik.ui.message.component.contact.MessageContactTransferViewModel
import com.selvevik.ui.message.component.contact.MessageContactViewModel
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog

/**
 * Assign `components` before views of this type are inflated. `inflate` reads the list each time
 * it creates a binding, so a later change reaches only bindings created after it.
 */
internal class PostInCommentsDelegateContainer {

    var components = emptyList<ComponentType>()

    /**
     * Each call builds a new delegate. Its `maxRecycledViews` is 0, while the reactions part
     * delegates in this package pass 1000.
     */
    fun delegate() = adapterDelegate<PostInCommentsUIModel, DisplayableItem, MessageViewBinding>(
        maxRecycledViews = 0,
        on = { item -> item is PostInCommentsUIModel },
        inflate = { adapter, _, _ ->
            adapter.getBindingFactory()
                .left()
                .add(*components.toTypedArray())
                .disableSelectAnimation()
                .create()
        },
        init = {

            binding.root.updateSelectState(SelectMessageState.UNAVAILABLE_SELECT)
            binding.vMessageState.hideReadStatus()

            bind { item ->
                binding.apply {
                    tvTitle.setUserName(item.channelName)
                    // State is tracked on every bind, even for items without text or media.
                    vMessageState.trackMessageState(coroutineScope, viewHolder, item, item.state)
                    item.text?.let { textModel ->
                        // Texts made only of a few emoji are shown enlarged instead of as regular message text
                        if (textModel.sourceText.isNotBlank()) {
                            // For example, text of three emoji gets 48f and text of exactly four
                            // gets 40f. Five or more emoji, or any character that is not an emoji
                            // symbol, falls through to `trackMessageText`.
                            if (textModel.sourceText.all { it.isEmojiSymbol() } && textModel.sourceText.countEmoji() <= 4) {
                                val textSize = if (textModel.sourceText.countEmoji() < 4) 48f else 40f
                                vText.textSize = textSize
                                vText.text = textModel.sourceText
                                // `return@let` leaves only the text lambda. Enlarged emoji text
                                // skips `trackMessageText`, while the image, video and other
                                // checks below still run.
                                return@let
                            }
                        }
                        // This is reached for blank text as well as for any text that fails the
                        // emoji checks.
                        vText.trackMessageText(coroutineScope, viewHolder, item.internalId, textModel)
                    }
                    // Image and video both write to `imSingleMediaPreview` and `vMediaStatus`. If
                    // an item carries both, the video calls below run last and their result is
                    // what stays.
                    if (item.image != null) {
                        imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.image.preview)
                        vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.image)
                    }
                    if (item.video != null) {
                        imSingleMediaPreview.trackMediaPreview(coroutineScope, viewHolder, item.video.preview)
                        vMediaStatus.trackMediaStatus(coroutineScope, viewHolder, item.video)
                    }
                    if (item.forward != null) {
                        vForward.trackForward(viewHolder, item.forward)
                    }
                    if (item.repliedMessage != null) {
                        // In this list the replied message is tracked with `clickable` set to
                        // false.
                        vRepliedMessage.trackRepliedMessage(coroutineScope, viewHolder, item.repliedMessage, clickable = false)
                    }
                    if (item.link != null) {
                        vLink.trackLink(viewHolder, item.link)
                    }
                    if (item.file != null) {
                        vFile.trackFile(coroutineScope, viewHolder, item.file)
                    }
                    if (item.media != null) {
                        vMultimedia.trackMultimedia(coroutineScope, viewHolder, item.media)
                    }
                    item.poll?.let { modelValue ->
                        vPoll.trackPoll(coroutineScope, viewHolder, modelValue, item)
                    }
                    item.voice?.let { modelValue ->
                        vVoice.trackVoice(coroutineScope, viewHolder, modelValue)
                    }
                    if (item.contact != null) {
                        // The contact and its three listeners are set again on every bind. Each
                        // listener captures the item being bound, so a click acts on the contact
                        // bound most recently.
                        vContact.run {
                            setContact(item.contact)
                            setOnHeaderClickListener {
                                // Nothing happens when the contact has no `userId`. Nothing
                                // happens either when the binding adapter is null or yields no
                                // `MessageContactViewModel`, because each step in the chain is a
                                // null-checked call.
                                if (item.contact.userId != null) {
                                    (this@adapterDelegate.bindingAdapter as ViewModelDelegate?)
                                        ?.getViewModel(MessageContactViewModel::class)
                                        ?.onUserClick(item.contact.userId!!)
                                }
                            }
                            setOnPhoneClickListener {
                                // The transfer model gets the contact through `setData` before the
                                // dialog opens. The dialog is scoped to the environment of the
                                // contact view model.
                                doOnNotNull(
                                    (this@adapterDelegate.bindingAdapter as ViewModelDelegate?)
                                        ?.getViewModel(MessageContactTransferViewModel::class),
                                    (this@adapterDelegate.bindingAdapter as ViewModelDelegate?)
                                        ?.getViewModel(MessageContactViewModel::class),
                                    this@adapterDelegate.getFragmentManager()
                                ) { transferModel, viewModel, manager ->
                                    transferModel.setData(item.contact)
                                    // isOnlyPhoneActions = true opens the phone-specific actions. The actions
                                    // listener below uses false.
                                    manager.openScopedDialog(
                                        viewModel.environment, Dialog.MessageContactActions(isOnlyPhoneActions = true)
                                    )
                                }
                            }
                            setOnContactActionsListener {
                                // This mirrors the phone listener step for step and needs the same
                                // three values: the transfer model, the contact view model and the
                                // fragment manager.
                                doOnNotNull(
                                    (this@adapterDelegate.bindingAdapter as ViewModelDelegate?)
                                        ?.getViewModel(MessageContactTransferViewModel::class),
                                    (this@adapterDelegate.bindingAdapter as ViewModelDelegate?)
                                        ?.getViewModel(MessageContactViewModel::class),
                                    this@adapterDelegate.getFragmentManager()
                                ) { transferModel, viewModel, manager ->
                                    transferModel.setData(item.contact)
                                    manager.openScopedDialog(
                                        viewModel.environment, Dialog.MessageContactActions(isOnlyPhoneActions = false)
                                    )
                                }
                            }
                        }
                    }
                }
            }

            onViewRecycled {
                // Every time this holder is recycled, the recycle is passed on to the binding.
                binding.onViewRecycled()
            }

            offsets { _, rect ->
                rect.set(
                    0, MessageMeasures.MESSAGES_COMMON_OFFSET, 0, CommentsDecoration.BLOCK_SIZE_WITHOUT_MESSAGE_OFFSET
                )
            }
        }
    )
}
