/*
 * Receives user mentions and inserts each one into the fragment's message input after resetting
 * the mention transfer value.
 */
package com.ralteno.ui.chat.message.edit

import com.selvevik.domain.message.entity.MessageFormatting

import kotlinx.coroutines.flow.FlowCollector

internal class MentionCollector(private val chatFragment: ChatMessageEditFragment) : FlowCollector<MessageFormatting.Mention> {
    override suspend fun emit(value: MessageFormatting.Mention) {
        // The transfer value is set to null before the input changes.
        chatFragment.searchMentionTransferViewModel.emit(null)
        chatFragment.binding.inputMessageText.addMention(value)
    }
}
