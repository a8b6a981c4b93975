/*
 * Builds the list-row renderer for chats that can be mentioned: each ChatMentionUIModel row shows
 * the chat's image and name, and shows a channel indicator only for channels. Tapping a row reads
 * the current state from the adapter's SearchChatMentionTransferViewModel. It then emits a
 * FoundChatForMention, carrying that state's range plus the row's chat identity, through
 * FoundChatMentionTransferViewModel. Taps do nothing until the search view model holds a non-null
 * state.
 */
package com.selvevik.ui.chat.mentions

import com.ralteno.ui.chat.message.edit.transfer.FoundChatForMention
import com.ralteno.ui.chat.message.edit.transfer.FoundChatMentionTransferViewModel
import com.ralteno.ui.chat.message.edit.transfer.SearchChatMentionTransferViewModel
import com.selvevik.domain.chat.entity.AvailableToMentionChat
import com.selvevik.domain.message.entity.MessageFormatting
import com.selvevik.ui.chat.mentions.databinding.ItemChatMentionBinding
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.ViewModelDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.common.ktx.hide
import com.selvevik.ui.common.ktx.show
import com.selvevik.ui.kit.chat.image.setImage

fun chatMentionAdapterDelegate(): AdapterDelegate<ChatMentionUIModel, DisplayableItem, ItemChatMentionBinding> {
    return adapterDelegate<ChatMentionUIModel, DisplayableItem, ItemChatMentionBinding>(
        inflate = { _, layoutInflater, root ->
            ItemChatMentionBinding.inflate(layoutInflater, root, false)
        }
    ) {
        bind { item ->
            binding.civMentionImage.setImage(item.image)

            // The when covers all three chat types, so GROUP and GENERAL explicitly hide the
            // indicator and a recycled row never keeps a stale one.
            when (item.chatType) {
                AvailableToMentionChat.ChatType.CHANNEL -> binding.imageChannelIndicator.show()
                AvailableToMentionChat.ChatType.GROUP, AvailableToMentionChat.ChatType.GENERAL ->
                    binding.imageChannelIndicator.hide()
            }

            binding.textUserName.text = item.chatName

            binding.rootMention.setOnClickListener {
                val stateVM =
                    (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(SearchChatMentionTransferViewModel::class)

                // If the adapter is not a ViewModelDelegate, has no search view model, or its
                // state value is null, the tap returns without emitting anything.
                val state = stateVM?.state?.value ?: return@setOnClickListener
                val foundChatVM =
                    (bindingAdapter as ViewModelDelegate?)
                        ?.getViewModel(FoundChatMentionTransferViewModel::class)
                // The range comes from the search state, not from the item, so every row tapped
                // during one search emits that same range.
                foundChatVM?.emit(
                    FoundChatForMention(
                        range = state.range,
                        chatId = item.chatId,
                        spaceId = item.spaceId,
                        chatType = when (item.chatType) {
                            AvailableToMentionChat.ChatType.GROUP -> MessageFormatting.Mention.Chat.ChatType.GROUP
                            AvailableToMentionChat.ChatType.GENERAL -> MessageFormatting.Mention.Chat.ChatType.GENERAL
                            AvailableToMentionChat.ChatType.CHANNEL -> MessageFormatting.Mention.Chat.ChatType.CHANNEL
                        },
                        chatName = item.chatName
                    )
                )
            }
        }
    }
}
