/*
 * Builds domain Media from stored rows. map finds the media's file state and optional thumbnail
 * state among the supplied states, drops canceled or cleared files, and turns each state into a
 * live StateFlow through fileStateMapper. toEntity then derives a preview flow by combining both
 * state flows through extraMediaPreview, which prefers a local thumbnail, then a local copy of the
 * main file, and otherwise a remote RID.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.common.LocalRID
import com.selvevik.common.RID
import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.withState
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flowOf
import toothpick.InjectConstructor

@InjectConstructor
class MediaMapperImpl(
    private val fileStateMapper: FileStateMapper,
    private val exceptionHandler: ExceptionHandler
) : MediaMapper {

    override fun map(dto: MediaDto, referencedFileStates: List<FileStateDto>): Media? {
        val fileState = referencedFileStates.requireFileState(dto.fileStateId)
        // Canceled uploads and cleared files yield null, so no Media is built for them.
        return if (fileState.status == FileStateDto.Status.UPLOADING_CANCELED || fileState.status == FileStateDto.Status.CLEARED) null
        else {
            // The thumbnail is optional; a non-null id is looked up the same way as the main file
            // state.
            val thumbnailFileState = dto.thumbnailFileStateId?.let { referencedFileStates.requireFileState(it) }
            toEntity(
                dto = dto,
                state = fileStateMapper.trackState(fileState),
                thumbnailFileState = thumbnailFileState?.let { fileStateMapper.trackState(it) }
            )
        }
    }

    /**
     * Precedence is local thumbnail, then local main file, then remote thumbnail; with no
     * thumbnail, the main file's local RID when it has one, else its remote RID. E.g. a Remote
     * thumbnail with a RemoteAndLocal main file gives the main file's localRID.
     */
    override fun extraMediaPreview(fileState: File.State, thumbnailFileState: File.State?): RID =
        when (thumbnailFileState) {
            is File.State.Local -> thumbnailFileState.rid
            is File.State.RemoteAndLocal -> thumbnailFileState.localRID
            is File.State.Remote -> when (fileState) {
                is File.State.Local -> fileState.rid
                is File.State.RemoteAndLocal -> fileState.localRID
                is File.State.Remote -> thumbnailFileState.rid
            }
            null -> when (fileState) {
                is File.State.Local -> fileState.rid
                is File.State.Remote -> fileState.rid
                is File.State.RemoteAndLocal -> fileState.localRID
            }
        }

    private fun toEntity(dto: MediaDto, state: StateFlow<File.State>, thumbnailFileState: StateFlow<File.State>?): Media {
        // This is taken from the current values, so the filter below can compare later previews
        // against it.
        val extraMediaInitial = extraMediaPreview(state.value, thumbnailFileState?.value)
        // With no thumbnail, a single null is combined in, so combine still emits on each change
        // of the main state.
        val extraMediaPreviewFlow = combine(state, thumbnailFileState ?: flowOf(null), ::extraMediaPreview)
            // A local preview never replaces an initial remote one
            .filterNot { it is LocalRID && extraMediaInitial is RemoteRID }
            .catchAll(exceptionHandler)
            .withState(extraMediaInitial)
        return Media(
            internalId = InternalMediaId(dto.internalId),
            messageId = InternalMessageId(dto.internalMessageId),
            chatStateId = ChatStateId(dto.chatStateId),
            positionInMessage = dto.positionInMessage,
            name = dto.name,
            sizeInBytes = dto.sizeInBytes,
            creationDateInMillis = dto.creationDateInMillis,
            mimeType = dto.mimeType,
            preview = extraMediaPreviewFlow,
            height = dto.height,
            width = dto.width,
            durationInSeconds = dto.durationInSeconds,
            state = state
        )
    }
}
