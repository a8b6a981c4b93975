/*
 * Message contract for entries that carry a replied-to message model.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel

interface ReplyMessageUIModel : MessageUIModel {
    val repliedMessage: RepliedMessageUIModel
}
