/*
 * Contract for publisher comments that carry a video, adding the video and its message state.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.VideoUIModel

interface VideoPublisherCommentUIModel :
    PublisherCommentUIModel {

    val state: MessageState
    val video: VideoUIModel
}
