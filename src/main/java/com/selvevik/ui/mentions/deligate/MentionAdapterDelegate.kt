/*
 * Renders one row per group member in the mention list, showing the avatar, the name and an alias
 * line that is hidden when blank. A click turns the member's id back into the User kept by
 * MentionsViewModel and sends a user mention for the current search range to the transfer view
 * model.
 */
package com.selvevik.ui.mentions.deligate

import android.view.View

import com.ralteno.ui.chat.message.edit.transfer.FoundMentionTransferViewModel
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.kit.user.avatar.setImage
import com.selvevik.ui.mentions.MentionsViewModel
import com.selvevik.ui.mentions.databinding.ItemMentionBinding
import com.selvevik.ui.mentions.model.MemberMentionUiModel

internal fun mentionAdapterDelegate(
    viewModel: MentionsViewModel,
    eventViewModel: FoundMentionTransferViewModel
) = AdapterDelegate<MemberMentionUiModel, DisplayableItem, ItemMentionBinding>(
    { item -> item is MemberMentionUiModel },
    { _, layoutInflater, root -> ItemMentionBinding.inflate(layoutInflater, root, false) },
    {
        bind { item ->
            binding.avMentionImage.setImage(item.avatar)
            binding.textUserName.text = item.userName
            binding.textUserAlias.text = item.userAlias

            // Visibility is set in both branches because rows are reused and may keep a state from
            // an earlier item.
            if (item.userAlias.isNullOrBlank()) {
                binding.textUserAlias.visibility = View.GONE
            } else {
                binding.textUserAlias.visibility = View.VISIBLE
            }

            // The click does nothing if no search range is set or the member was never recorded
            // while pages were mapped.
            binding.rootMention.setOnClickListener {
                val range = viewModel.searchRange ?: return@setOnClickListener
                val member = viewModel.getMember(item.userId) ?: return@setOnClickListener
                eventViewModel.emit(MessageFormatting.Mention.User(range, member))
            }
        }
    },
    1000
)
