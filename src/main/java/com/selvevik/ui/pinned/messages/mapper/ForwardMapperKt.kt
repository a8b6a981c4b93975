/*
 * Builds the forward label from the original sender's id and a display name that mapUserName
 * derives for this chat.
 */
package com.selvevik.ui.pinned.messages.mapper

import com.selvevik.domain.user.entity.User
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.pinned.messages.model.ChatUIModel

fun User.toUI(chat: ChatUIModel) = ForwardUIModel(
    originalMessageSenderId = id,
    originalMessageSenderName = mapUserName(this, chat)
)
