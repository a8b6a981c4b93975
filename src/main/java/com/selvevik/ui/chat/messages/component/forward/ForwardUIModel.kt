/*
 * Carries the forwarded message's original sender id and the display name resolved for the current
 * chat.
 */
package com.selvevik.ui.chat.messages.component.forward

import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel

data class ForwardUIModel(
        val originalMessageSenderId: UserId,
        val originalMessageSenderName: UserNameUIModel
)
