/*
 * Receives chats picked for mention and inserts each one into the fragment's message input as a
 * chat mention.
 */
package com.ralteno.ui.chat.message.edit

import com.ralteno.ui.chat.message.edit.transfer.FoundChatForMention

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMentionCollector(private val chatFragment: ChatMessageEditFragment) : FlowCollector<FoundChatForMention> {
    override suspend fun emit(value: FoundChatForMention) {
        // The shared transfer value is reset to null before the mention is inserted.
        chatFragment.searchChatMentionTransferViewModel.emit(null)
        chatFragment.binding.inputMessageText.addChatMention(value)
    }
}
