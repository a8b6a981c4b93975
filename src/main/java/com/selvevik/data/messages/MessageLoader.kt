package com.selvevik.data.messages

import com.selvevik.common.exception.MessageDoesNotExistException
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.dto.SavingApiMessageDto
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.HistoryRequest
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.MessageRequest
import com.selvevik.network.api.models.MessagesAroundRequest
import com.selvevik.network.api.models.MessagesRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
internal class MessageLoader(
    private val messagesSaver: MessagesSaver,
    private val messageControllerApi: MessageSpaceControllerApi,
    private val chatStateDao: ChatStateDao,
    private val messagesDBSource: MessagesDBSource,
) {

    suspend fun loadMessage(chatId: ChatId, chatStateId: ChatStateId, globalMessageIds: List<Long>): List<InternalMessageId> {
        if (globalMessageIds.isEmpty()) return emptyList()
        val remoteMessages = withContext(Dispatchers.IO) {
            messageControllerApi.getMessages(MessagesRequest(globalMessageIds, chatId.value))
        }
        val outdated = chatStateDao.getChatStateOnce(chatStateId.value).messagesCanBeOutdated
        val messagesToSave = remoteMessages.map { SavingApiMessageDto(chatStateId.value, it, outdated) }
        val savedMessages = messagesSaver.saveMessages(messagesToSave)
        return savedMessages.map { InternalMessageId(it.internalId) }
    }

    suspend fun loadMessage(id: GlobalMessageId, chatStateId: ChatStateId): ReferencedMessageId {
        val remoteMessage = withContext(Dispatchers.IO) {
            try { messageControllerApi.getMessage(MessageRequest(id.messageIdInChat, id.chatId)) }
            catch (e: MessageDoesNotExistException) { null }
        } ?: return ReferencedMessageId.Skipped
        val outdated = chatStateDao.getChatStateOnce(chatStateId.value).messagesCanBeOutdated
        val messageToSave = SavingApiMessageDto(chatStateId.value, remoteMessage, outdated)
        val savedMessage = messagesSaver.saveMessage(messageToSave)
        return ReferencedMessageId.Loaded(InternalMessageId(savedMessage.internalId))
    }

    suspend fun loadMessagesOlder(
        chatStateId: ChatStateId,
        targetMessage: GlobalMessageId,
        targetPosition: Long,
        minPossiblePosition: Long,
        canBeOutdated: Boolean,
        limit: Int,
    ): LongRange {
        val remoteMessages = withContext(Dispatchers.IO) {
            messageControllerApi.getMessagesAround(
                MessagesAroundRequest(
                    groupId = targetMessage.chatId,
                    targetId = targetMessage.messageIdInChat,
                    prevMessagesLimit = limit,
                    nextMessagesLimit = 0
                )
            )
        }
        val realPreviousMessagesCount = remoteMessages.sizeWithoutPosition(targetPosition)
        val minPosition = remoteMessages.minOfOrNull { it.position }
        val realPreviousTo = if (minPosition != null && (realPreviousMessagesCount >= limit || minPosition <= minPossiblePosition)) {
            minPosition
        } else {
            minPossiblePosition
        }
        val messagesPositions = remoteMessages.map { it.position }.toSet()
        val messagesRange = (realPreviousTo..targetPosition).toSet()
        // Positions in the range that the server did not return are stored as skipped
        val skippedMessages = messagesRange - messagesPositions

        messagesSaver.saveMessages(remoteMessages, chatStateId.value, canBeOutdated)
        messagesDBSource.saveSkipMessages(chatStateId.value, skippedMessages)
        return realPreviousTo..targetPosition
    }

    suspend fun loadMessagesNewer(
        chatStateId: ChatStateId,
        targetMessage: GlobalMessageId,
        targetPosition: Long,
        canBeOutdated: Boolean,
        maxPossiblePosition: Long?,
        limit: Int,
    ): LongRange {
        val remoteMessages = withContext(Dispatchers.IO) {
            messageControllerApi.getMessagesAround(
                MessagesAroundRequest(
                    groupId = targetMessage.chatId,
                    targetId = targetMessage.messageIdInChat,
                    prevMessagesLimit = 0,
                    nextMessagesLimit = limit
                )
            )
        }
        val realNextMessagesCount = remoteMessages.sizeWithoutPosition(targetPosition)
        val maxPosition = remoteMessages.maxOfOrNull { it.position }
        val realNextTo = when {
            maxPosition == null -> maxPossiblePosition ?: targetPosition
            maxPossiblePosition == null -> maxPosition
            realNextMessagesCount < limit && maxPosition < maxPossiblePosition -> maxPossiblePosition
            else -> maxPosition
        }
        val messagesPositions = remoteMessages.map { it.position }.toSet()
        val messagesRange = (targetPosition..realNextTo).toSet()
        val skippedMessages = messagesRange - messagesPositions

        messagesSaver.saveMessages(remoteMessages, chatStateId.value, canBeOutdated)
        messagesDBSource.saveSkipMessages(chatStateId.value, skippedMessages)
        return targetPosition..realNextTo
    }

    private fun List<Message>.sizeWithoutPosition(exceptPosition: Long) = count { !(it.position == exceptPosition) }

    suspend fun loadMessagesAround(
        chatStateId: ChatStateId,
        targetMessage: GlobalMessageId,
        canBeOutdated: Boolean,
        nextMessageLimit: Int,
        previousMessagesLimit: Int,
    ): LongRange {
        val remoteMessages = withContext(Dispatchers.IO) {
            messageControllerApi.getMessagesAround(
                MessagesAroundRequest(
                    groupId = targetMessage.chatId,
                    targetId = targetMessage.messageIdInChat,
                    prevMessagesLimit = previousMessagesLimit,
                    nextMessagesLimit = nextMessageLimit
                )
            )
        }
        val minPosition = remoteMessages.minOf { it.position }
        val maxPosition = remoteMessages.maxOf { it.position }
        val messagesPositions = remoteMessages.map { it.position }.toSet()
        val messagesRange = (minPosition..maxPosition).toSet()
        val skippedMessages = messagesRange - messagesPositions

        messagesSaver.saveMessages(remoteMessages, chatStateId.value, canBeOutdated)
        messagesDBSource.saveSkipMessages(chatStateId.value, skippedMessages)
        return minPosition..maxPosition
    }

    suspend fun loadLastMessages(
        chatId: ChatId,
        chatStateId: ChatStateId,
        limit: Int,
        canBeOutdated: Boolean
    ): LongRange {
        val remoteMessages = withContext(Dispatchers.IO) {
            messageControllerApi.getHistory(HistoryRequest(chatId.value, limit = limit))
        }
        if (remoteMessages.isEmpty()) return LongRange.EMPTY

        val minPosition = remoteMessages.minOf { it.position }
        val maxPosition = remoteMessages.maxOf { it.position }
        val messagesPositions = remoteMessages.map { it.position }.toSet()
        val messagesRange = (minPosition..maxPosition).toSet()
        val skippedMessages = messagesRange - messagesPositions
        messagesSaver.saveMessages(remoteMessages, chatStateId.value, canBeOutdated)
        messagesDBSource.saveSkipMessages(chatStateId.value, skippedMessages)
        return minPosition..maxPosition
    }
}
