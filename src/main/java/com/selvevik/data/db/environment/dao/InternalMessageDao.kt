/*
 * Room DAO for stored messages that pairs generated queries with open transactional methods built
 * from its protected primitives. Edits and delete-status changes read rows, change copies and
 * write them back through the REPLACE inserts. Status updates write the message row and then
 * refresh the chat whose last-message pointer names that message. Cleaning blanks a chat state's
 * messages and removes their cached media, files and links. The position queries return
 * not-skipped positions around an anchor so that callers can load a window of rows with the range
 * query.
 */
package com.selvevik.data.db.environment.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto

@Dao
abstract class InternalMessageDao {

    /**
     * REPLACE drops any row that clashes on a key and inserts the new one, so writing a changed
     * copy of a stored message overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(messages: List<MessageDto>)

    /**
     * The returned Long is the row id of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(message: MessageDto): Long

    @Query("SELECT COUNT(*) FROM message WHERE chatId = :chatId AND messageInChatId = :messageInChatId")
    protected abstract suspend fun _count(
        chatId: Long,
        messageInChatId: Long
    ): Int

    /**
     * Two keys are matched together: a message is present when at least one row has both the chat
     * id and the in-chat id, so a count of zero means absent.
     */
    suspend fun contains(id: GlobalMessageIdDto): Boolean =
        _count(id.chatId, id.messageInChatId) > 0

    @Transaction
    @Query("SELECT * FROM message WHERE internalMessageId = :internalId")
    abstract suspend fun getMessageWithAttachmentsOnce(internalId: Long): MessageWithAttachmentsDto

    @Query("SELECT * FROM message WHERE internalMessageId = :internalMessageId")
    abstract suspend fun getMessageOnce(internalMessageId: Long): MessageDto

    /**
     * Rows come back in no set order, and ids with no row are simply left out.
     */
    @Query("SELECT * FROM message WHERE internalMessageId IN (:internalIds)")
    protected abstract suspend fun getMessagesOnce(internalIds: List<Long>): List<MessageDto>

    /**
     * firstPosition is the lower bound and lastPosition the upper, as in a LongRange; both are
     * inclusive, and the rows come back in no set order.
     */
    @Transaction
    @Query(
            """
            SELECT * FROM message
             WHERE stateChatId = :chatStateId
               AND isSkipped = 0
               AND positionInChat >= :firstPosition
               AND positionInChat <= :lastPosition
        """
    )
    /**
     * Example: with positions 5 to 7 and a skipped row at 6, only the rows at 5 and 7 come back,
     * each with its attachments.
     */
    abstract suspend fun getNotSkippedMessagesByPositionsRange(
        chatStateId: Long,
        firstPosition: Long,
        lastPosition: Long
    ): List<MessageWithAttachmentsDto>

    @Query(
        """
            SELECT positionInChat FROM message
             WHERE stateChatId = :chatStateId
               AND isSkipped = 0
               AND positionInChat > :firstPosition
             ORDER BY positionInChat
             LIMIT :limit
        """
    )
    /**
     * The anchor is excluded and the order is ascending. Example: not-skipped positions 3, 4, 6, 9
     * with firstPosition 4 and limit 2 give [6, 9].
     */
    abstract suspend fun getNotSkippedPositionsNewerByLimits(
        chatStateId: Long,
        firstPosition: Long,
        limit: Int
    ): List<Long>

    @Query(
        """
            SELECT positionInChat FROM message
             WHERE stateChatId = :chatStateId
               AND isSkipped = 0
               AND positionInChat > :firstPosition
               AND positionInChat <= :maxPossiblePosition
             ORDER BY positionInChat
             LIMIT :limit
        """
    )
    /**
     * maxPossiblePosition comes before firstPosition here, unlike the other overload, so mixing up
     * positional arguments swaps the bounds. Example: positions 3, 4, 6, 9 with firstPosition 4,
     * max 8 and limit 2 give [6].
     */
    abstract suspend fun getNotSkippedPositionsNewerByLimits(
        chatStateId: Long,
        maxPossiblePosition: Long,
        firstPosition: Long,
        limit: Int
    ): List<Long>

    /**
     * The limit keeps the positions just below lastPosition; the results then ascend.
     */
    @Query(
        """
            SELECT positionInChat FROM (
            SELECT positionInChat FROM message
             WHERE stateChatId = :chatStateId
               AND isSkipped = 0
               AND positionInChat < :lastPosition
               AND positionInChat >= :minPossiblePosition
             ORDER BY positionInChat DESC
             LIMIT :limit
            ) ORDER BY positionInChat
        """
    )
    /**
     * Example: not-skipped positions 1, 3, 4, 6 with lastPosition 6, minPossiblePosition 2 and
     * limit 2: the inner query picks 4 and 3, and the outer query returns [3, 4].
     */
    abstract suspend fun getNotSkippedPositionsOlderByLimits(
        chatStateId: Long,
        minPossiblePosition: Long,
        lastPosition: Long,
        limit: Int
    ): List<Long>

    @Query("UPDATE message SET status = :status WHERE internalMessageId = :internalMessageId")
    protected abstract suspend fun _updateMessageStatus(
        internalMessageId: Long,
        status: String
    )

    @Query("UPDATE message SET status = :status WHERE internalMessageId IN (:internalMessageIds)")
    protected abstract suspend fun _updateMessageStatus(
        internalMessageIds: List<Long>,
        status: String
    )

    /**
     * A chat matches only when its chatId and messageInChatId equal those of the given message. If
     * no message has that internal id, the subqueries yield NULL and no chat changes. A match gets
     * a fresh random 32-hex metaFilters value and its priority goes up by one.
     */
    @Query(
        """
            UPDATE chat
               SET metaFilters = lower(hex(RANDOMBLOB(16))),
                   priority = priority + 1,
                   isLastMessageFailed = :isFailed
             WHERE (SELECT chatId FROM message WHERE internalMessageId = :internalMessageId) = chatId
               AND (SELECT messageInChatId FROM message WHERE internalMessageId = :internalMessageId) = messageInChatId
        """
    )
    protected abstract suspend fun _updateLastMessageFailedMessageStatus(internalMessageId: Long, isFailed: Boolean)

    @Query(
        """
            UPDATE chat
               SET metaFilters = lower(hex(RANDOMBLOB(16))),
                   priority = priority + 1,
                   isLastMessageFailed = :isFailed
             WHERE
               EXISTS
               (
                 SELECT 1 FROM message
                  WHERE internalMessageId IN (:internalMessageIds)
                    AND message.chatId = chat.chatId
                    AND message.messageInChatId = chat.messageInChatId
               )
        """
    )
    /**
     * EXISTS touches each matching chat once, however many of the given ids point to it.
     */
    protected abstract suspend fun _updateLastMessageFailedMessageStatus(internalMessageIds: List<Long>, isFailed: Boolean)

    /**
     * Positions count only within the given chat state, so equal positions in other states are
     * left alone.
     */
    @Query("UPDATE message SET isSkipped = 1 WHERE stateChatId = :chatStateId AND positionInChat IN (:positions)")
    abstract suspend fun markMessagesSkipped(chatStateId: Long, positions: List<Long>)

    @Query("UPDATE message SET isSkipped = 1 WHERE internalMessageId IN (:internalMessageIds)")
    abstract suspend fun markMessagesSkippedByInternalIds(internalMessageIds: List<Long>)

    /**
     * The subquery yields commentsChatId itself only if some message refers to it, so no chat
     * changes unless such a message exists.
     */
    @Query("UPDATE chat SET hasDraft = :hasDraft WHERE chatId IN (SELECT commentsChatId FROM message WHERE commentsChatId = :commentsChatId)")
    abstract suspend fun updateCommentsHasDraftByCommentsChatId(commentsChatId: Long, hasDraft: Boolean)

    @Query("UPDATE chat SET hasDraft = :hasDraft WHERE chatStateId = :commentsChatStateId")
    abstract suspend fun updateCommentsHasDraft(commentsChatStateId: Long, hasDraft: Boolean)

    @Query("UPDATE message SET commentsChatId = :commentsChatId, commentsChatStateId = :commentsChatStateId WHERE internalMessageId = :internalMessageId")
    abstract suspend fun updateMessageCommentsChatId(internalMessageId: Long, commentsChatId: Long, commentsChatStateId: Long)

    /**
     * Rows are found by chat id and in-chat ids, not by internal ids.
     */
    @Query("UPDATE message SET initBurnTime = :initTimeInMillis WHERE chatId = :chatId AND messageInChatId IN (:globalMessageIds)")
    abstract suspend fun updateAutoDeleteInitTime(chatId: Long, globalMessageIds: List<Long>, initTimeInMillis: Long)

    @Transaction
    open suspend fun cleanMessages(chatStateId: Long, chatId: Long) {
        // _cleanMessages only rewrites rows and does not delete them, so the later deletes can
        // still find these messages' internal ids. Links are matched by chatId, while media and
        // files are matched by chatStateId.
        _cleanMessages(chatStateId, MessageDto.Type.CLEANED)
        _cleanMedia(chatStateId)
        _cleanFiles(chatStateId)
        _cleanLinks(chatId)
    }

    @Transaction
    open suspend fun updateMessage(
            internalMessageId: Long,
            text: String,
            formatting: List<MessageFormattingDto>
    ): MessageDto {
        // Reading and writing inside one transaction keeps another write from slipping in between
        // the read and the replace.
        val message = getMessageOnce(internalMessageId)
        // The edit sets status back to READY_TO_SEND and stamps editDate with the current
        // wall-clock time in milliseconds; all other fields are kept.
        val updatedMessage = message.copy(
                status = MessageDto.Status.READY_TO_SEND,
                editDate = System.currentTimeMillis(),
                message = text,
                formatting = formatting
        )
        _insert(updatedMessage)
        return updatedMessage
    }

    @Transaction
    open suspend fun updateMessageStatus(internalMessageId: Long, status: MessageDto.Status) {
        // The status is stored by its enum name.
        _updateMessageStatus(
                internalMessageId,
                status.name
        )
        // The chat flag becomes true only for FAILED; any other status clears it.
        _updateLastMessageFailedMessageStatus(
                internalMessageId,
                status == MessageDto.Status.FAILED
        )
    }

    @Transaction
    open suspend fun updateMessageStatus(internalMessageIds: List<Long>, status: MessageDto.Status) {
        _updateMessageStatus(
                internalMessageIds,
                status.name
        )
        _updateLastMessageFailedMessageStatus(
                internalMessageIds,
                status == MessageDto.Status.FAILED
        )
    }

    @Transaction
    open suspend fun updateMessageDeleteStatus(
        internalMessageIds: List<Long>,
        status: MessageDto.StatusDelete
    ): List<MessageDto> {
        // Ids with no row are skipped, so the returned list holds exactly the rows that were
        // written back.
        val updatedMessages = getMessagesOnce(internalMessageIds).map { it.copy(statusDelete = status) }
        _insert(updatedMessages)
        return updatedMessages
    }

    /**
     * Null when no row has this chat and in-chat id.
     */
    @Query("SELECT internalMessageId FROM message WHERE chatId = :chatId AND messageInChatId = :globalMessageIdInChat")
    abstract suspend fun getInternalId(chatId: Long, globalMessageIdInChat: Long): Long?

    @Query("SELECT internalMessageId FROM message WHERE stateChatId = :chatStateId AND isSkipped = 0 AND messageInChatId = :globalMessageIdInChat")
    abstract suspend fun getInternalIdByGlobalIdAndChatStateId(chatStateId: Long, globalMessageIdInChat: Long): Long?

    @Query("SELECT messageInChatId FROM message WHERE internalMessageId = :internalId")
    abstract suspend fun getGlobalId(internalId: Long): Long?

    @Query("SELECT messageInChatId FROM message WHERE internalMessageId IN (:internalIds)")
    abstract suspend fun getGlobalIds(internalIds: List<Long>): List<Long>

    /**
     * Results are sorted newest in-chat id first, and columns that MessageWithAttachmentsDto does
     * not use are dropped from the query.
     */
    @Transaction
    @RewriteQueriesToDropUnusedColumns
    @Query("""
        SELECT * FROM message
         WHERE internalMessageId IN (:internalIds)
      ORDER BY messageInChatId DESC
    """)
    abstract suspend fun getMessagesWithAttachmentsOnce(internalIds: List<Long>): List<MessageWithAttachmentsDto>

    /**
     * Only rows of this chat state are flagged; markMessagesCanBeOutdatedAll flags every row.
     */
    @Query("UPDATE message SET canBeOutdated = 1 WHERE stateChatId = :chatStateId")
    abstract suspend fun markMessagesCanBeOutdated(chatStateId: Long)

    @Query("UPDATE message SET canBeOutdated = 1")
    abstract suspend fun markMessagesCanBeOutdatedAll()

    @Query("DELETE FROM cacheFile WHERE messageInternalId IN (SELECT internalMessageId FROM message WHERE stateChatId = :chatStateId)")
    protected abstract suspend fun _cleanFiles(chatStateId: Long)

    @Query("DELETE FROM cacheLink WHERE messageInternalId IN (SELECT internalMessageId FROM message WHERE chatId = :chatId)")
    protected abstract suspend fun _cleanLinks(chatId: Long)

    @Query("DELETE FROM cacheMedia WHERE messageInternalId IN (SELECT internalMessageId FROM message WHERE stateChatId = :chatStateId)")
    protected abstract suspend fun _cleanMedia(chatStateId: Long)

    /**
     * Text is set to empty and the type is replaced, while formatting and the other columns keep
     * their values.
     */
    @Query("UPDATE message SET message = '', type = :type WHERE stateChatId = :chatStateId")
    protected abstract suspend fun _cleanMessages(chatStateId: Long, type: MessageDto.Type)
}
