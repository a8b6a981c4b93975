package com.selvevik.ui.chat.messages.component.forward

import com.selvevik.domain.user.entity.User
import com.selvevik.ui.chat.messages.component.username.mapUserName
import com.selvevik.ui.chat.messages.model.ChatUIModel

/**
 * Builds the forward header with this user as the original sender, naming them as the chat shows
 * them.
 */
internal fun User.toUI(chat: ChatUIModel) = ForwardUIModel(
        originalMessageSenderId = id,
        originalMessageSenderName = mapUserName(this, chat)
)
