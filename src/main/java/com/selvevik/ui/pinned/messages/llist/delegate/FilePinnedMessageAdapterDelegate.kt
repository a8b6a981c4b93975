/*
 * Builds two list-item delegates for pinned messages that carry a file: one for plain file
 * messages and one for file messages that also hold a link. Each delegate claims items by a type
 * check and inflates its own binding without attaching it to the parent. On bind it pushes the
 * item's header and text, its optional forward and replied-message parts, and then the file name
 * and size into child views. Optional parts are tracked only when present, and the go-to-message
 * button reaches PinnedMessagesViewModel through the binding adapter when clicked.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import androidx.core.view.isVisible
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackForward
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackLink
import com.selvevik.ui.chat.messages.list.delegate.componentktx.trackRepliedMessage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.pinned.messages.PinnedMessagesViewModel
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedFileLinkMessageBinding
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedFileMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMessageText
import com.selvevik.ui.pinned.messages.model.FileLinkPinnedMessageUIModel
import com.selvevik.ui.pinned.messages.model.FilePinnedMessageUIModel

/**
 * Plain file variant: only FilePinnedMessageUIModel passes the type check, and the layout is
 * inflated with attach set to false, so the parent supplies layout params only.
 */
fun filePinnedMessageDelegate(): AdapterDelegate<FilePinnedMessageUIModel, DisplayableItem, ItemPinnedFileMessageBinding> =
    AdapterDelegate<FilePinnedMessageUIModel, DisplayableItem, ItemPinnedFileMessageBinding>(
        { it is FilePinnedMessageUIModel },
        { _, layoutInflater, parent ->
            ItemPinnedFileMessageBinding.inflate(layoutInflater, parent, false)
        },
        {
            bind { item ->
                binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)

                // Text is optional for this model, so it is tracked only when present.
                item.text?.let { messageText ->
                    binding.vText.trackMessageText(
                        coroutineScope,
                        viewHolder,
                        messageText
                    )
                }

                // Visibility is assigned on every bind, true or false, so a reused holder whose
                // previous item had text does not keep showing it when this item has none.
                binding.vText.isVisible = item.text != null

                item.forward?.let { forward ->
                    binding.vForward.trackForward(
                        viewHolder, forward
                    )
                }

                // Same rule as vText: the forward view is hidden whenever the bound item has no
                // forward, whatever the holder showed before.
                binding.vForward.isVisible = item.forward != null

                item.repliedMessage?.let { repliedMessage ->
                    binding.vRepliedMessage.trackRepliedMessage(
                        coroutineScope,
                        viewHolder,
                        repliedMessage,
                        false
                    )
                }

                binding.vRepliedMessage.isVisible = item.repliedMessage != null
                // The name and the raw byte count are passed as they are, with no conversion here.
                binding.vFile.setFileName(item.file.name)
                binding.vFile.setFileSize(item.file.sizeInBytes)

                binding.buttonGoToMessage.text = item.goToMessageText
                // Each bind installs a new listener that captures this item, so a click always
                // carries the id of the item currently bound.
                binding.buttonGoToMessage.setOnClickListener {
                    // The view model is looked up at click time, not at bind time. A null
                    // bindingAdapter gives null, and the click then does nothing. A non-null
                    // adapter must implement ViewModelDelegate, or the cast throws.
                    val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(PinnedMessagesViewModel::class) as PinnedMessagesViewModel?
                    viewModel?.onGoToMessageClick(item.id)
                }
            }
        },
        1000
    )

/**
 * File-with-link variant: text and link are tracked on every bind without a null check, and vText
 * visibility is left as the layout sets it. Forward, replied message, file and button follow the
 * plain file delegate.
 */
fun fileLinkPinnedMessageDelegate(): AdapterDelegate<FileLinkPinnedMessageUIModel, DisplayableItem, ItemPinnedFileLinkMessageBinding> =
    AdapterDelegate<FileLinkPinnedMessageUIModel, DisplayableItem, ItemPinnedFileLinkMessageBinding>(
        { it is FileLinkPinnedMessageUIModel },
        { _, layoutInflater, parent ->
            ItemPinnedFileLinkMessageBinding.inflate(layoutInflater, parent, false)
        },
        {
            bind { item ->
                binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)
                binding.vText.trackMessageText(coroutineScope, viewHolder, item.text)
                binding.vLink.trackLink(viewHolder, item.link)

                item.forward?.let { forward ->
                    binding.vForward.trackForward(viewHolder, forward)
                }

                binding.vForward.isVisible = item.forward != null

                item.repliedMessage?.let { repliedMessage ->
                    binding.vRepliedMessage.trackRepliedMessage(
                        coroutineScope,
                        viewHolder,
                        repliedMessage,
                        false
                    )
                }

                binding.vRepliedMessage.isVisible = item.repliedMessage != null
                // The file section is filled exactly as in the plain file delegate, in addition to
                // the link tracked above.
                binding.vFile.setFileName(item.file.name)
                binding.vFile.setFileSize(item.file.sizeInBytes)

                binding.buttonGoToMessage.text = item.goToMessageText
                binding.buttonGoToMessage.setOnClickListener {
                    val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(PinnedMessagesViewModel::class) as PinnedMessagesViewModel?
                    viewModel?.onGoToMessageClick(item.id)
                }
            }
        },
        1000
    )
