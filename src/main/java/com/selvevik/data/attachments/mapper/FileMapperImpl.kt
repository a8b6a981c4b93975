/*
 * Builds a domain File from a stored file row and its state record. The state is found by the
 * row's fileStateId among the states passed in. A file whose state is UPLOADING_CANCELED or
 * CLEARED maps to null. Any other file copies its ids, name, size, creation time and MIME type
 * from the row, and FileStateMapper supplies a tracked state.
 */
package com.selvevik.data.attachments.mapper

import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMessageId
import toothpick.InjectConstructor

@InjectConstructor
class FileMapperImpl(
    private val fileStateMapper: FileStateMapper,
) : FileMapper {

    override fun map(dto: FileDto, referencedFileStates: List<FileStateDto>): File? {
        // The lookup goes through requireFileState, so every caller must pass the state record
        // that the row references.
        val fileState = referencedFileStates.requireFileState(dto.fileStateId)
        // As with media, canceled uploads and cleared files produce no File.
        return if (fileState.status == FileStateDto.Status.UPLOADING_CANCELED || fileState.status == FileStateDto.Status.CLEARED) null
        else File(
            id = InternalFileId(dto.internalId),
            messageId = InternalMessageId(dto.internalMessageId),
            chatStateId = ChatStateId(dto.chatStateId),
            name = dto.name,
            sizeInBytes = dto.sizeInBytes,
            creationDateInMillis = dto.creationDateInMillis,
            mimeType = dto.mimeType,
            state = fileStateMapper.trackState(fileState),
        )
    }
}
