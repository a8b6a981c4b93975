/*
 * Converts domain and data attachment models into presentation models. mapMedia turns a media
 * entity's flow of preview identifiers into a flow of displayable images and routes errors to the
 * given handler. mapFile wraps a file, and toFileDialogState later unpacks it into dialog state.
 * mapLink builds a link model whose image pairs an optional image URI with the link URL. Every
 * function is stateless, so call order does not matter.
 */
package com.selvevik.featureattachments.presentation.mapper

import com.selvevik.common.RID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.toUri
import com.selvevik.common.ktx.withState
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.featureattachments.data.model.LinkDataModel
import com.selvevik.featureattachments.presentation.model.FileOptionsStateUIModel
import com.selvevik.featureattachments.presentation.model.InternalFileUIModel
import com.selvevik.featureattachments.presentation.model.LinkUIModel
import com.selvevik.featureattachments.presentation.model.MediaUIModel
import com.selvevik.shareui.image.displayer.delegates.LinkImage
import com.selvevik.shareui.image.displayer.delegates.MediaImage
import kotlinx.coroutines.flow.map

internal fun mapMedia(
    exceptionHandler: ExceptionHandler,
    media: Media
): MediaUIModel {
    return media.run {
        // Each emitted preview RID becomes a MediaImage through its URI, and catchAll receives the
        // exception handler. withState gets an image built from preview's current value, so the
        // same conversion applies to both.
        MediaUIModel(
            id = internalId,
            chatStateId = chatStateId,
            previewImage = preview
                .map { previewRid -> previewRid.toMediaImage() }
                .catchAll(exceptionHandler)
                .withState(preview.value.toMediaImage()),
            durationInSeconds = durationInSeconds
        )
    }
}

private fun RID.toMediaImage(): MediaImage {
    return MediaImage(this.toUri())
}

internal fun mapFile(file: File): InternalFileUIModel {
    return InternalFileUIModel(
        file = file
    )
}

internal fun mapLink(dataModel: LinkDataModel): LinkUIModel {
    // The image URI is null when the data model has no image, and LinkImage still receives the
    // link URL alongside it.
    return LinkUIModel(
        id = dataModel.id,
        creationDateInMillis = dataModel.creationDateInMillis,
        title = dataModel.title,
        url = dataModel.url,
        image = LinkImage(
            image = dataModel.image?.toUri(),
            linkUrl = dataModel.url
        )
    )
}

/**
 * globalId is always null here. Every other field is copied from the wrapped file.
 */
internal fun InternalFileUIModel.toFileDialogState(): FileOptionsStateUIModel {
    return file.run {
        FileOptionsStateUIModel(
            globalId = null,
            internalId = id,
            internalMessageId = messageId,
            chatStateId = chatStateId,
            name = name,
            sizeInBytes = sizeInBytes,
            creationDateInMillis = creationDateInMillis,
            mimeType = mimeType,
            state = state
        )
    }
}
