/*
 * Extends PostUIModel with a message state and a video for video posts.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.VideoUIModel

interface VideoPostUIModel : PostUIModel {
    val state: MessageState
    val video: VideoUIModel
}
