/*
 * Reads and writes chat messages in a Room database, merging incoming copies into stored rows and
 * reporting which rows were newly inserted. The public wrappers turn status enums into their names
 * and pass them to the protected queries, because the SQL compares those columns as text.
 * saveMessages and updateMessage each run as one transaction: they look up the stored row, skip or
 * merge the incoming data, and write the result back through the REPLACE insert. Only saveMessages
 * pushes brand-new rows to the insertedMessages flow.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageCommentsDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageIdsInfoDto
import com.selvevik.data.db.environment.dto.message.UpdateMessageDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDeletedDto
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

@Dao
abstract class MessageDao {
    /**
     * messages has exactly one entry per input message, in input order.
     * internalIdsOfUpdatedMessages lists only rows that were merged into an existing row, not
     * fresh inserts and not outdated inputs that were skipped.
     */
    data class SavedMessagesResult(
        val messages: List<MessageDto>,
        val messageContentUpdated: Boolean,
        val internalIdsOfUpdatedMessages: List<Long>
    )

    /**
     * With no replay, one extra buffer slot and DROP_OLDEST, tryEmit never suspends or fails. A
     * value emitted while nobody collects is lost, and a slow collector keeps only the newest
     * pending value.
     */
    private val _insertedMessages = MutableSharedFlow<MessageDto>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val insertedMessages: Flow<MessageDto> = _insertedMessages.asSharedFlow()

    /**
     * Emits again whenever Room sees the message table change, and keeps only non-deleted rows
     * that have an internal_id.
     */
    fun getNotDeletedMessagesInStatus(status: List<MessageDto.Status>): Flow<List<Long>> {
        return _getNotDeletedMessagesInStatus(status.map { it.name })
    }

    @Query("""SELECT *
        FROM message
        WHERE status_delete IN (:statusesDelete)
    """)
    protected abstract suspend fun _getMessagesInDeleteStatus(statusesDelete: List<String>): List<MessageDto>

    /**
     * Passing an empty list gives an empty IN clause, so nothing matches.
     */
    suspend fun getMessagesInDeleteStatus(statuses: List<MessageDto.StatusDelete>): List<MessageDto> {
        return _getMessagesInDeleteStatus(statuses.map { it.name })
    }

    @Query("""SELECT internal_id
        FROM message
        WHERE status IN (:status) AND internal_id IS NOT NULL AND status_delete = 'NONE'
    """)
    protected abstract fun _getNotDeletedMessagesInStatus(status: List<String>): Flow<List<Long>>

    @Query("""SELECT * 
        FROM message 
        WHERE chat_state_id = :chatStateId AND status_delete IN ('NONE') AND global_id IS NOT NULL AND position = :position 
    """)
    /**
     * Only non-deleted rows that carry a global id can match. If several rows share the position,
     * Room returns the first row it reads.
     */
    abstract suspend fun getGlobalMessageByPosition(chatStateId: Long, position: Long): MessageDto?

    @Query("""SELECT message.comments_chat_id,
            comments.last_internal_message_id,
            comments.last_illustration,
            comments.number_of_unread_messages,
            comments.my_last_seen_message_id
        FROM message
        INNER JOIN chat_state AS comments
            ON message.comments_chat_state_id = comments.id
        WHERE message.comments_chat_id IN (:commentsChatIds)
    """)
    /**
     * The inner join drops messages that have no comments chat state or whose chat_state row is
     * missing, so the result can be shorter than the input.
     */
    abstract suspend fun getMessageComments(commentsChatIds: List<Long>): List<MessageCommentsDto>

    /**
     * Gives null when the chat state has no messages.
     */
    @Query("SELECT IFNULL(MAX(position), 0) FROM message WHERE chat_state_id = :chatStateId AND status_delete IN ('NONE')")
    abstract suspend fun getMaxPosition(chatStateId: Long): Long?

    @Query("""SELECT *
        FROM message 
        WHERE status_delete IN (:status) AND chat_state_id IN (
            SELECT id 
            FROM chat_state
            WHERE status = 'ALLOWED' AND add_notifications = 'ENABLED'
        ) AND status_delete == 'DELETED_SYNC_READY'
        ORDER BY internal_id DESC
        LIMIT :limit
    """)
    /**
     * Limited to chats whose chat_state is ALLOWED with notifications ENABLED, newest internal_id
     * first, at most limit rows.
     */
    protected abstract fun _getFirstDeletedMessagesInStatus(status: String, limit: Int): Flow<List<MessageDto?>>

    fun getFirstDeletedMessagesInStatus(status: MessageDto.StatusDelete, limit: Int): Flow<List<MessageDto?>> {
        return _getFirstDeletedMessagesInStatus(status.name, limit)
    }

    @Query("""SELECT *
        FROM message 
        WHERE status IN (:status) AND chat_state_id IN (
            SELECT id 
            FROM chat_state
            WHERE status = 'ALLOWED' AND add_notifications = 'ENABLED'
        ) AND status_delete = 'NONE'
        ORDER BY internal_id DESC
        LIMIT 1
    """)
    /**
     * Uses the same chat filter as the deleted-message query above, but returns only the newest
     * non-deleted message in the given status.
     */
    protected abstract fun _getFirstNotDeletedMessageInStatus(status: String): Flow<MessageDto?>

    fun getFirstNotDeletedMessageInStatus(status: MessageDto.Status): Flow<MessageDto?> {
        return _getFirstNotDeletedMessageInStatus(status.name)
    }

    @Query("""
        SELECT *
        FROM message
        WHERE chat_id = :chatId AND global_id = :globalMessageIdInChat
        LIMIT 1
    """)
    protected abstract suspend fun _getMessageByGlobalIdOnce(
        chatId: Long, globalMessageIdInChat: Long
    ): MessageDto?

    @Query("""
        SELECT *
        FROM message
        WHERE global_id IS NULL AND chat_state_id = :chatStateId AND internal_id = :internalMessageId AND sender_id IS NULL
        LIMIT 1
    """)
    protected abstract suspend fun _getMessageByInternalIdWithoutGlobalId(
        chatStateId: Long, internalMessageId: Long
    ): MessageDto?

    @Query("""
        SELECT *
        FROM message
        WHERE global_id IS NULL AND chat_state_id = :chatStateId AND internal_id = :internalMessageId AND sender_id = :senderId
        LIMIT 1
    """)
    protected abstract suspend fun _getMessageByInternalIdWithoutGlobalId(
        chatStateId: Long, internalMessageId: Long, senderId: Long
    ): MessageDto?

    @Query("""
        SELECT *
        FROM message
        WHERE internal_id = :internalMessageId
        LIMIT 1
    """)
    protected abstract suspend fun _getMessageOnce(
        internalMessageId: Long
    ): MessageDto

    /**
     * Returns found ids
     */
    @Query("""
        SELECT message.internal_id,
            message.global_id,
            message.position,
            message.status_delete,
            message.date_initially_expected_to_be_deleted,
            chat_state.id,
            chat_state.number_of_unread_messages,
            chat_state.have_unread_unsent_reaction
        FROM message
        INNER JOIN chat_state
            ON message.global_id IS NOT NULL AND message.chat_state_id = chat_state.id
        WHERE chat_id = :chatId AND global_id IN (:globalIds)
    """)
    /**
     * The join condition requires a non-null global_id, so rows that exist only locally never
     * appear.
     */
    protected abstract suspend fun getMessagesIdsByGlobalIds(
        chatId: Long, globalIds: List<Long>
    ): List<MessageIdsInfoDto>

    /**
     * Runs one query per chat so that each chat's global ids go into a single IN clause. The
     * transaction makes every query read the same snapshot.
     */
    @Transaction
    open suspend fun getMessagesIdsByGlobalIds(ids: List<GlobalMessageIdDto>): List<MessageIdsInfoDto> {
        // Groups keep the order in which each chat first appears. The result is therefore ordered
        // by chat, not by input: inputs (chat 5, id 1), (chat 7, id 2), (chat 5, id 3) come back
        // as chat 5's rows and then chat 7's. An empty input runs no query and returns an empty
        // list.
        val groupedChatIds = ids.groupBy { it.chatId }
        val result = mutableListOf<MessageIdsInfoDto>()
        groupedChatIds.forEach { (chatId, ids) ->
            result += getMessagesIdsByGlobalIds(
                chatId = chatId,
                globalIds = ids.map { it.messageInChatId }
            )
        }
        return result
    }

    /**
     * Returns found ids
     */
    @Query("""
        SELECT message.internal_id,
            message.global_id,
            message.position,
            message.status_delete,
            message.date_initially_expected_to_be_deleted,
            chat_state.id,
            chat_state.number_of_unread_messages,
            chat_state.have_unread_unsent_reaction
        FROM message
        INNER JOIN chat_state
            ON message.global_id IS NOT NULL AND message.chat_state_id = chat_state.id
        WHERE message.chat_state_id = :chatStateId AND global_id IN (:globalIds)
    """)
    abstract suspend fun getMessagesIdsByGlobalIdsAndChatStateId(
        chatStateId: Long, globalIds: List<Long>
    ): List<MessageIdsInfoDto>

    /**
     * REPLACE overwrites any row whose key conflicts, so every merge below is written through this
     * call. The return value is the row id of the written row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(message: MessageDto): Long

    /**
     * Reads the row, rewrites it as deleted with a system note holding the old text, the deleting
     * user and the current time, and returns the written copy.
     */
    @Transaction
    open suspend fun markMessageDeleted(
        internalMessageId: Long,
        deleteInitiatorId: Long
    ): MessageDto {
        val messageDto = _getMessageOnce(internalMessageId)
        // A message with no global id gets DELETED_SYNC; one that has a global id gets
        // DELETED_SYNC_READY.
        val newStatusDelete = if (messageDto.globalId == null) {
            MessageDto.StatusDelete.DELETED_SYNC
        } else {
            MessageDto.StatusDelete.DELETED_SYNC_READY
        }
        val systemPart = MessageSystemDto(
            messageDeleted = MessageSystemDeletedDto(
                dateInMillis = System.currentTimeMillis(),
                messageText = messageDto.message,
                userId = deleteInitiatorId
            )
        )
        val message = messageDto.copy(
            statusDelete = newStatusDelete,
            deleted = true,
            system = systemPart
        )
        _insert(message)
        return message
    }

    @Transaction
    open suspend fun saveMessages(messages: List<MessageDto>): SavedMessagesResult {
        // All messages are checked before anything is written, so a single chat state id of -1
        // aborts the whole batch. The exception also rolls back the transaction.
        messages.forEach { message ->
            if (message.chatStateId == -1L) {
                throw RuntimeException("Incorrect chat state id in saving message! $message")
            }
        }
        val resultMessages = mutableListOf<MessageDto>()
        var messageContentUpdated = false
        val internalIdsOfUpdatedMessages = mutableListOf<Long>()
        messages.forEach { message ->
            val messageFromDb = message.globalId?.let {
                _getMessageByGlobalIdOnce(it.chatId, it.messageInChatId)
            }
            if (messageFromDb == null) {
                // a message without a global id may already be stored under the same internal id
                val existingWithoutGlobal = if (message.senderChatItself) {
                    // own messages are looked up without sender id
                    _getMessageByInternalIdWithoutGlobalId(
                        chatStateId = message.chatStateId,
                        internalMessageId = message.internalId
                    )
                } else {
                    // For messages from other senders the sender id must match too, so two
                    // senders' local messages with the same internal id stay separate.
                    _getMessageByInternalIdWithoutGlobalId(
                        chatStateId = message.chatStateId,
                        internalMessageId = message.internalId,
                        senderId = message.senderId
                    )
                }
                // The incoming internalId equals the stored row's, because the lookup matched on
                // it. The insert therefore overwrites that row instead of adding one.
                if (existingWithoutGlobal != null) {
                    // Compares the raw incoming message with the stored one, before the merge, so
                    // a difference in commentsHasDraft still sets the flag even though the stored
                    // value is kept.
                    if (message.isNotSameContent(existingWithoutGlobal)) {
                        messageContentUpdated = true
                    }
                    // Fields that only local code sets are kept from the stored row. The comment
                    // ids and the auto-delete time take the stored value when it is non-null, and
                    // commentsHasDraft is always the stored one. skipped acts as OR: stored true
                    // with incoming false stays true, and stored false with incoming true becomes
                    // true.
                    val updatedMessage = message.copy(
                        commentsChatId = existingWithoutGlobal.commentsChatId ?: message.commentsChatId,
                        commentsChatStateId = existingWithoutGlobal.commentsChatStateId ?: message.commentsChatStateId,
                        commentsHasDraft = existingWithoutGlobal.commentsHasDraft,
                        skipped = if (existingWithoutGlobal.skipped) existingWithoutGlobal.skipped else message.skipped,
                        autoDeleteInitTimeInMillis = existingWithoutGlobal.autoDeleteInitTimeInMillis ?: message.autoDeleteInitTimeInMillis
                    )
                    val internalId = _insert(updatedMessage)
                    resultMessages += updatedMessage
                    internalIdsOfUpdatedMessages += internalId
                } else {
                    // A new row is written with internalId 0, and the id that _insert returns is
                    // put back into the copy that callers receive and that is emitted.
                    val internalId = _insert(message.copy(internalId = 0L))
                    val savedMessage = message.copy(internalId = internalId)
                    resultMessages += savedMessage
                    // Only new rows are emitted. Merged rows are reported through
                    // internalIdsOfUpdatedMessages instead.
                    _insertedMessages.tryEmit(savedMessage)
                }
            } else {
                // an outdated incoming message does not replace a stored one that can't be outdated
                if (message.canBeOutdated && !messageFromDb.canBeOutdated) {
                    // The stored row goes into the result unchanged. It neither counts as updated
                    // nor sets messageContentUpdated, and return@forEach moves on to the next
                    // message.
                    resultMessages += messageFromDb
                    return@forEach
                }
                if (message.isNotSameContent(messageFromDb)) {
                    messageContentUpdated = true
                }

                // Same merge as for local rows, but internalId comes from the stored row, because
                // the incoming copy was matched by global id and may carry a different internal
                // id.
                val updatedMessage = message.copy(
                    internalId = messageFromDb.internalId,
                    commentsChatId = messageFromDb.commentsChatId ?: message.commentsChatId,
                    commentsChatStateId = messageFromDb.commentsChatStateId ?: message.commentsChatStateId,
                    commentsHasDraft = messageFromDb.commentsHasDraft,
                    skipped = if (messageFromDb.skipped) messageFromDb.skipped else message.skipped,
                    autoDeleteInitTimeInMillis = messageFromDb.autoDeleteInitTimeInMillis ?: message.autoDeleteInitTimeInMillis
                )
                val internalId = _insert(updatedMessage)
                resultMessages += updatedMessage
                internalIdsOfUpdatedMessages += internalId
            }
        }
        return SavedMessagesResult(resultMessages, messageContentUpdated, internalIdsOfUpdatedMessages)
    }

    /**
     * Text counts as a difference only for TEXT and SELECT_BOT_BUTTON messages. A null formatting
     * is treated as an empty list, so null and an empty list compare equal.
     */
    private fun MessageDto.isNotSameContent(another: MessageDto): Boolean {
        return replyMsgId != another.replyMsgId ||
            editDate != another.editDate ||
            deleted != another.deleted ||
            (message != another.message && (type == MessageDto.Type.TEXT || type == MessageDto.Type.SELECT_BOT_BUTTON)) ||
            (formatting ?: emptyList()) != another.formatting.orEmpty() ||
            forward != another.forward ||
            system != another.system ||
            numberOfComments != another.numberOfComments ||
            commentsHasDraft != another.commentsHasDraft ||
            commentsChatId != another.commentsChatId ||
            commentsChatStateId != another.commentsChatStateId ||
            senderChatItself != another.senderChatItself ||
            skipped != another.skipped
    }

    /**
     * This function never inserts/adds messages, it can only modify them. That is why we won't get
     * report to [insertedMessages].
     */
    @Transaction
    open suspend fun updateMessage(message: UpdateMessageDto): MessageDto? {
        // The -1 check happens before any read or write, so nothing is changed for such an update.
        if (message.chatStateId == -1L) {
            throw RuntimeException("Incorrect chat state id in update message! $message")
        }
        // Looks the row up only by internal id. The update's chat state id is checked against -1
        // but is not used to find the row.
        val messageFromDb = _getMessageOnce(message.internalMessageId)

        // an outdated update does not replace a stored message that can't be outdated
        if (message.canBeOutdated && !messageFromDb.canBeOutdated) {
            // Returns the stored row, not null, so a non-null result does not by itself mean a
            // write took place.
            return messageFromDb
        }

        // Returns null when nothing differs, with no write. Otherwise the stored row gets the new
        // text, formatting, edit date and comment count and is written back.
        return if (message.isNotSameContent(messageFromDb)) {
            val nextMessage = messageFromDb.copy(
                editDate = message.editDate,
                message = message.message,
                formatting = message.formatting,
                loadingError = if (messageFromDb.loadingError) {
                    // loadingError is sticky: once the stored row has it set, an update cannot
                    // clear it.
                    messageFromDb.loadingError
                } else {
                    message.loadingError
                },
                numberOfComments = message.numberOfComments,
                commentsChatId = messageFromDb.commentsChatId ?: message.commentsChatId,
                commentsChatStateId = messageFromDb.commentsChatStateId ?: message.commentsChatStateId
            )
            _insert(nextMessage)
            nextMessage
        } else null
    }

    /**
     * Covers only the fields that updateMessage copies or merges, so a change in any other field
     * of the stored row is not detected here.
     */
    private fun UpdateMessageDto.isNotSameContent(another: MessageDto): Boolean {
        return editDate != another.editDate ||
            message != another.message ||
            (formatting ?: emptyList()) != another.formatting.orEmpty() ||
            numberOfComments != another.numberOfComments ||
            commentsChatId != another.commentsChatId ||
            commentsChatStateId != another.commentsChatStateId
    }
}
