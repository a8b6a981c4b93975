/*
 * Saves file states for every message first, outside the transaction, and keeps their ids by
 * resource ref. It then writes the messages in one Room transaction that also records which links
 * were updated. An update event is emitted if message content changed, or if a message updated by
 * the save also had its links updated.
 */
package com.selvevik.data.messages

import androidx.room.withTransaction

import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.messages.dto.SavingLoadedMessageDto
import com.selvevik.data.messages.mapper.network.toFileState
import com.selvevik.network.api.models.ResourceRef

import kotlin.jvm.internal.Ref

internal suspend fun internalSaveApiMessages(
    impl: MessagesSaverImpl,
    messages: List<SavingLoadedMessageDto>
): List<MessageDto> {
    // Filled in by the transaction with the links that were updated while saving
    val updateLinksResult = Ref.ObjectRef<LinkDao.UpdateLinksResult>()
    // Starts empty, so the intersection below is empty if the transaction never replaces it.
    updateLinksResult.element = LinkDao.UpdateLinksResult(listOf())

    // If two messages share a resource ref, the later file state id overwrites the earlier one.
    val resourceRefToFileStateIdMap = mutableMapOf<ResourceRef, Long>()

    messages.forEach { savingMessage ->
        savingMessage.loadedMessage.apiMessage.toFileState()
            .map { (resourceRef, fileState) ->
                resourceRef to impl.fileStateDBSource.saveFileState(fileState).id
            }.toMap(resourceRefToFileStateIdMap)
    }

    val messageDbEntriesResult = impl.db.withTransaction {
        impl.saveApiMessagesResult(
            messages = messages,
            linksUpdatedResult = updateLinksResult,
            fileStateIdsByResourceRef = resourceRefToFileStateIdMap
        )
    }

    val connectionDeletedMessages = updateLinksResult.element.internalIdsOfUpdatedMessages.intersect(messageDbEntriesResult.internalIdsOfUpdatedMessages.toSet())

    // Emitted at most once per call, not once per message.
    if (messageDbEntriesResult.messageContentUpdated || !connectionDeletedMessages.isEmpty()) {
        impl.messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(impl.environment)
    }

    return messageDbEntriesResult.messages
}
