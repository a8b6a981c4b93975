/*
 * Converts a network GroupFile into database records. toFileState builds a not-downloaded file
 * state keyed by the file's resource ref. mapFileEntity builds the FileDto and takes the state id
 * for that ref from a map the caller supplies.
 */
package com.selvevik.featureattachments.data.mapper

import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.network.api.models.GroupFile
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toRID

internal fun mapFileEntity(
    file: GroupFile,
    internalMessageId: Long,
    chatStateId: Long,
    fileStateByResourceRef: Map<ResourceRef, FileStateDto>,
): FileDto = FileDto(
    globalMessageId = GlobalMessageIdDto(
        chatId = file.groupId,
        messageInChatId = file.messageId,
    ),
    chatStateId = chatStateId,
    internalMessageId = internalMessageId,
    name = file.file.fileName,
    sizeInBytes = file.file.length,
    creationDateInMillis = file.createdAt,
    mimeType = file.file.mimeType,
    fileStateId = fileStateByResourceRef.getValue(file.file.resourceRef).id,
)

/**
 * Plain files carry no dimensions, so height and width stay null; only the remote RID, derived
 * from the ref, is set.
 */
internal fun GroupFile.toFileState(): Pair<ResourceRef, FileStateDto> = file.resourceRef to FileStateDto(
    name = file.fileName,
    sizeInBytes = file.length,
    height = null,
    width = null,
    localRID = null,
    remoteRID = file.resourceRef.toRID(),
    downloadingRID = null,
    status = FileStateDto.Status.NOT_DOWNLOADED,
    compressImageUploading = false,
    secretUploading = false,
)
