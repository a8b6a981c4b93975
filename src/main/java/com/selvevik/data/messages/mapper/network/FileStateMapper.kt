/*
 * Collects one NOT_DOWNLOADED file state for each downloadable resource in a network message,
 * keyed by resource ref, which is the same key mapFile uses to look up state ids. The single media
 * file, voice, video, image and each multimedia item's image and video are added in that order. A
 * video thumbnail gets its own entry. Every entry has a remote RID derived from its ref and no
 * local or downloading RID.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.files.db.FileStateDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID

@Suppress("DuplicatedCode")
internal fun Message.toFileState(): Map<ResourceRef, FileStateDto> {
    // One map is shared by all sections, so a ref that appears twice keeps the state written last;
    // for example, a multimedia image with the same ref as media.image replaces it and adds
    // dimensions.
    val map = mutableMapOf<ResourceRef, FileStateDto>()
    // A deleted message yields an empty map, so no file states are created for it.
    if (deleted) return map

    // A plain file has a known name and size but no dimensions.
    media?.file?.let {
        map[it.resourceRef] = FileStateDto(
            name = it.fileName,
            sizeInBytes = it.length,
            height = null,
            width = null,
            localRID = null,
            remoteRID = it.resourceRef.toRID(),
            downloadingRID = null,
            status = FileStateDto.Status.NOT_DOWNLOADED,
            compressImageUploading = false,
            secretUploading = false,
        )
    }
    // A voice entry has the same shape as a file entry.
    media?.voice?.let {
        map[it.resourceRef] = FileStateDto(
            name = it.fileName,
            sizeInBytes = it.length,
            height = null,
            width = null,
            localRID = null,
            remoteRID = it.resourceRef.toRID(),
            downloadingRID = null,
            status = FileStateDto.Status.NOT_DOWNLOADED,
            compressImageUploading = false,
            secretUploading = false,
        )
    }
    // A video is the only media-level entry that records height and width.
    media?.video?.let {
        map[it.resourceRef] = FileStateDto(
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
        )
        // The thumbnail is keyed by its own ref and carries only a remote RID; its name, size and
        // dimensions stay null.
        val thumbnailResourceRef = it.thumbnailResourceRef
        if (thumbnailResourceRef != null) {
            map[thumbnailResourceRef] = FileStateDto(
                name = null,
                sizeInBytes = null,
                height = null,
                width = null,
                localRID = null,
                remoteRID = thumbnailResourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false,
            )
        }
    }

    // media.image stores no dimensions, unlike multimedia images.
    media?.image?.let {
        map[it.resourceRef] = FileStateDto(
            name = it.fileName,
            sizeInBytes = it.length,
            height = null,
            width = null,
            localRID = null,
            remoteRID = it.resourceRef.toRID(),
            downloadingRID = null,
            status = FileStateDto.Status.NOT_DOWNLOADED,
            compressImageUploading = false,
            secretUploading = false,
        )
    }

    // An item may hold an image, a video or both. The inner `it` shadows the item, so inside each
    // let it refers to the image or the video.
    multimedia?.forEach {
        it.image?.let {
            map[it.resourceRef] = FileStateDto(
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
            )
        }
        it.video?.let {
            map[it.resourceRef] = FileStateDto(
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
            )
            val thumbnailResourceRef = it.thumbnailResourceRef
            if (thumbnailResourceRef != null) {
                map[thumbnailResourceRef] = FileStateDto(
                    name = null,
                    sizeInBytes = null,
                    height = null,
                    width = null,
                    localRID = null,
                    remoteRID = thumbnailResourceRef.toRID(),
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    compressImageUploading = false,
                    secretUploading = false,
                )
            }
        }
    }

    // mutableMapOf keeps insertion order, so entries come back in the order the sections added
    // them.
    return map
}
