/*
 * Contract for message UI models that carry media, adding the media list, sender id and message
 * state to the base message fields.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

interface MultimediaMessageUIModel : MessageUIModel {
    val media: List<MediaUIModel>
    val senderId: UserId
    val state: MessageState
}
