/*
 * Adapts a downstream collector of attached files so it can receive lists of uploadable items,
 * converting each list element by element in the same order.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto
import com.selvevik.data.messages.mapper.toAttachedFile
import com.selvevik.domain.chat.messages.entity.AttachedFile

import kotlinx.coroutines.flow.FlowCollector

internal class ChatMessagesRepositoryImplGetAttachedFilesCollector(
    private val downstream: FlowCollector<List<AttachedFile>>,
) : FlowCollector<List<UploadableItemDto>> {

    override suspend fun emit(value: List<UploadableItemDto>) {
        // An empty input list is passed on as an empty list.
        downstream.emit(value.map { it.toAttachedFile() })
    }
}
