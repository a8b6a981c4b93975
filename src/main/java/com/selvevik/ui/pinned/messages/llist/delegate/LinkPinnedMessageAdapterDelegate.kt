/*
 * Builds the list-item delegate for pinned messages that carry a link but no file. It claims only
 * LinkPinnedMessageUIModel items and inflates ItemPinnedLinkMessageBinding without attaching it.
 * On every bind it tracks the header, text and link, while the forward and replied-message parts
 * are tracked only when present. Their views are shown or hidden to match on each bind. The
 * go-to-message button resolves PinnedMessagesViewModel from the binding adapter when clicked and
 * passes it the item id.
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
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedLinkMessageBinding
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackHeader
import com.selvevik.ui.pinned.messages.llist.delegate.componentktx.trackMessageText
import com.selvevik.ui.pinned.messages.model.LinkPinnedMessageUIModel

fun linkPinnedMessageDelegate(): AdapterDelegate<LinkPinnedMessageUIModel, DisplayableItem, ItemPinnedLinkMessageBinding> =
    AdapterDelegate<LinkPinnedMessageUIModel, DisplayableItem, ItemPinnedLinkMessageBinding>(
        { it is LinkPinnedMessageUIModel },
        { _, layoutInflater, parent ->
            ItemPinnedLinkMessageBinding.inflate(layoutInflater, parent, false)
        },
        {
            bind { item ->
                binding.vHeader.trackHeader(coroutineScope, viewHolder, item.header)
                binding.vText.trackMessageText(coroutineScope, viewHolder, item.text)
                binding.vLink.trackLink(viewHolder, item.link)

                item.forward?.let { forward ->
                    binding.vForward.trackForward(viewHolder, forward)
                }

                // Assigned on every bind so a recycled holder does not keep a forward from its
                // previous item.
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

                binding.buttonGoToMessage.text = item.goToMessageText
                binding.buttonGoToMessage.setOnClickListener {
                    // The lookup happens at click time: a null adapter leaves the click without
                    // effect, and a non-null adapter must implement ViewModelDelegate for the cast
                    // to succeed.
                    val viewModel = (viewHolder.bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(PinnedMessagesViewModel::class) as PinnedMessagesViewModel?
                    viewModel?.onGoToMessageClick(item.id)
                }
            }
        },
        1000
    )
