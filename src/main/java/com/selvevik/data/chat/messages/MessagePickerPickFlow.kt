/*
 * Turns a batch of stored messages into domain messages after resolving what they cross-reference.
 * Referenced users and replied-to messages arrive as flows and are combined, so the whole list is
 * re-mapped and re-emitted on each new emission once both sides have emitted. File states are read
 * once and are not observed. The picker supplies the data sources and the final toMessage mapping.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.messages.extractCrossReferences
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class MessagePickerPickFlow(private val picker: MessagePickerImpl) {
    suspend operator fun invoke(collector: FlowCollector<List<Message>>, messages: List<MessageWithAttachmentsDto>) {
        val references = messages.map(MessageWithAttachmentsDto::extractCrossReferences)
        val userIdsToPick = references.flatMap { it.userIds }.distinct()
        // With no users referenced, flowOf(emptyList()) still emits once, which combine needs
        // before it produces anything.
        val userIdsFlow = when {
            userIdsToPick.isEmpty() -> flowOf(emptyList())
            else -> picker.userPicker.pickRequired(userIdsToPick).distinctUntilChanged()
        }
        // Each global id is paired with its reference's chat state, duplicate pairs are removed,
        // and pairs with no stored internal id are dropped.
        val messageIdsToPick = references.flatMap { reference ->
            reference.globalMessageIds.map { globalMessageId ->
                reference.chatStateId to globalMessageId
            }
        }.distinct().mapNotNull { (chatStateId, globalId) ->
            picker.messagesDBSource.getInternalIdByGlobalIdAndChatStateId(chatStateId, globalId)
        }.map(::InternalMessageId)
        val replyToMessagesFlow =
            if (messageIdsToPick.isNotEmpty()) picker.pick(messageIdsToPick) else flowOf(emptyList())
        val fileStateIds = references.flatMap { it.fileStateIds }
        val fileStateDtos = picker.fileStateDBSource.getFileStatesOnce(fileStateIds)
        // emitAll suspends for as long as the combined flow keeps running.
        collector.emitAll(userIdsFlow.combine(replyToMessagesFlow) { users, replyToMessages ->
            messages.map { message ->
                picker.toMessage(message, users, replyToMessages, fileStateDtos)
            }
        })
    }
}
