/*
 * Builds the chat search list delegate that shows one found link, inflating
 * ItemChatSearchLinkBinding for FoundLinkUIModel items and filling image, title and URL on each
 * bind. Clicks reach view models through the binding adapter: the row goes to ChatSearchViewModel,
 * while the options button stores the item in LinkTransferViewModel and then opens
 * LinkActionsDialog.
 */
package com.selvevik.ui.chat.search.delegate

import com.selvevik.common.ktx.doOnNotNull
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.chat.search.ChatSearchViewModel
import com.selvevik.ui.chat.search.databinding.ItemChatSearchLinkBinding
import com.selvevik.ui.chat.search.dialog.LinkActionsDialog
import com.selvevik.ui.chat.search.dialog.LinkTransferViewModel
import com.selvevik.ui.chat.search.model.FoundLinkUIModel
import com.selvevik.ui.chat.search.setImage
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.getFragmentManager

fun foundLinkDelegate(
    environment: Environment,
    chatStateId: ChatStateId,
): AdapterDelegate<FoundLinkUIModel, DisplayableItem, ItemChatSearchLinkBinding> =
    AdapterDelegate<FoundLinkUIModel, DisplayableItem, ItemChatSearchLinkBinding>(
        {
            it is FoundLinkUIModel
        },
        { _, layoutInflater, parent ->
            ItemChatSearchLinkBinding.inflate(layoutInflater, parent, false)
        },
        {
            bind { item ->
                val link = item.link

                // Listeners are set again on every bind and replace those left on a recycled view,
                // so each click uses the item bound now.
                binding.btnOptions.setOnClickListener {
                    doOnNotNull(
                        (bindingAdapter as ViewModelDelegate?)?.getViewModel(LinkTransferViewModel::class),
                        getFragmentManager()
                    ) { transfer, fragmentManager ->
                        transfer.setData(item)
                        LinkActionsDialog.newInstance(environment, chatStateId)
                            .show(fragmentManager, null)
                    }
                }

                // A null adapter or a null view model ends the safe-call chain, so the click does
                // nothing.
                itemView.setOnClickListener {
                    (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(ChatSearchViewModel::class)
                        ?.onLinkClick(link)
                }

                binding.ivLinkImage.setImage(item.preview)
                binding.tvTitle.text = link.title
                binding.tvSubtitle.text = link.url
            }
        },
        1000
    )
