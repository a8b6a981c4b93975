/*
 * Extends the base message model with the sender, message state and video payload shared by every
 * video-bearing message model.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

interface VideoMessageUIModel : MessageUIModel {

    val senderId: UserId

    val state: MessageState

    val video: VideoUIModel
}
