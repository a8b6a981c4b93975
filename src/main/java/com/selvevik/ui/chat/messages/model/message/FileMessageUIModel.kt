/*
 * Contract for chat message UI models that carry an attached file together with the message's
 * state.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.MessageUIModel

interface FileMessageUIModel : MessageUIModel {
    val file: File
    val state: MessageState
}
