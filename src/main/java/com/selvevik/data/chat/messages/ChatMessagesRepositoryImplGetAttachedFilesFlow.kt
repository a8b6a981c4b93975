/*
 * Exposes a flow of uploadable item lists as a flow of attached file lists; nothing is mapped
 * until collect is called, and each collect starts a new collection of the upstream flow.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.uploader.UploadableItemDto
import com.selvevik.domain.chat.messages.entity.AttachedFile

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ChatMessagesRepositoryImplGetAttachedFilesFlow(
    private val upstream: Flow<List<UploadableItemDto>>,
) : Flow<List<AttachedFile>> {

    override suspend fun collect(collector: FlowCollector<List<AttachedFile>>) =
        upstream.collect(
            ChatMessagesRepositoryImplGetAttachedFilesCollector(
                downstream = collector,
            ),
        )
}
