/*
 * Turns a batch of stored message rows into domain messages, in the same order as the input. First
 * it collects each row's cross references once, then reuses them for three batched lookups: users,
 * quoted messages and file states. Finally each row is mapped through the owner's toMessage, which
 * receives those shared lookups.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.messages.MessageCrossReferences
import com.selvevik.data.messages.extractCrossReferences
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.Message

internal class PickMessagesTask(
    private val messagesDto: List<MessageWithAttachmentsDto>,
    private val owner: MessagePickerImpl,
) {
    suspend operator fun invoke(): List<Message> {
        // No messages -> nothing to pick
        if (messagesDto.isEmpty()) return emptyList()

        // Get all cross references of the messages (users, messages, file states)
        val allCrossReferences = messagesDto.map(MessageWithAttachmentsDto::extractCrossReferences)

        // Get full users when they are necessary
        val allUserIds = allCrossReferences
            .flatMap(MessageCrossReferences::userIds)
            .distinct()
        // User ids are deduplicated across all rows, and the picker is skipped entirely when no
        // row refers to any user.
        val allUsers = when {
            allUserIds.isNotEmpty() -> owner.userPicker.pickRequiredOnce(allUserIds)
            else -> emptyList()
        }

        // Get full referenced messages
        val allGlobalMessageIds = allCrossReferences
            .flatMap { references ->
                references.globalMessageIds.map { globalId ->
                    references.chatStateId to globalId
                }
            }
            .distinct()
        // Each (chatStateId, globalId) pair is resolved to a local id. Pairs with no stored row
        // are dropped by mapNotNull, so such references are simply absent from allMessages.
        val allInternalIds = allGlobalMessageIds
            .mapNotNull { (chatStateId, globalId) ->
                owner.messagesDBSource.getInternalIdByGlobalIdAndChatStateId(
                    chatStateId,
                    globalId
                )
            }
        val allMessageIds = allInternalIds.map(::InternalMessageId)
        // If no references of the messages to other messages
        val allMessages = when {
            allMessageIds.isNotEmpty() -> owner.pickOnce(allMessageIds)
            else -> emptyList()
        }

        // Get all referenced files/attachments state
        val allFileStateIds = allCrossReferences.flatMap(MessageCrossReferences::fileStateIds)
        val allFileStates = owner.fileStateDBSource.getFileStatesOnce(allFileStateIds)

        // Map message dto into message
        return messagesDto.mapTo(ArrayList(messagesDto.size)) { messageWithAttachmentsDto ->
            owner.toMessage(
                messageWithAttachmentsDto,
                allUsers,
                allMessages,
                allFileStates
            )
        }
    }
}
