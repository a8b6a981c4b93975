/*
 * Adds a media list and a message state to the PublisherCommentUIModel contract.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel

interface MultimediaPublisherCommentUIModel : PublisherCommentUIModel {
    val media: List<MediaUIModel>
    val state: MessageState

}
