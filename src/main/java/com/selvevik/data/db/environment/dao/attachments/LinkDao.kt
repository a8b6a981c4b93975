/*
 * Room data access for the link table, which holds each chat's links in a fixed order: newest
 * message first, and within a message by ascending position. Key-range queries over that order
 * serve paging, trimming and windowed reads. Three transactional writers reconcile incoming links
 * with stored ones by matching on internal message id plus position. Incoming links with no stored
 * match are inserted, unmatched stored rows are deleted, and changed matches are rewritten through
 * the shared mergeLinks step, keeping the stored internal id.
 */
package com.selvevik.data.db.environment.dao.attachments

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.LinkIdDto
import com.selvevik.data.db.environment.dto.attachments.LinksUpdateQueryDto

@Dao
abstract class LinkDao {

    /**
     * Returns one row id per input element in input order, which callers copy back into
     * internalId. A row that conflicts with a stored one replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(media: List<LinkDto>): List<Long>

    /**
     * Returns rows that come after the target in the message_id DESC, position ASC order.
     */
    @Query(
        "SELECT * FROM link " +
                "WHERE chat_id = :chatId AND (message_id < :targetMessageId " +
                "OR message_id = :targetMessageId AND position_in_message > :targetPositionInMessage) " +
                "ORDER BY message_id DESC, position_in_message ASC " +
                "LIMIT :limit"
    )
    /**
     * Keyset paging without offsets. For stored (10,0), (10,1) and (9,0) with target (10,0), it
     * yields (10,1) then (9,0). The target itself is excluded.
     */
    protected abstract suspend fun _getLinksBefore(
        chatId: Long,
        targetMessageId: Long,
        targetPositionInMessage: Long,
        limit: Int
    ): List<LinkDto>

    @Query("" +
            "SELECT * FROM link WHERE chat_id = :chatId " +
            "ORDER BY message_id DESC, position_in_message ASC LIMIT :limit")
    /**
     * First page: the newest rows of the chat, in the same order as _getLinksBefore so pages join
     * seamlessly.
     */
    protected abstract suspend fun _getLinks(chatId: Long, limit: Int):
            List<LinkDto>

    /**
     * A null target means start from the top. Otherwise the next page after the target is read.
     * The chat comes from chatId, not from targetId.chatId.
     */
    @Transaction
    open suspend fun getLinksBefore(
        chatId: Long,
        targetId: LinkIdDto?,
        limit: Int
    ): List<LinkDto> {
        return if (targetId == null) _getLinks(chatId, limit)
        else _getLinksBefore(chatId, targetId.messageId, targetId.positionInMessage, limit)
    }

    @Delete
    protected abstract suspend fun _delete(media: List<LinkDto>)

    /**
     * Removes the rows that come before the target in the message_id DESC, position ASC order (the
     * newer ones) and keeps the target.
     */
    @Query(
        "DELETE FROM link " +
                "WHERE chat_id = :chatId " +
                "AND (message_id > :targetMessageId " +
                "OR message_id = :targetMessageId AND position_in_message < :targetPositionInMessage)"
    )
    /**
     * With target (10,1), rows of message 11 and above and (10,0) are removed. (10,1) and
     * everything older stay.
     */
    protected abstract suspend fun _deleteAfter(
        chatId: Long,
        targetMessageId: Long,
        targetPositionInMessage: Long
    )

    private suspend fun deleteAfter(id: LinkIdDto) {
        _deleteAfter(id.chatId, id.messageId, id.positionInMessage)
    }

    @Query(
        "DELETE FROM link " +
                "WHERE chat_id = :chatId " +
                "AND (message_id < :targetMessageId " +
                "OR message_id = :targetMessageId AND position_in_message > :targetPositionInMessage)"
    )
    /**
     * Mirror of _deleteAfter: removes everything after the target in list order (older messages
     * and later positions), keeping the target.
     */
    protected abstract suspend fun _deleteBefore(
        chatId: Long,
        targetMessageId: Long,
        targetPositionInMessage: Long
    )

    private suspend fun deleteBefore(id: LinkIdDto) {
        _deleteBefore(id.chatId, id.messageId, id.positionInMessage)
    }

    @Query(""
            + "SELECT * FROM link "
            + "WHERE chat_id = :chatId "
            + "AND (message_id < :startMessageId "
            + "OR message_id = :startMessageId AND position_in_message > :startPositionInMessage) "
            + "AND (message_id > :endMessageId "
            + "OR message_id = :endMessageId AND position_in_message < :endPositionInMessage) "
            + "ORDER BY message_id DESC, position_in_message ASC")
    /**
     * Both bounds are exclusive: rows strictly after start and strictly before end. The chat id
     * comes only from startId.
     */
    protected abstract suspend fun _getLinksBetween(
        chatId: Long,
        startMessageId: Long,
        startPositionInMessage: Long,
        endMessageId: Long,
        endPositionInMessage: Long,
    ): List<LinkDto>

    private suspend fun getLinksBetween(startId: LinkIdDto, endId: LinkIdDto): List<LinkDto> {
        return _getLinksBetween(
            startId.chatId,
            startId.messageId,
            startId.positionInMessage,
            endId.messageId,
            endId.positionInMessage
        )
    }

    @Query(""
            + "SELECT * FROM link "
            + "WHERE chat_id = :chatId "
            + "AND (message_id < :targetMessageId "
            + "OR message_id = :targetMessageId AND position_in_message >= :targetPositionInMessage) "
            + "ORDER BY message_id DESC, position_in_message ASC")
    /**
     * Unlike the other range queries this bound is inclusive (>=), so the target row is returned
     * along with everything after it.
     */
    protected abstract suspend fun _getLinksAfter(
        chatId: Long,
        targetMessageId: Long,
        targetPositionInMessage: Long,
    ): List<LinkDto>

    private suspend fun getLinksAfter(id: LinkIdDto): List<LinkDto> {
        return _getLinksAfter(id.chatId, id.messageId, id.positionInMessage)
    }

    /**
     * Returns newly inserted links with their fresh row ids, plus changed existing links rewritten
     * under their stored internal id. Unchanged matches are left out. Empty input returns
     * immediately without querying.
     */
    @Transaction
    open suspend fun insertLinksBaseOnInternalMessageId(
        files: List<LinkDto>,
    ): List<LinkDto> {
        if (files.isEmpty()) return listOf()
        // sortedBy is stable, so the second sort is primary: internal message id, then position.
        // toUpdate is sorted the same way, so mergeLinks can pair the lists by index.
        val existedFiles = _getLinksByInternalMessageIds(files.map { it.internalMessageId })
            .sortedBy { it.id.positionInMessage }.sortedBy { it.internalMessageId }
        val newFiles = files.filter { file -> existedFiles.any { it.internalMessageId == file.internalMessageId && it.id.positionInMessage == file.id.positionInMessage }.not() }
        val toUpdate = files.minus(newFiles).sortedBy { it.id.positionInMessage }.sortedBy { it.internalMessageId }

        // Both lists hold only keys present in both, so index i refers to the same (message,
        // position). mergeLinks reads new[index] for every old entry, so new must be at least as
        // long as old.
        val toInsert = mergeLinks(existedFiles.filter { file -> toUpdate.any { file.internalMessageId == it.internalMessageId && file.id.positionInMessage == it.id.positionInMessage } }, toUpdate)

        val idsOfInsertedLinks = _insert(newFiles)
        // Row ids come back in the order of newFiles, so the index pairs each DTO with its own id.
        val insertedLinks = newFiles.mapIndexed { index, dto -> dto.copy(internalId = idsOfInsertedLinks[index]) }
        val idsOfMergedLinks = _insert(toInsert)
        val mergedLinks = toInsert.mapIndexed { index, dto -> dto.copy(internalId = idsOfMergedLinks[index]) }

        return insertedLinks + mergedLinks

    }

    @Query(
        "SELECT * FROM link " +
                "WHERE internal_message_id IN (:internalMessageIds)"
    )
    protected abstract suspend fun _getLinksByInternalMessageIds(
        internalMessageIds: List<Long>
    ): List<LinkDto>

    @Query("SELECT * FROM link WHERE internal_message_id = :internalMessageId")
    protected abstract suspend fun _getMediaByInternalMessageIds(
        internalMessageId: Long
    ): List<LinkDto>

    /**
     * Treats each map entry as the complete link list of one message. Stored links of that message
     * missing from it are deleted, new ones inserted and changed ones rewritten, all in one
     * transaction.
     */
    @Transaction
    open suspend fun updateLinksByInternalMessageId(
        links: Map<Long, List<LinkDto>>,
    ): UpdateLinksResult {
        if (links.isEmpty()) return UpdateLinksResult(emptyList())

        val toInsert = mutableListOf<LinkDto>()
        val toDelete = mutableListOf<LinkDto>()
        val toUpdate = mutableListOf<LinkDto>()

        links.forEach { (internalMessageId, files) ->
            val existedFiles = _getMediaByInternalMessageIds(internalMessageId)

            val insertedFiles = files.filter { file -> existedFiles.any { it.internalMessageId == file.internalMessageId && it.id.positionInMessage == file.id.positionInMessage }.not() }
            val removedFiles = existedFiles.filter { file -> files.any { file.internalMessageId == it.internalMessageId && file.id.positionInMessage == it.id.positionInMessage }.not() }
            // Here position ends up as the primary sort key. Within one message all internal
            // message ids are equal, so this still aligns both lists by position.
            val updatedFiles = mergeLinks(existedFiles.minus(removedFiles).sortedBy { it.internalMessageId }.sortedBy { it.id.positionInMessage }, files.minus(insertedFiles).sortedBy { it.internalMessageId }.sortedBy { it.id.positionInMessage })

            toInsert.addAll(insertedFiles)
            toDelete.addAll(removedFiles)
            toUpdate.addAll(updatedFiles)
        }

        _insert(toInsert)
        _delete(toDelete)
        _insert(toUpdate)

        // One entry per inserted, deleted or rewritten row, so a message id can appear several
        // times.
        val updatedMessages = (toInsert + toDelete + toUpdate).map { it.internalMessageId }

        return UpdateLinksResult(
            internalIdsOfUpdatedMessages = updatedMessages
        )
    }

    /**
     * Reconciles a contiguous slice of the chat with query.links, which is read with first as the
     * newest end and last as the oldest end. Only the newly inserted links are returned.
     */
    @Transaction
    open suspend fun updateLinks(
        query: LinksUpdateQueryDto
    ): List<LinkDto> {
        if (query.links.isEmpty()) return listOf()

        // Optional trimming: removes everything newer than the slice's first link and/or
        // everything older than its last one.
        if (query.deleteAfter)
            deleteAfter(query.links.first().id)
        if (query.deleteBefore)
            deleteBefore(query.links.last().id)

        // With previousId, the rows compared are those strictly between it and the last link.
        // Without it, the comparison covers the last link and everything after it.
        val existedFiles = query
            .previousId
            ?.let { getLinksBetween(it, query.links.last().id) }
            ?: getLinksAfter(query.links.last().id)

        val insertedFiles = query.links.filter { file -> existedFiles.any { it.internalMessageId == file.internalMessageId && it.id.positionInMessage == file.id.positionInMessage }.not() }
        val removedFiles = existedFiles.filter { file -> query.links.any { file.internalMessageId == it.internalMessageId && file.id.positionInMessage == it.id.positionInMessage }.not() }
        val updatedFiles = mergeLinks(existedFiles.minus(removedFiles).sortedBy { it.internalMessageId }.sortedBy { it.id.positionInMessage }, query.links.minus(insertedFiles).sortedBy { it.internalMessageId }.sortedBy { it.id.positionInMessage })

        _insert(insertedFiles)
        _delete(removedFiles)
        _insert(updatedFiles)

        // These are the DTOs as passed in; the row ids from _insert are not copied into them.
        return insertedFiles
    }

    // Pairs old and new links by index; unchanged ones are dropped, changed ones keep the old internal id.
    private fun mergeLinks(
        old: List<LinkDto>,
        new: List<LinkDto>
    ) = old.mapIndexedNotNull { index, oldFile -> oldFile.mergeLink(new[index]) }

    /**
     * Returns null when old and new are equal, so unchanged rows are never rewritten.
     */
    private fun LinkDto.mergeLink(
        new: LinkDto
    ) = if (this == new) null else new.copy(internalId = this.internalId)

    /**
     * Lists the internal message ids whose links were changed by updateLinksByInternalMessageId.
     */
    data class UpdateLinksResult
    constructor(val internalIdsOfUpdatedMessages: List<Long>)
}
