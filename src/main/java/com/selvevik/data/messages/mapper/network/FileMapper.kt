/*
 * Builds the file attachment row for a network message that carries a file. The row is linked to
 * the file state that is stored under the same resource ref.
 */
package com.selvevik.data.messages.mapper.network

import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.ResourceRef

internal fun mapFile(
    networkMessage: Message,
    internalMessageId: Long,
    chatStateId: Long,
    fileStateIdsByResourceRef: Map<ResourceRef, Long>,
): List<FileDto> {
    // Deleted messages and messages without a file yield an empty list; otherwise the list holds
    // exactly one row.
    if (networkMessage.deleted) return listOf()
    val file = networkMessage.media?.file ?: return listOf()

    // getValue throws NoSuchElementException when the map has no entry for this file's
    // resourceRef, so state ids for the file must be present before this call.
    return listOf(
        FileDto(
            globalMessageId = GlobalMessageIdDto(
                networkMessage.groupId,
                networkMessage.id,
            ),
            chatStateId = chatStateId,
            internalMessageId = internalMessageId,
            name = file.fileName,
            sizeInBytes = file.length,
            creationDateInMillis = networkMessage.date,
            mimeType = file.mimeType,
            fileStateId = fileStateIdsByResourceRef.getValue(file.resourceRef),
        )
    )
}
