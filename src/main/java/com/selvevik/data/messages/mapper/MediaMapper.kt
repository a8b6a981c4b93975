/*
 * Converts a network message's attachments into MediaDto rows tied to a stored message, resolving
 * each file reference to a file state id through the supplied map. A deleted message yields no
 * media; otherwise the multimedia list is used when it has items, and the single media field is
 * read only when it does not.
 */
package com.selvevik.data.messages.mapper

import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.ResourceRef

/**
 * Every resource ref and video thumbnail ref the message points at must be a key in
 * fileStateIdsByResourceRef, because getValue throws NoSuchElementException on a missing key.
 */
internal fun mapMedia(
    networkMessage: Message,
    internalMessageId: Long,
    chatStateId: Long,
    fileStateIdsByResourceRef: Map<ResourceRef, Long>
): List<MediaDto> {
    // Deleted messages return early, so their attachments are never looked up in the map.
    if (networkMessage.deleted) return emptyList()
    val medias = mutableListOf<MediaDto>()
    if (!networkMessage.multimedia.isNullOrEmpty()) {
        networkMessage.multimedia?.forEach { media ->
            val fileName: String
            val length: Long
            val mimeType: String
            val resourceRef: ResourceRef
            val duration: Long?
            val height: Int
            val width: Int
            val thumbnailResourceRef: ResourceRef?
            with(media) {
                // An item with an image is read as an image with no duration or thumbnail; any
                // other item is read as a video, and an item with neither makes video!! throw.
                if (image != null) {
                    fileName = image!!.fileName
                    length = image!!.length
                    mimeType = image!!.mimeType
                    resourceRef = image!!.resourceRef
                    duration = null
                    height = image!!.height
                    width = image!!.width
                    thumbnailResourceRef = null
                } else /* video != null */ {
                    fileName = video!!.fileName
                    length = video!!.length
                    mimeType = video!!.mimeType
                    resourceRef = video!!.resourceRef
                    duration = video!!.duration
                    height = video!!.height
                    width = video!!.width
                    thumbnailResourceRef = video!!.thumbnailResourceRef
                }
            }
            // Example: multimedia holding an image at position 0 and a video at position 1 gives
            // two rows in list order, the video row also resolving its thumbnail ref.
            medias.add(
                MediaDto(
                    globalMessageId = GlobalMessageIdDto(networkMessage.groupId, networkMessage.id),
                    chatStateId = chatStateId,
                    internalMessageId = internalMessageId,
                    positionInMessage = media.position,
                    name = fileName,
                    sizeInBytes = length,
                    creationDateInMillis = networkMessage.date,
                    mimeType = mimeType,
                    height = height,
                    width = width,
                    durationInSeconds = duration,
                    fileStateId = fileStateIdsByResourceRef.getValue(resourceRef),
                    thumbnailFileStateId = thumbnailResourceRef?.let {
                        fileStateIdsByResourceRef.getValue(thumbnailResourceRef)
                    }
                )
            )
        }
    } else {
        // Single media path: the video and the image are checked separately, so a media carrying
        // both yields two rows, both at position 0, video first.
        networkMessage.media?.let { media ->
            media.video?.let { video ->
                medias.add(
                    MediaDto(
                        globalMessageId = GlobalMessageIdDto(networkMessage.groupId, networkMessage.id),
                        chatStateId = chatStateId,
                        internalMessageId = internalMessageId,
                        positionInMessage = 0,
                        name = video.fileName,
                        sizeInBytes = video.length,
                        creationDateInMillis = networkMessage.date,
                        mimeType = video.mimeType,
                        height = video.height,
                        width = video.width,
                        durationInSeconds = video.duration,
                        fileStateId = fileStateIdsByResourceRef.getValue(video.resourceRef),
                        thumbnailFileStateId = video.thumbnailResourceRef?.let {
                            fileStateIdsByResourceRef.getValue(it)
                        }
                    )
                )
            }
        }
        // Image rows get no thumbnail, and their duration is left to the MediaDto default.
        networkMessage.media?.let { media ->
            media.image?.let { image ->
                medias.add(
                    MediaDto(
                        globalMessageId = GlobalMessageIdDto(networkMessage.groupId, networkMessage.id),
                        chatStateId = chatStateId,
                        internalMessageId = internalMessageId,
                        positionInMessage = 0,
                        name = image.fileName,
                        sizeInBytes = image.length,
                        creationDateInMillis = networkMessage.date,
                        mimeType = image.mimeType,
                        height = image.height,
                        width = image.width,
                        fileStateId = fileStateIdsByResourceRef.getValue(image.resourceRef),
                        thumbnailFileStateId = null
                    )
                )
            }
        }
    }
    // Every row shares the message's global id, chat state id and internal id, and uses the
    // message date as its creation date.
    return medias
}
