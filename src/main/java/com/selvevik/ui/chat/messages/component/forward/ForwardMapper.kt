package com.selvevik.ui.chat.messages.component.forward

import com.selvevik.domain.message.entity.MessageForward
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.model.ChatUIModel

/**
 * Builds the forward header with the original sender, naming them as the chat shows them.
 */
internal fun MessageForward.toUI(chat: ChatUIModel) = ForwardUIModel(
        originalMessageSenderId = originalMessageSender.id,
        originalMessageSenderName = mapUserName(originalMessageSender, chat)
)
