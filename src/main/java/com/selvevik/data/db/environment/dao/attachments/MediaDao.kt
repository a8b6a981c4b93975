/*
 * Stores and pages chat media attachments in a Room database. Each media row is joined with its
 * message row to get the chat and the message's number within that chat. Reads page backwards from
 * a MediaIdDto cursor made of chat, in-chat message number and position in message, newest message
 * first. updateMedia reconciles a page fetched elsewhere with the stored rows: it trims rows
 * outside the page, loads the matching stored range, inserts new items, deletes stale ones and
 * rewrites matching rows under their old internal ids. insertMediaBaseOnInternalMessageId does a
 * similar merge keyed by internal message id and position, and both run in one transaction.
 */
package com.selvevik.data.db.environment.dao.attachments

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.MediaIdDto
import com.selvevik.data.db.environment.dto.attachments.MediaUpdateQueryDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class MediaDao {

    @Query("SELECT messageId FROM media WHERE internalId = :internalMediaId")
    abstract suspend fun getMessageIdByInternalMediaId(internalMediaId: Long): Long

    /**
     * Newest page of a chat: the inner query orders by in-chat message number descending and the
     * outer LIMIT keeps the first `limit` rows. Position within a message is not part of this
     * ordering.
     */
    @Query(
        "SELECT * FROM ( " +
            "SELECT media.internalId, attachmentMessageId, positionInMessage, alt, width, height, thumb, hq, chatId, messageId, messageInChatId, isEdited FROM media " +
            "LEFT JOIN message_remote " +
            "ON media.messageId = message_remote.internalId " +
            "WHERE chatId = :chatId OR chatId = NULL " +
            "ORDER BY messageInChatId desc " +
            ") AS temp " +
            "LIMIT :limit",
    )
    protected abstract suspend fun _getMedia(chatId: Long, limit: Int): List<MediaDto>

    /**
     * Strictly older than the target. For example, a target of (message 10, position 2) returns
     * positions 0 and 1 of message 10, then messages 9, 8 and so on, up to `limit` rows.
     */
    @Query(
        "SELECT * FROM ( " +
            "SELECT media.internalId, attachmentMessageId, positionInMessage, alt, width, height, thumb, hq, chatId, messageId, messageInChatId, isEdited FROM media " +
            "LEFT JOIN message_remote " +
            "ON media.messageId = message_remote.internalId " +
            "WHERE (chatId = :chatId OR chatId = NULL) " +
            "AND (messageInChatId < :targetMessageId OR (messageInChatId = :targetMessageId AND positionInMessage < :targetPositionInMessage)) " +
            "ORDER BY messageInChatId desc, positionInMessage desc " +
            ") AS temp " +
            "LIMIT :limit",
    )
    protected abstract suspend fun _getMediaBefore(
        chatId: Long,
        targetMessageId: Long,
        targetPositionInMessage: Long,
        limit: Int,
    ): List<MediaDto>

    /**
     * The cursor's messageId is compared with messageInChatId, the per-chat message number, and
     * not with the global message id.
     */
    @Query(
        "SELECT media.internalId FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE (chatId = :chatId OR chatId = NULL) AND messageInChatId = :messageId AND positionInMessage = :positionInMessage",
    )
    protected abstract suspend fun _getInternalMediaId(chatId: Long, messageId: Long, positionInMessage: Long): Long

    /**
     * Inclusive of the target and unbounded upward, with no LIMIT. Within one message, positions
     * come back in ascending order.
     */
    @Query(
        "SELECT media.internalId, attachmentMessageId, positionInMessage, alt, width, height, thumb, hq, chatId, messageId, messageInChatId, isEdited FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE (chatId = :chatId OR chatId = NULL) " +
            "AND (messageInChatId > :targetMessageId OR (messageInChatId = :targetMessageId AND positionInMessage >= :targetPositionInMessage)) " +
            "ORDER BY messageInChatId desc, positionInMessage ASC",
    )
    protected abstract suspend fun _getMediaAfter(
        chatId: Long,
        targetMessageId: Long,
        targetPositionInMessage: Long,
    ): List<MediaDto>

    /**
     * Uses an inner JOIN, so media without a matching message row never appear here. Room re-emits
     * the Flow when the queried tables change.
     */
    @Query(
        "SELECT DISTINCT message_remote.internalId FROM media " +
            "JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE chatId = :chatStateId AND message_remote.messageId >= :globalMessageId " +
            "ORDER BY message_remote.messageId ASC",
    )
    abstract fun getMessagesIdsAfter(chatStateId: Long, globalMessageId: Long): Flow<List<Long>>

    /**
     * Loads stored rows of a single message, restricted to the given positions.
     * insertMediaBaseOnInternalMessageId uses it to find existing rows.
     */
    @Query(
        "SELECT media.internalId, attachmentMessageId, positionInMessage, alt, width, height, thumb, hq, chatId, messageId, messageInChatId, isEdited FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE media.messageId = :internalMessageId AND positionInMessage IN (:positionsInMessage) " +
            "ORDER BY messageInChatId desc",
    )
    protected abstract suspend fun _getMediaByInternalMessageIds(
        internalMessageId: Long,
        positionsInMessage: List<Long>,
    ): List<MediaDto>

    /**
     * Exclusive of the start and inclusive of the end. For example, a start of (10, 2) and an end
     * of (7, 0) returns (10, 1), (10, 0), all of messages 9 and 8, and then every position of
     * message 7.
     */
    @Query(
        "SELECT media.internalId, attachmentMessageId, positionInMessage, alt, width, height, thumb, hq, chatId, messageId, messageInChatId, isEdited FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE (chatId = :chatId OR chatId = NULL) " +
            "AND (messageInChatId < :startMessageId OR (messageInChatId = :startMessageId AND positionInMessage < :startPositionInMessage)) " +
            "AND (messageInChatId > :endMessageId OR (messageInChatId = :endMessageId AND positionInMessage >= :endPositionInMessage)) " +
            "ORDER BY messageInChatId desc, positionInMessage desc",
    )
    protected abstract suspend fun _getMediaBetween(
        chatId: Long,
        startMessageId: Long,
        startPositionInMessage: Long,
        endMessageId: Long,
        endPositionInMessage: Long,
    ): List<MediaDto>

    /**
     * REPLACE lets rows that carry an existing internalId overwrite it. The returned row ids
     * follow the order of the input list.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(media: List<MediaDto>): List<Long>

    @Delete
    protected abstract suspend fun _delete(media: List<MediaDto>)

    /**
     * Strictly after the target, so the target row itself is kept.
     */
    @Query(
        "DELETE FROM media WHERE internalId  IN ( " +
            "SELECT internalId FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE (chatId = :chatId OR chatId = NULL) AND (messageInChatId > :targetMessageId OR (messageInChatId = :targetMessageId AND positionInMessage > :targetPositionInMessage)) " +
            ")",
    )
    protected abstract suspend fun _deleteAfter(chatId: Long, targetMessageId: Long, targetPositionInMessage: Long)

    /**
     * Strictly before the target, so the target row itself is kept.
     */
    @Query(
        "DELETE FROM media WHERE internalId  IN ( " +
            "SELECT internalId FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE (chatId = :chatId OR chatId = NULL) AND (messageInChatId < :targetMessageId OR (messageInChatId = :targetMessageId AND positionInMessage < :targetPositionInMessage)) " +
            ")",
    )
    protected abstract suspend fun _deleteBefore(chatId: Long, targetMessageId: Long, targetPositionInMessage: Long)

    @Query(
        "UPDATE media " +
            "SET thumb = :thumbnailFileStateId " +
            "WHERE internalId = :internalMediaId",
    )
    internal abstract suspend fun updateThumbnail(internalMediaId: Long, thumbnailFileStateId: Long)

    @Query(
        "SELECT media.internalId, attachmentMessageId, positionInMessage, alt, width, height, thumb, hq, chatId, messageId, messageInChatId, isEdited FROM media " +
            "LEFT JOIN message_remote ON media.messageId = message_remote.internalId " +
            "WHERE media.messageId = :internalMessageId " +
            "ORDER BY positionInMessage ASC",
    )
    abstract suspend fun getMediaByInternalMessageId(internalMessageId: Long): List<MediaDto>

    /**
     * Reads the media table alone, so no message_remote columns are part of this query.
     */
    @Query("SELECT * FROM media WHERE internalId = :internalMediaId LIMIT 1")
    abstract suspend fun getMediaOnce(internalMediaId: Long): MediaDto?

    @Upsert
    internal abstract suspend fun save(media: MediaDto)

    suspend fun getInternalMediaId(id: MediaIdDto): Long {
        return _getInternalMediaId(id.chatId, id.messageId, id.positionInMessage)
    }

    /**
     * A null target means the page starts at the newest stored media.
     */
    @Transaction
    open suspend fun getMediaBefore(chatId: Long, targetId: MediaIdDto?, limit: Int): List<MediaDto> {
        return if (targetId == null) {
            _getMedia(chatId, limit)
        } else {
            _getMediaBefore(
                chatId,
                targetId.messageId,
                targetId.positionInMessage,
                limit,
            )
        }
    }

    @Transaction
    open suspend fun updateMedia(query: MediaUpdateQueryDto): List<MediaDto> {
        // The requireMediaId calls below need first and last elements, so an empty page returns
        // early.
        if (query.media.isEmpty()) {
            return emptyList()
        }

        // The page is ordered newest first. Its first item bounds the rows removed above the page,
        // and its last item bounds the rows removed below it.
        if (query.deleteAfter) {
            deleteAfter(query.media.first().requireMediaId())
        }
        if (query.deleteBefore) {
            deleteBefore(query.media.last().requireMediaId())
        }

        // Without a previous cursor, the stored range is everything from the page's last item
        // upward. Otherwise it runs from just below previousId down to the last item, inclusive.
        val cache = if (query.previousId == null) {
            getMediaAfter(query.media.last().requireMediaId())
        } else {
            getMediaBetween(query.previousId, query.media.last().requireMediaId())
        }

        // Both differences use MediaDto equality and return sets, so duplicates collapse. For
        // example, cache [A, B, C] and page [B, C, D] give notInCache [D] and notInList [A].
        val notInCache = query.media.subtract(cache).toList()
        val notInList = cache.subtract(query.media).toList()

        // Continuing the example, toDelete and toInsert are both [B, C]. mergeMedia pairs these
        // two lists by index.
        val toDelete = cache - notInList
        val toInsert = query.media - notInCache

        val replacements = mergeMedia(toDelete, toInsert)

        // New items are inserted first so that their generated ids line up with notInCache by
        // index. Stale rows are then deleted, and the matches are rewritten under their old ids.
        val mediaIds = _insert(notInCache)
        _delete(notInList)
        _insert(replacements)

        val newMedia = notInCache.mapIndexed { index, it -> it.copy(internalId = mediaIds[index]) } + replacements

        // The second sort decides the final order. Results are ordered by position ascending, and
        // the stable sort keeps the newer message first for equal positions.
        return newMedia
            .sortedWith { o1, o2 -> compareValues(o2.globalMessageId?.messageInChatId, o1.globalMessageId?.messageInChatId) }
            .sortedBy(MediaDto::positionInMessage)
    }

    @Transaction
    open suspend fun insertMediaBaseOnInternalMessageId(media: List<MediaDto>): List<MediaDto> {
        if (media.isEmpty()) {
            return emptyList()
        }

        // Groups by message so that stored rows are fetched with one query per message.
        val messages = media.groupBy(MediaDto::internalMessageId)

        val cache = messages.flatMap { entry ->
            _getMediaByInternalMessageIds(
                entry.key,
                entry.value.map(MediaDto::positionInMessage),
            )
        }

        // Media with no stored entry at the same message and position
        val notInCache = media.filter { dto ->
            cache.firstOrNull {
                it.internalMessageId == dto.internalMessageId && it.positionInMessage == dto.positionInMessage
            } == null
        }
        // Both lists are sorted the same way, by position and then by internal message id, which
        // the stable second sort preserves. Index i in each list then refers to the same message
        // and position, provided each key occurs once on each side.
        val cacheSorted = cache.sortedBy(MediaDto::internalMessageId)
            .sortedBy(MediaDto::positionInMessage)
        val mediaSorted = (media - notInCache).sortedBy(MediaDto::internalMessageId)
            .sortedBy(MediaDto::positionInMessage)

        val replacements = mergeMedia(cacheSorted, mediaSorted)
        // Both inserts return row ids in input order. The returned objects carry the ids the
        // database actually used.
        val mediaIds = _insert(notInCache)
        val newMedia = notInCache.mapIndexed { index, it -> it.copy(internalId = mediaIds[index]) }
        val replacementIds = _insert(replacements)
        val newReplacements = replacements.mapIndexed { index, it -> it.copy(internalId = replacementIds[index]) }

        return newMedia + newReplacements
    }

    /**
     * Pairs items by index. This needs incoming to be at least as long as old, otherwise
     * incoming[index] throws.
     */
    private fun mergeMedia(
        old: List<MediaDto>,
        incoming: List<MediaDto>,
    ): List<MediaDto> {
        return old.mapIndexed { index, dto ->
            val it = incoming[index]
            mergeMedia(dto, it)
        }
    }

    /**
     * Keeps every incoming field except internalId. The old row's id is kept so that the REPLACE
     * insert overwrites that row rather than adding a new one.
     */
    private fun mergeMedia(
        old: MediaDto,
        incoming: MediaDto,
    ): MediaDto {
        return incoming.copy(
            internalId = old.internalId,
        )
    }

    /**
     * The chat comes from the `from` cursor only. The chat of `to` is not passed to the query.
     */
    private suspend fun getMediaBetween(from: MediaIdDto, to: MediaIdDto): List<MediaDto> {
        return _getMediaBetween(
            from.chatId,
            from.messageId,
            from.positionInMessage,
            to.messageId,
            to.positionInMessage,
        )
    }

    private suspend fun getMediaAfter(from: MediaIdDto): List<MediaDto> {
        return _getMediaAfter(
            from.chatId,
            from.messageId,
            from.positionInMessage,
        )
    }

    private suspend fun deleteAfter(from: MediaIdDto) {
        _deleteAfter(
            from.chatId,
            from.messageId,
            from.positionInMessage,
        )
    }

    private suspend fun deleteBefore(from: MediaIdDto) {
        _deleteBefore(
            from.chatId,
            from.messageId,
            from.positionInMessage,
        )
    }
}
