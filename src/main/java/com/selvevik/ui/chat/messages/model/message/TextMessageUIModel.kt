/*
 * Text message UI contract: extends the shared message model with the message's text and delivery
 * state.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.model.MessageUIModel

interface TextMessageUIModel : MessageUIModel {
    val text: MessageText
    val state: MessageState
}
