/*
 * Sealed, internal contract for publisher comments with an image; implementers must share this
 * module and package.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel

internal sealed interface ImagePublisherCommentUIModel : PublisherCommentUIModel {
    val state: MessageState
    val image: ImageUIModel
}
