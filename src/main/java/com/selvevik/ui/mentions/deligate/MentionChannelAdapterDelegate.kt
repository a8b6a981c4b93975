/*
 * Renders the single channel-wide row that MentionsViewModel inserts as a header. A click sends an
 * Everyone mention for the current search range to the transfer view model, and does nothing while
 * no range is set.
 */
package com.selvevik.ui.mentions.deligate

import com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.mentions.MentionsViewModel
import com.selvevik.ui.mentions.databinding.ItemMentionChannelBinding
import com.selvevik.ui.mentions.model.ChannelMemberMentionUiModel

internal fun mentionChannelAdapterDelegate(
    viewModel: MentionsViewModel,
    eventViewModel: FoundMentionTransferViewModel
) = AdapterDelegate<ChannelMemberMentionUiModel, DisplayableItem, ItemMentionChannelBinding>(
    { item -> item is ChannelMemberMentionUiModel },
    { _, layoutInflater, root -> ItemMentionChannelBinding.inflate(layoutInflater, root, false) },
    {
        // The row has no item data to bind; only the click listener is set on each bind.
        bind {
            binding.rootMention.setOnClickListener {
                val range = viewModel.searchRange ?: return@setOnClickListener
                eventViewModel.emit(MessageFormatting.Mention.Everyone(range))
            }
        }
    },
    1000
)
