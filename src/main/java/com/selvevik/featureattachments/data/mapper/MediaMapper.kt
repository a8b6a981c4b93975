/*
 * Converts a network MediaGalleryItem, holding an image or a video, into a MediaDto and into
 * file-state records keyed by resource ref. toFileState yields an entry for the image, or for the
 * video plus its thumbnail. mapMediaEntity then reads the ids of those states from a map the
 * caller supplies, so that map must hold every ref the item uses.
 */
package com.selvevik.featureattachments.data.mapper

import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.network.api.models.MediaGalleryItem
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID

internal fun mapMediaEntity(
    media: MediaGalleryItem,
    internalMessageId: Long,
    chatStateId: Long,
    fileStateByResourceRef: Map<ResourceRef, FileStateDto>,
): MediaDto {
    // These vals are declared without values, so Kotlin's definite-assignment check forces both
    // branches below to set each one exactly once.
    val fileName: String
    val length: Long
    val mimeType: String
    val resourceRef: ResourceRef
    val thumbnailResourceRef: ResourceRef?
    val height: Int
    val width: Int
    val duration: Long?
    // An item carries either an image or a video
    if (media.image != null) {
        val image = media.image!!
        fileName = image.fileName
        length = image.length
        mimeType = image.mimeType
        resourceRef = image.resourceRef
        height = image.height
        width = image.width
        // Images have no duration or thumbnail, so both stay null.
        duration = null
        thumbnailResourceRef = null
    } else {
        // Any item without an image is read as a video, and !! throws NullPointerException when
        // video is null as well.
        val video = media.video!!
        fileName = video.fileName
        length = video.length
        mimeType = video.mimeType
        resourceRef = video.resourceRef
        thumbnailResourceRef = video.thumbnailResourceRef
        height = video.height
        width = video.width
        duration = video.duration
    }

    // positionInMessage takes mediaId, which MediaThenByComparator uses to break ties. fileStateId
    // comes from getValue, which throws NoSuchElementException when the ref is missing from the
    // map.
    return MediaDto(
        globalMessageId = GlobalMessageIdDto(
            chatId = media.groupId,
            messageInChatId = media.messageId,
        ),
        chatStateId = chatStateId,
        internalMessageId = internalMessageId,
        positionInMessage = media.mediaId,
        name = fileName,
        sizeInBytes = length,
        creationDateInMillis = media.createdAt,
        mimeType = mimeType,
        height = height,
        width = width,
        durationInSeconds = duration,
        fileStateId = fileStateByResourceRef.getValue(resourceRef).id,
        thumbnailFileStateId = thumbnailResourceRef?.let {
            // A null thumbnail ref gives a null thumbnailFileStateId with no map lookup.
            fileStateByResourceRef.getValue(it).id
        },
    )
}

/**
 * Each non-null part adds one not-downloaded state with its name, size, dimensions and remote RID.
 * Local and downloading RIDs start null.
 */
internal fun MediaGalleryItem.toFileState(): Map<ResourceRef, FileStateDto> = buildMap {
    image?.let {
        put(
            key = it.resourceRef,
            value = FileStateDto(
                name = it.fileName,
                sizeInBytes = it.length,
                height = it.height,
                width = it.width,
                localRID = null,
                remoteRID = it.resourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false,
            ),
        )
    }
    // For a video item the map holds the video entry and, when present, a thumbnail entry, so it
    // has one or two keys.
    video?.let {
        put(
            key = it.resourceRef,
            value = FileStateDto(
                name = it.fileName,
                sizeInBytes = it.length,
                height = it.height,
                width = it.width,
                localRID = null,
                remoteRID = it.resourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false,
            ),
        )
        // Only the thumbnail's remote RID is known, so name, size and dimensions stay null. If its
        // ref equals the video's ref, this entry replaces the video's.
        it.thumbnailResourceRef?.run {
            put(
                key = this,
                value = FileStateDto(
                    name = null,
                    sizeInBytes = null,
                    height = null,
                    width = null,
                    localRID = null,
                    remoteRID = toRID(),
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    compressImageUploading = false,
                    secretUploading = false,
                ),
            )
        }
    }
}
