/*
 * Turns gallery items from a search response into FoundMedia results, with one path for
 * MediaGalleryItem and one for FoundMediaGalleryItemV2. Each pick first builds a NOT_DOWNLOADED
 * FileStateDto for every resource an item references (image, video and optional video thumbnail).
 * It saves each one through fileStateDBSource and collects the returned DTOs in one map keyed by
 * ResourceRef. Only then are the items mapped, and the map functions read their states from that
 * shared map with getValue. Calling map without filling the map first would throw. The V2 path
 * also wraps each result with the globalspace and workspace ids.
 */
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

@InjectConstructor
class FoundMediaPicker(
    private val fileStateDBSource: FileStateDBSource,
    private val fileStateMapper: FileStateMapper,
    private val mediaMapper: MediaMapper
) {

    /**
     * Each saved DTO, as returned by saveFileState, becomes the map value. If two items share a
     * ResourceRef, both states are saved but toMap keeps the later one. An empty input saves
     * nothing and returns an empty list.
     */
    suspend fun pick(
        apiMedia: List<MediaGalleryItem>
    ): List<FoundMedia> {
        // Persist the file states of every referenced resource before mapping the items
        val referencedFileStates = apiMedia.map(::toFileState)
            .flatMap { it.entries }
            .map { it.key to fileStateDBSource.saveFileState(it.value) }
            .toMap()

        // The output keeps the input's order and size, one FoundMedia per item.
        return apiMedia.map { map(it, referencedFileStates) }
    }

    /**
     * Works the same as the other pick, but each result is wrapped by toGlobalFoundItem with
     * globalspaceId and the item's own workspaceId.
     */
    suspend fun pick(
        apiMedia: List<FoundMediaGalleryItemV2>,
        globalspaceId: GlobalspaceId
    ): List<GlobalFoundItem<FoundMedia>> {
        // Saves happen one after another in item order, and within an item in toFileState's
        // insertion order: image, video, then thumbnail.
        val referencedFileStates = apiMedia.map(::toFileState)
            .flatMap { it.entries }
            .map { it.key to fileStateDBSource.saveFileState(it.value) }
            .toMap()

        return apiMedia.map { map(it, referencedFileStates, globalspaceId) }
    }

    /**
     * The image branch is taken whenever image is set, even if video is also set, so the video is
     * then ignored. The id is built from group, message and media ids.
     */
    private fun map(
        media: FoundMediaGalleryItemV2,
        referencedFileStates: Map<ResourceRef, FileStateDto>,
        globalspaceId: GlobalspaceId
    ): GlobalFoundItem<FoundMedia> {
        val id = GlobalMediaId(
            chatId = media.groupId,
            messageInChatId = media.messageId,
            positionInMessage = media.mediaId
        )

        val image = media.image

        return if (image != null) {
            // getValue throws NoSuchElementException for an absent key, but toFileState added an
            // entry for every image ref, so the lookup finds it.
            val imageState = fileStateMapper.trackState(referencedFileStates.getValue(image.resourceRef))

            FoundMedia(
                id = id,
                name = image.fileName,
                sizeInBytes = image.length,
                creationDateInMillis = media.createdAt,
                mimeType = image.mimeType,
                previewImage = mediaMapper.extraMediaPreview(imageState.value, null),
                state = imageState,
                durationInSeconds = null,
            ).toGlobalFoundItem(globalspaceId, media.workspaceId)
        } else {
            // With no image, video must be set; if both are null the !! throws
            // NullPointerException and the whole pick call fails.
            val video = media.video!!

            val videoState = fileStateMapper.trackState(referencedFileStates.getValue(video.resourceRef))
            // The thumbnail state is converted once with mapState instead of trackState. When a
            // video has no thumbnail ref, previewState stays null and extraMediaPreview gets only
            // the video state.
            val previewState = video.thumbnailResourceRef
                ?.let { referencedFileStates.getValue(it) }
                ?.let(fileStateMapper::mapState)

            FoundMedia(
                id = id,
                name = video.fileName,
                sizeInBytes = video.length,
                creationDateInMillis = media.createdAt,
                mimeType = video.mimeType,
                previewImage = mediaMapper.extraMediaPreview(videoState.value, previewState),
                state = videoState,
                durationInSeconds = video.duration,
            ).toGlobalFoundItem(globalspaceId, media.workspaceId)
        }
    }

    /**
     * Uses the same branching and lookups as the V2 map above, but returns a bare FoundMedia with
     * no globalspace wrapper.
     */
    private fun map(
        media: MediaGalleryItem,
        referencedFileStates: Map<ResourceRef, FileStateDto>,
    ): FoundMedia {
        val id = GlobalMediaId(
            chatId = media.groupId,
            messageInChatId = media.messageId,
            positionInMessage = media.mediaId
        )

        val image = media.image

        return if (image != null) {
            val imageState = fileStateMapper.trackState(referencedFileStates.getValue(image.resourceRef))

            FoundMedia(
                id = id,
                name = image.fileName,
                sizeInBytes = image.length,
                creationDateInMillis = media.createdAt,
                mimeType = image.mimeType,
                previewImage = mediaMapper.extraMediaPreview(imageState.value, null),
                state = imageState,
                durationInSeconds = null
            )
        } else {
            val video = media.video!!

            val videoState = fileStateMapper.trackState(referencedFileStates.getValue(video.resourceRef))
            val previewState = video.thumbnailResourceRef
                ?.let { referencedFileStates.getValue(it) }
                ?.let(fileStateMapper::mapState)

            FoundMedia(
                id = id,
                name = video.fileName,
                sizeInBytes = video.length,
                creationDateInMillis = media.createdAt,
                mimeType = video.mimeType,
                previewImage = mediaMapper.extraMediaPreview(videoState.value, previewState),
                state = videoState,
                durationInSeconds = video.duration,
            )
        }
    }

    /**
     * Produces 0 to 3 entries. For example, an image-only item gives 1 entry, a video with a
     * thumbnail gives 2, and an item with neither gives an empty map. LinkedHashMap keeps the
     * insertion order, which pick then follows when saving.
     */
    private fun toFileState(
        item: FoundMediaGalleryItemV2
    ): Map<ResourceRef, FileStateDto> {
        val referencedFileStates = LinkedHashMap<ResourceRef, FileStateDto>()

        val image = item.image
        if (image != null) {
            // New states are always not downloaded, with no local RID; remoteRID comes from the
            // same ref used as the key.
            referencedFileStates[image.resourceRef] = FileStateDto(
                name = image.fileName,
                sizeInBytes = image.length,
                height = image.height,
                width = image.width,
                localRID = null,
                remoteRID = image.resourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false
            )
        }

        val video = item.video
        if (video != null) {
            // The video state carries the video's own name, length and dimensions. If the
            // thumbnail ref equals the video ref, the thumbnail entry below replaces this one
            // under the same key.
            referencedFileStates[video.resourceRef] = FileStateDto(
                name = video.fileName,
                sizeInBytes = video.length,
                height = video.height,
                width = video.width,
                localRID = null,
                remoteRID = video.resourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false
            )

            // Only the remote RID is set for the thumbnail; name, size and dimensions stay null.
            video.thumbnailResourceRef?.let { thumbnailRef ->
                referencedFileStates[thumbnailRef] = FileStateDto(
                    name = null,
                    sizeInBytes = null,
                    height = null,
                    width = null,
                    localRID = null,
                    remoteRID = thumbnailRef.toRID(),
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    compressImageUploading = false,
                    secretUploading = false
                )
            }
        }

        return referencedFileStates
    }

    /**
     * Mirrors the V2 toFileState above for the older item type, building the same image, video and
     * thumbnail states with identical defaults.
     */
    private fun toFileState(
        item: MediaGalleryItem
    ): Map<ResourceRef, FileStateDto> {
        val referencedFileStates = LinkedHashMap<ResourceRef, FileStateDto>()

        val image = item.image
        if (image != null) {
            referencedFileStates[image.resourceRef] = FileStateDto(
                name = image.fileName,
                sizeInBytes = image.length,
                height = image.height,
                width = image.width,
                localRID = null,
                remoteRID = image.resourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false
            )
        }

        val video = item.video
        if (video != null) {
            referencedFileStates[video.resourceRef] = FileStateDto(
                name = video.fileName,
                sizeInBytes = video.length,
                height = video.height,
                width = video.width,
                localRID = null,
                remoteRID = video.resourceRef.toRID(),
                downloadingRID = null,
                status = FileStateDto.Status.NOT_DOWNLOADED,
                compressImageUploading = false,
                secretUploading = false
            )

            // The thumbnail entry is added only when thumbnailResourceRef is set. Like the V2
            // version, it carries only the remote RID.
            video.thumbnailResourceRef?.let { thumbnailRef ->
                referencedFileStates[thumbnailRef] = FileStateDto(
                    name = null,
                    sizeInBytes = null,
                    height = null,
                    width = null,
                    localRID = null,
                    remoteRID = thumbnailRef.toRID(),
                    downloadingRID = null,
                    status = FileStateDto.Status.NOT_DOWNLOADED,
                    compressImageUploading = false,
                    secretUploading = false
                )
            }
        }

        // This map is built fresh for each item, and pick flattens the per-item maps into one
        // lookup map before any mapping starts.
        return referencedFileStates
    }
}
