package com.selvevik.data.chat.unread.messages.manager

import androidx.room.withTransaction
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.chat.unread.messages.dto.AutoDeletedMessageDto
import com.selvevik.data.chat.unread.messages.dto.NotSavedMessageDto
import com.selvevik.data.chat.unread.messages.dto.ReadStateDto
import com.selvevik.data.chat.unread.messages.mapper.toLastMessage
import com.selvevik.data.chat.unread.messages.mapper.toMessageWeight
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.MessageWeightInUnreadDao
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.ClearHistoryDto
import com.selvevik.data.db.environment.dto.GlobalMessageIdWithPositionDto
import com.selvevik.data.db.environment.dto.LastMessageDto
import com.selvevik.data.db.environment.dto.mapBriefLastMessage
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWeightInUnreadDto
import com.selvevik.domain.environment.entity.Environment
import toothpick.InjectConstructor

/**
 * The unread counter of a chat state counts the weight of the messages after its last seen message
 * up to its last message; messages of this account never count. The server's counter is taken as
 * it comes, and local events move it from there: a new last message adds its weight, a read, a
 * deletion or a history clear takes off the weight of the messages it covers.
 *
 * The weight of a position comes from, in this order: the weight stored for it (not saved and
 * deleted messages), the stored message, a skipped position (0), else 1. A deletion stores weight 0
 * for its position, so a message deleted twice (by its owner and by its lifetime) counts off once.
 */
@InjectConstructor
internal class UnreadMessagesManagerImpl(
    private val db: EnvironmentDB,
    private val chatStateDao: ChatStateDao,
    private val messageDao: MessageDao,
    private val environment: Environment,
    private val messageWeightInUnreadDao: MessageWeightInUnreadDao,
    private val syncedTimeProvider: SyncedTimeProvider,
    private val skippedMessagePositionDao: SkippedMessagePositionDao,
) : UnreadMessagesManager {

    private val accountId: Long
        get() = environment.accountId.value

    override suspend fun onMessagesSaved(savedMessages: List<MessageDto>) {
        savedMessages.groupBy { it.chatStateId }.forEach { (chatStateId, messages) ->
            update(chatStateId) { state ->
                messages.sortedBy { it.position }.fold(state) { current, message ->
                    current.withMessage(message.toLastMessage(), message.date)
                }
            }
        }
    }

    override suspend fun onMessageDeleted(message: MessageDto) {
        update(message.chatStateId) { state ->
            state.withDeleted(message.position, message.senderId, mapBriefLastMessage(message, accountId))
        }
    }

    override suspend fun onMessageNotSavedAppeared(message: NotSavedMessageDto) {
        db.withTransaction { saveWeightIfAbsent(message.toMessageWeight()) }
        update(message.chatStateId) { state ->
            state.withMessage(message.toLastMessage(), message.messageDate)
        }
    }

    override suspend fun onAutoDeletedMessagesAppeared(messages: List<AutoDeletedMessageDto>) {
        messages.forEach { message ->
            updateByChatId(message.message.chatId) { state ->
                state.withDeleted(message.position, message.senderId, message.toLastMessage())
            }
        }
    }

    override suspend fun onMessageConfirmRead(
        messageId: GlobalMessageIdDto,
        messagePosition: Long,
        messageSenderId: Long?,
    ) {
        updateByChatId(messageId.chatId) { state ->
            val lastMessage = state.lastMessage
            // A read of a message newer than the known last one makes it the last message.
            val withLastMessage = if (messageSenderId != null && (lastMessage == null || messagePosition > lastMessage.position)) {
                state.copy(lastMessage = LastMessageDto(messageId, null, messagePosition, messageSenderId, null))
            } else {
                state
            }
            withLastMessage.withSeen(GlobalMessageIdWithPositionDto(messageId.messageInChatId, messagePosition))
        }
    }

    override suspend fun onNewReadState(readStateDto: ReadStateDto) {
        updateByChatId(readStateDto.messageId.chatId) { state ->
            val seen = state.lastSeenMessage
            // A read state behind what this device has already read is stale.
            if (seen != null && seen.position > readStateDto.messagePosition) return@updateByChatId state
            val message = mapBriefLastMessage(readStateDto.message, accountId)
            val lastMessage = state.lastMessage
            state.copy(
                lastMessage = if (lastMessage == null || message.position > lastMessage.position) message else lastMessage,
                lastSeenMessage = GlobalMessageIdWithPositionDto(readStateDto.messageId.messageInChatId, readStateDto.messagePosition),
                unreadMessagesCount = readStateDto.counter.toLong(),
                unreadMentionsGlobalMessageIds = state.unreadMentionsGlobalMessageIds
                    ?.filter { it > readStateDto.messageId.messageInChatId },
            )
        }
    }

    override suspend fun onNewCounters(chatStates: List<ChatStateDto>): List<ChatStateDto> = db.withTransaction {
        chatStates.map { fromServer ->
            val stored = fromServer.chatId?.let { chatStateDao.getChatStateByChatIdOnce(it) }
                ?: fromServer.opponentId
                    ?.takeIf { fromServer.type == ChatStateDto.Type.P2P }
                    ?.let { chatStateDao.getP2PChatStateByOpponentIdOnce(it) }
                ?: createState(fromServer)
            val merged = stored.mergeFromServer(fromServer)
            chatStateDao.update(merged)
            merged
        }
    }

    override suspend fun onNewLastMessageBeforeClearChat(chatId: Long, clearHistory: ClearHistoryDto): Boolean = db.withTransaction {
        val state = chatStateDao.getChatStateByChatIdOnce(chatId) ?: return@withTransaction false
        val stored = state.clearHistory?.lastMessageBeforeClearHistory
        val anchor = clearHistory.lastMessageBeforeClearHistory
        if (stored != null && stored.position > anchor.position) return@withTransaction false
        // The cleared messages are gone, the last one with them, so none of them can stay unread.
        val lastMessage = state.lastMessage?.takeIf { it.position > anchor.position }
        chatStateDao.update(state.withSeen(anchor).copy(clearHistory = clearHistory, lastMessage = lastMessage))
        true
    }

    private suspend fun update(chatStateId: Long, change: suspend (ChatStateDto) -> ChatStateDto) {
        db.withTransaction {
            val state = chatStateDao.getChatStateOnce(chatStateId)
            val changed = change(state)
            if (changed != state) chatStateDao.update(changed)
        }
    }

    private suspend fun updateByChatId(chatId: Long, change: suspend (ChatStateDto) -> ChatStateDto) {
        db.withTransaction {
            val state = chatStateDao.getChatStateByChatIdOnce(chatId) ?: return@withTransaction
            val changed = change(state)
            if (changed != state) chatStateDao.update(changed)
        }
    }

    /**
     * A chat the device has no state for yet gets a placeholder state, which the server's state then
     * takes over.
     */
    private suspend fun createState(fromServer: ChatStateDto): ChatStateDto {
        val chatId = fromServer.chatId
        return if (chatId != null) {
            chatStateDao.getChatStateOnce(
                chatStateDao.getOrCreateDraftChatStateId(chatId, fromServer.opponentId, fromServer.type),
            )
        } else {
            chatStateDao.getOrCreateP2PState(requireNotNull(fromServer.opponentId), null)
        }
    }

    /**
     * The server's state wins but for what only this device knows: typing, failed messages, and a
     * read further than the server's, whose messages are then taken off the server's counter.
     */
    private suspend fun ChatStateDto.mergeFromServer(fromServer: ChatStateDto): ChatStateDto {
        val merged = fromServer.copy(
            internalId = internalId,
            isTyping = isTyping,
            typingUserIds = typingUserIds,
            hasFailedMessage = hasFailedMessage,
            lastMessage = newerLastMessage(lastMessage, fromServer.lastMessage),
        )
        val seen = lastSeenMessage ?: return merged
        val serverSeen = fromServer.lastSeenMessage
        if (serverSeen != null && serverSeen.position >= seen.position) return merged
        return merged.withSeen(seen)
    }

    private fun newerLastMessage(stored: LastMessageDto?, fromServer: LastMessageDto?): LastMessageDto? = when {
        stored == null -> fromServer
        fromServer == null -> stored
        stored.position > fromServer.position -> stored
        else -> fromServer
    }

    /**
     * A newer message becomes the last one and adds its weight; a new version of the last message
     * changes the counter by the change of its weight. Older messages change nothing. A message not
     * sent yet takes the last message's position and is newer than it.
     */
    private fun ChatStateDto.withMessage(message: LastMessageDto, date: Long): ChatStateDto {
        val lastMessage = lastMessage
        return when {
            lastMessage != null && lastMessage.compareWith(message) -> copy(
                lastMessage = message.copy(
                    globalId = message.globalId ?: lastMessage.globalId,
                    internalId = message.internalId ?: lastMessage.internalId,
                ),
                unreadMessagesCount = if (isUnread(message.position)) {
                    (count() + message.countedWeight() - lastMessage.countedWeight()).coerceAtLeast(0)
                } else {
                    unreadMessagesCount
                },
            )

            lastMessage == null || message.position > lastMessage.position ||
                message.globalId == null && message.position == lastMessage.position -> copy(
                lastMessage = message,
                date = maxOf(this.date ?: date, date),
                unreadMessagesCount = if (isUnread(message.position)) count() + message.countedWeight() else unreadMessagesCount,
            )

            else -> this
        }
    }

    /**
     * The last message takes the deleted version; a deleted unread message of someone else counts
     * off once.
     */
    private suspend fun ChatStateDto.withDeleted(position: Long, senderId: Long, deleted: LastMessageDto): ChatStateDto {
        val withLastMessage = if (lastMessage?.compareWith(deleted) == true) copy(lastMessage = deleted) else this
        if (!isUnread(position) || senderId == accountId || !saveWeightIfAbsent(MessageWeightInUnreadDto(internalId, position, 0))) return withLastMessage
        return withLastMessage.copy(unreadMessagesCount = (count() - 1).coerceAtLeast(0))
    }

    /**
     * Moves the last seen message forward to [seen] and takes the weight of the newly seen
     * messages off the counter; seeing the last message leaves nothing unread.
     */
    private suspend fun ChatStateDto.withSeen(seen: GlobalMessageIdWithPositionDto): ChatStateDto {
        val from = lastSeenMessage?.position ?: 0
        if (seen.position <= from) return this
        val lastPosition = lastMessage?.position
        val unread = if (lastPosition != null && seen.position >= lastPosition) {
            0
        } else {
            var left = count()
            var position = from + 1
            while (left > 0 && position <= seen.position) {
                left -= weightAt(internalId, position)
                position++
            }
            left.coerceAtLeast(0)
        }
        return copy(
            lastSeenMessage = seen,
            unreadMessagesCount = unread,
            unreadMentionsGlobalMessageIds = unreadMentionsGlobalMessageIds?.filter { it > seen.messageIdInChat },
        )
    }

    private suspend fun weightAt(chatStateId: Long, position: Long): Int {
        messageWeightInUnreadDao.getMessageWeightByPosition(chatStateId, position)?.let { return it.weightInUnread }
        messageDao.getGlobalMessageByPosition(chatStateId, position)?.let { return it.toLastMessage().countedWeight() }
        if (skippedMessagePositionDao.getSkippedPosition(chatStateId, position) != null) return 0
        return 1
    }

    /**
     * Stores the weight of a position unless one is stored already; false when one was (a deleted
     * position stores 0, so it counts off once).
     */
    private suspend fun saveWeightIfAbsent(weight: MessageWeightInUnreadDto): Boolean {
        if (messageWeightInUnreadDao.getMessageWeightByPosition(weight.chatStateId, weight.position) != null) return false
        messageWeightInUnreadDao.save(weight)
        return true
    }

    private fun ChatStateDto.isUnread(position: Long): Boolean = position > (lastSeenMessage?.position ?: 0)

    private fun ChatStateDto.count(): Long = unreadMessagesCount ?: 0

    private fun LastMessageDto.countedWeight(): Int = if (senderId == accountId) 0 else weightInUnread ?: 1

    /**
     * A message whose lifetime has run out is about to be deleted, so it weighs nothing.
     */
    private fun MessageDto.toLastMessage(): LastMessageDto {
        val lastMessage = mapBriefLastMessage(this, accountId)
        val expiresAt = lifetime?.let { lifetime -> autoDeleteInitTimeInMillis?.let { it + lifetime.countMilliseconds() } }
        return if (expiresAt != null && syncedTimeProvider.currentTimeInMillis > expiresAt) lastMessage.copy(weightInUnread = 0) else lastMessage
    }
}
