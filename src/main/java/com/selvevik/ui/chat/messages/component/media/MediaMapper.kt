/*
 * Maps a domain Media to UI models: toSingleImage and toSingleVideo build previews that keep the
 * media's width and height, while toMultimedia picks image or video by isImage and builds a
 * size-less preview. Each preview is derived from the media's RID StateFlow by mapping, routing
 * errors through catchAll with the ExceptionHandler, and withState seeded from the flow's current
 * value.
 */
package com.selvevik.ui.chat.messages.component.media

import com.selvevik.common.RID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

internal fun Media.toSingleVideo(
    exceptionHandler: ExceptionHandler,
    chatStateId: ChatStateId,
): VideoUIModel {
    return VideoUIModel(
        chatStateId = chatStateId,
        mediaId = internalId,
        preview = this.preview.toSingleMediaPreviewImage(exceptionHandler, width, height),
        state = state,
        positionInMessage = positionInMessage,
        messageId = messageId,
        name = name,
        sizeInBytes = sizeInBytes,
        durationInSeconds = durationInSeconds ?: 0,
    )
}

internal fun Media.toSingleImage(
    exceptionHandler: ExceptionHandler,
    chatStateId: ChatStateId,
): ImageUIModel {
    return ImageUIModel(
        chatStateId = chatStateId,
        mediaId = internalId,
        preview = this.preview.toSingleMediaPreviewImage(exceptionHandler, width, height),
        state = state,
    )
}

internal fun Media.toMultimedia(
    exceptionHandler: ExceptionHandler,
    chatStateId: ChatStateId,
): MediaUIModel {
    // isImage false sends every other media kind, not only videos, to VideoUIModel.
    return if (isImage) {
        ImageUIModel(
            chatStateId = chatStateId,
            mediaId = internalId,
            preview = this.preview.toMultiMediaPreviewImage(exceptionHandler),
            state = state,
        )
    } else {
        VideoUIModel(
            chatStateId = chatStateId,
            mediaId = internalId,
            preview = this.preview.toMultiMediaPreviewImage(exceptionHandler),
            state = state,
            positionInMessage = positionInMessage,
            messageId = messageId,
            name = name,
            sizeInBytes = sizeInBytes,
            durationInSeconds = durationInSeconds ?: 0,
        )
    }
}

private fun StateFlow<RID>.toMultiMediaPreviewImage(
    exceptionHandler: ExceptionHandler,
): StateFlow<MultiMediaPreviewImage> {
    return this
        .map(::MultiMediaPreviewImage)
        .catchAll(exceptionHandler)
        .withState(MultiMediaPreviewImage(value))
}

private fun StateFlow<RID>.toSingleMediaPreviewImage(
    exceptionHandler: ExceptionHandler,
    width: Int,
    height: Int,
): StateFlow<SingleMediaPreviewImage> {
    return this
        .map { rid -> SingleMediaPreviewImage(rid, width, height) }
        .catchAll(exceptionHandler)
        .withState(SingleMediaPreviewImage(value, width, height))
}
