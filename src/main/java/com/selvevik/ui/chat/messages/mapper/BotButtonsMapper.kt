/*
 * Turns a user message's bot buttons into a separate displayable part for the chat list, and
 * returns null whenever no button row should appear.
 */
package com.selvevik.ui.chat.messages.mapper

import com.selvevik.domain.message.entity.BotButton
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.ui.chat.messages.model.BotButtonsMessagePartUIModel
import com.selvevik.ui.chat.messages.model.ChannelUIModel
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.message.component.bot.BotButtonUIModel

fun UserMessage.getUIBotButtonsPast(chat: ChatUIModel, metadata: MessageUIModel.Metadata): DisplayableItem? {
    // A message without buttons yields null rather than an empty row.
    if (botButtons.isEmpty()) return null

    val isChannel = chat is ChannelUIModel
    // Channels never get a button row, whoever sent the message.
    if (isChannel) return null

    // Only messages from another user produce buttons. Messages from the chat itself or from the
    // current user yield null.
    return when (val sender = sender) {
        is ChatItselfSender -> null
        is UserSender -> if (sender.user.isMe) null else BotButtonsMessagePartUIModel(
            metadata = metadata,
            chatStateId = chatStateId,
            id = globalId.toUI(),
            internalId = internalId,
            position = position,
            createdDateInMillis = createdDateInMillis,
            buttons = botButtons.map { it.toUI() })
    }
}

private fun BotButton.toUI() = BotButtonUIModel(
    id = id,
    text = text
)
