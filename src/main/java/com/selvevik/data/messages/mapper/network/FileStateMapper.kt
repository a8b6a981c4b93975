package com.selvevik.data.messages.mapper.network

import com.selvevik.data.files.db.FileStateDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID

/**
 * Collects one NOT_DOWNLOADED state per resource the message references, keyed by ResourceRef. A
 * deleted message gives an empty map.
 */
@Suppress("DuplicatedCode")
fun Message.toFileState(): Map<ResourceRef, FileStateDto> {
    val map = mutableMapOf<ResourceRef, FileStateDto>()
    if (deleted) return map

    // When a ResourceRef appears twice, the later block overwrites the earlier one. Multimedia
    // entries are written last and therefore win.
    media?.file?.let {
        map[it.resourceRef] = FileStateDto(
            fileName = it.fileName,
            fileSize = it.length,
            height = null,
            width = null,
            cacheKey = null,
            rid = it.resourceRef.toRID(),
            message = null,
            FileStateDto.Status.NOT_DOWNLOADED,
            false,
            false,
        )
    }
    media?.voice?.let {
        map[it.resourceRef] = FileStateDto(
            fileName = it.fileName,
            fileSize = it.length,
            height = null,
            width = null,
            cacheKey = null,
            rid = it.resourceRef.toRID(),
            message = null,
            FileStateDto.Status.NOT_DOWNLOADED,
            false,
            false,
        )
    }
    // Video keeps its height and width, while a single image from media stores null dimensions.
    media?.video?.let {
        map[it.resourceRef] = FileStateDto(
            fileName = it.fileName,
            fileSize = it.length,
            height = it.height,
            width = it.width,
            cacheKey = null,
            rid = it.resourceRef.toRID(),
            message = null,
            FileStateDto.Status.NOT_DOWNLOADED,
            false,
            false,
        )
        // The thumbnail gets its own entry with no name, size or dimensions, so it is tracked
        // apart from the video.
        val thumbnailResourceRef = it.thumbnailResourceRef
        if (thumbnailResourceRef != null) {
            map[thumbnailResourceRef] = FileStateDto(
                fileName = null,
                fileSize = null,
                height = null,
                width = null,
                cacheKey = null,
                rid = thumbnailResourceRef.toRID(),
                message = null,
                FileStateDto.Status.NOT_DOWNLOADED,
                false,
                false,
            )
        }
    }

    media?.image?.let {
        map[it.resourceRef] = FileStateDto(
            fileName = it.fileName,
            fileSize = it.length,
            height = null,
            width = null,
            cacheKey = null,
            rid = it.resourceRef.toRID(),
            message = null,
            FileStateDto.Status.NOT_DOWNLOADED,
            false,
            false,
        )
    }

    // One multimedia item may carry both an image and a video, and both are added.
    multimedia?.forEach {
        it.image?.let {
            map[it.resourceRef] = FileStateDto(
                fileName = it.fileName,
                fileSize = it.length,
                height = it.height,
                width = it.width,
                cacheKey = null,
                rid = it.resourceRef.toRID(),
                message = null,
                FileStateDto.Status.NOT_DOWNLOADED,
                false,
                false,
            )
        }
        it.video?.let {
            map[it.resourceRef] = FileStateDto(
                fileName = it.fileName,
                fileSize = it.length,
                height = it.height,
                width = it.width,
                cacheKey = null,
                rid = it.resourceRef.toRID(),
                message = null,
                FileStateDto.Status.NOT_DOWNLOADED,
                false,
                false,
            )
            val thumbnailResourceRef = it.thumbnailResourceRef
            if (thumbnailResourceRef != null) {
                map[thumbnailResourceRef] = FileStateDto(
                    fileName = null,
                    fileSize = null,
                    height = null,
                    width = null,
                    cacheKey = null,
                    rid = thumbnailResourceRef.toRID(),
                    message = null,
                    FileStateDto.Status.NOT_DOWNLOADED,
                    false,
                    false,
                )
            }
        }
    }

    // The mutable map is returned behind the read-only Map type.
    return map
}
