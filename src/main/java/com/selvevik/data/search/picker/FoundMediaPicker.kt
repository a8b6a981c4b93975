package com.selvevik.data.search.picker

import com.selvevik.data.attachments.mapper.FileStateMapper
import com.selvevik.data.attachments.mapper.MediaMapper
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.search.mapper.toGlobalFoundItem
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.domain.search.entity.GlobalFoundItem
import com.selvevik.network.api.models.FoundMediaGalleryItemV2
import com.selvevik.network.api.models.MediaGalleryItem
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID

import toothpick.InjectConstructor

/**
 * Turns search-result media from the API into domain items, saving a file state for every resource
 * an item references so the returned items carry the saved states.
 */
@InjectConstructor
class FoundMediaPicker(
    private val fileStateDBSource: FileStateDBSource,
    private val fileStateMapper: FileStateMapper,
    private val mediaMapper: MediaMapper
) {

    suspend fun pick(
        apiMedia: List<MediaGalleryItem>
    ): List<FoundMedia> {
        // Persist the file states of every referenced resource before mapping the items
        val referencedFileStates = apiMedia.map(::toFileState)
            .flatMap { it.entries }
            .map { it.key to fileStateDBSource.saveFileState(it.value) }
            .toMap()

        return apiMedia.map { map(it, referencedFileStates) }
    }

    /**
     * Same flow as the other overload, but each result is wrapped with the globalspace and the
     * item's own workspace.
     */
    suspend fun pick(
        apiMedia: List<FoundMediaGalleryItemV2>,
        globalspaceId: GlobalspaceId
    ): List<GlobalFoundItem<FoundMedia>> {
        // toMap keeps the last value per key, so a resource referenced by several items ends up
        // with the state from its last save; every save still runs, in list order. An empty list
        // saves nothing and returns an empty list.
        val referencedFileStates = apiMedia.map(::toFileState)
            .flatMap { it.entries }
            .map { it.key to fileStateDBSource.saveFileState(it.value) }
            .toMap()

        // Mapping runs only after all saves, so each getValue below looks up a key that
        // toFileState put in; a ref not added there would throw NoSuchElementException.
        return apiMedia.map { map(it, referencedFileStates, globalspaceId) }
    }

    private fun map(
        media: FoundMediaGalleryItemV2,
        referencedFileStates: Map<ResourceRef, FileStateDto>,
        globalspaceId: GlobalspaceId
    ): GlobalFoundItem<FoundMedia> {
        val id = GlobalMediaId(
            groupId = media.groupId,
            messageId = media.messageId,
            storedId = media.mediaId
        )

        val image = media.image

        // An item with an image is mapped as an image even if it also carries a video; the video's
        // states were still saved above.
        return if (image != null) {
            val imageState = fileStateMapper.trackState(referencedFileStates.getValue(image.resourceRef))

            FoundMedia(
                id = id,
                fileName = image.fileName,
                length = image.length,
                createdAt = media.createdAt,
                mimeType = image.mimeType,
                preview = mediaMapper.extraMediaPreview(imageState.value, null),
                fileState = imageState,
                duration = null,
            ).toGlobalFoundItem(globalspaceId, media.workspaceId)
        } else {
            // An item with neither image nor video throws NullPointerException here.
            val video = media.video!!

            val videoState = fileStateMapper.trackState(referencedFileStates.getValue(video.resourceRef))
            // The thumbnail goes through mapState, while the main file goes through trackState and
            // its current value feeds the preview.
            val previewState = video.thumbnailResourceRef
                ?.let { referencedFileStates.getValue(it) }
                ?.let(fileStateMapper::mapState)

            FoundMedia(
                id = id,
                fileName = video.fileName,
                length = video.length,
                createdAt = media.createdAt,
                mimeType = video.mimeType,
                preview = mediaMapper.extraMediaPreview(videoState.value, previewState),
                fileState = videoState,
                duration = video.duration,
            ).toGlobalFoundItem(globalspaceId, media.workspaceId)
        }
    }

    /**
     * Same as the V2 mapping without the globalspace wrapping; image still takes precedence over
     * video.
     */
    private fun map(
        media: MediaGalleryItem,
        referencedFileStates: Map<ResourceRef, FileStateDto>,
    ): FoundMedia {
        val id = GlobalMediaId(
            groupId = media.groupId,
            messageId = media.messageId,
            storedId = media.mediaId
        )

        val image = media.image

        return if (image != null) {
            val imageState = fileStateMapper.trackState(referencedFileStates.getValue(image.resourceRef))

            FoundMedia(
                id = id,
                fileName = image.fileName,
                length = image.length,
                createdAt = media.createdAt,
                mimeType = image.mimeType,
                preview = mediaMapper.extraMediaPreview(imageState.value, null),
                fileState = imageState,
                duration = null
            )
        } else {
            // An item with neither image nor video throws NullPointerException here.
            val video = media.video!!

            val videoState = fileStateMapper.trackState(referencedFileStates.getValue(video.resourceRef))
            val previewState = video.thumbnailResourceRef
                ?.let { referencedFileStates.getValue(it) }
                ?.let(fileStateMapper::mapState)

            FoundMedia(
                id = id,
                fileName = video.fileName,
                length = video.length,
                createdAt = media.createdAt,
                mimeType = video.mimeType,
                preview = mediaMapper.extraMediaPreview(videoState.value, previewState),
                fileState = videoState,
                duration = video.duration,
            )
        }
    }

    private fun toFileState(
        item: FoundMediaGalleryItemV2
    ): Map<ResourceRef, FileStateDto> {
        // Insertion order is image, video, thumbnail. If refs coincide, a later entry replaces the
        // earlier one; a thumbnail sharing the video's ref would leave only the thumbnail's entry,
        // with null name, length and size.
        val referencedFileStates = LinkedHashMap<ResourceRef, FileStateDto>()

        val image = item.image
        if (image != null) {
            // New states are always not downloaded, with no local path or iv; remoteId comes from
            // the same ref used as the key.
            referencedFileStates[image.resourceRef] = FileStateDto(
                fileName = image.fileName,
                length = image.length,
                height = image.height,
                width = image.width,
                localPath = null,
                remoteId = image.resourceRef.toRID(),
                iv = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                isCached = false,
                gifLoopCount = false
            )
        }

        val video = item.video
        if (video != null) {
            referencedFileStates[video.resourceRef] = FileStateDto(
                fileName = video.fileName,
                length = video.length,
                height = video.height,
                width = video.width,
                localPath = null,
                remoteId = video.resourceRef.toRID(),
                iv = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                isCached = false,
                gifLoopCount = false
            )

            // Only the remote id is set for the thumbnail; name, length and dimensions stay null.
            video.thumbnailResourceRef?.let { thumbnailRef ->
                referencedFileStates[thumbnailRef] = FileStateDto(
                    fileName = null,
                    length = null,
                    height = null,
                    width = null,
                    localPath = null,
                    remoteId = thumbnailRef.toRID(),
                    iv = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    isCached = false,
                    gifLoopCount = false
                )
            }
        }

        return referencedFileStates
    }

    /**
     * Same rules as the V2 overload above.
     */
    private fun toFileState(
        item: MediaGalleryItem
    ): Map<ResourceRef, FileStateDto> {
        val referencedFileStates = LinkedHashMap<ResourceRef, FileStateDto>()

        val image = item.image
        if (image != null) {
            referencedFileStates[image.resourceRef] = FileStateDto(
                fileName = image.fileName,
                length = image.length,
                height = image.height,
                width = image.width,
                localPath = null,
                remoteId = image.resourceRef.toRID(),
                iv = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                isCached = false,
                gifLoopCount = false
            )
        }

        val video = item.video
        if (video != null) {
            referencedFileStates[video.resourceRef] = FileStateDto(
                fileName = video.fileName,
                length = video.length,
                height = video.height,
                width = video.width,
                localPath = null,
                remoteId = video.resourceRef.toRID(),
                iv = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                isCached = false,
                gifLoopCount = false
            )

            video.thumbnailResourceRef?.let { thumbnailRef ->
                referencedFileStates[thumbnailRef] = FileStateDto(
                    fileName = null,
                    length = null,
                    height = null,
                    width = null,
                    localPath = null,
                    remoteId = thumbnailRef.toRID(),
                    iv = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    isCached = false,
                    gifLoopCount = false
                )
            }
        }

        return referencedFileStates
    }
}
