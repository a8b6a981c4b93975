/*
 * Keeps file-attachment rows in a Room database in step with incoming file lists. This happens in
 * two ways: by internal message id, or by a message-id range within one chat. Both ways load the
 * stored rows first and pair the matching incoming files with them by position. Each paired file
 * takes the stored internalId, so the REPLACE insert overwrites that row, while unmatched files
 * are inserted and get fresh ids. The other queries page through a chat's files and look up one
 * file, its message or its row id.
 */
package com.selvevik.data.db.environment.dao.attachments

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.attachments.FileIdDto
import com.selvevik.data.db.environment.dto.attachments.FileWithMessageDto
import com.selvevik.data.db.environment.dto.attachments.FilesUpdateQueryDto
import kotlinx.coroutines.flow.Flow

@Dao
abstract class FileDao {

    /**
     * Incoming files whose internalMessageId has no stored row are new, and the rest are merged.
     * Both groups are sorted by internalMessageId so that the merge can pair stored and incoming
     * rows by index, which needs at least as many incoming matches as stored rows. New files come
     * first in the result.
     */
    open suspend fun insertFilesBaseOnInternalMessageId(files: List<FileDto>): List<FileDto> {
        // Returning early also avoids running the IN query with an empty id list.
        if (files.isEmpty()) return emptyList()
        val existing = _getFilesByInternalMessageIds(files.map { it.internalMessageId })
        val newFiles = files.filter { file -> existing.none { it.internalMessageId == file.internalMessageId } }
        val merge = mergeFiles(
                old = existing.sortedBy { it.internalMessageId },
                list = (files - newFiles).sortedBy { it.internalMessageId })
        val newIds = _insert(newFiles)
        // Room returns one row id per inserted item, in input order, so index i of the ids belongs
        // to newFiles[i].
        val insertedNew = newFiles.mapIndexed { index, dto -> dto.copy(internalId = newIds[index]) }
        val mergedIds = _insert(merge)
        val insertedMerged = merge.mapIndexed { index, dto -> dto.copy(internalId = mergedIds[index]) }
        return insertedNew + insertedMerged
    }

    suspend fun getInternalFileId(id: FileIdDto): Long? = _getInternalFileId(id.chatId, id.messageId)

    /**
     * With no target, this returns the newest files, skipping rows with no message id. With a
     * target, it returns only strictly older ones. For example, with message ids 10, 8, 5 and 3,
     * target 8 and limit 2, the result is 5 and 3.
     */
    suspend fun getFilesBefore(chatId: Long, targetId: FileIdDto?, limit: Int): List<FileDto> = if (targetId == null)
        _getFiles(chatId, limit) else _getFilesBefore(chatId, targetId.messageId, limit)

    open suspend fun updateFiles(query: FilesUpdateQueryDto): List<FileDto> {
        if (query.files.isEmpty()) return emptyList()
        // Rows after the first entry's message id, or before the last entry's, are removed before
        // the comparison below.
        if (query.deleteAfter) deleteAfter(query.files.first().requireFileId())
        if (query.deleteBefore) deleteBefore(query.files.last().requireFileId())
        val oldFiles = query.previousId?.let { getFilesBetween(it, query.files.last().requireFileId()) }
                ?: getFilesAfter(query.files.last().requireFileId())

        // The subtract calls compare whole FileDto values. For example, with stored {A, B} and
        // incoming {A, C}, C is added, B is deleted and A is merged.
        val toAdd = (query.files subtract oldFiles).toList()
        val toDelete = (oldFiles subtract query.files).toList()
        // Pairs the rows left on both sides by index, so the two lists must line up in the same
        // order.
        val toUpdate = mergeFiles(oldFiles - toDelete, query.files - toAdd)

        val queryToAdd = _insert(toAdd)
        _delete(toDelete)
        _insert(toUpdate)
        val added = toAdd.mapIndexed { index, dto -> dto.copy(internalId = queryToAdd[index]) }
        // Null message ids sort to the end of this descending order.
        return (added + toUpdate).sortedByDescending { it.globalMessageId?.messageInChatId }
    }

    @Query("select internalId from attachments_file where globalChatId = :chatId and globalMessageInChatId = :messageId")
    protected abstract suspend fun _getInternalFileId(chatId: Long, messageId: Long): Long?

    private fun mergeFiles(old: List<FileDto>, list: List<FileDto>): List<FileDto> = old.mapIndexed { index, dto -> mergeFile(dto, list[index]) }

    // Keeps the stored row id so that inserting the result replaces the existing row.
    private fun mergeFile(old: FileDto, dto: FileDto): FileDto = dto.copy(internalId = old.internalId)

    @Query("select * from attachments_file where globalChatId = :chatId and globalMessageInChatId is not null order by globalMessageInChatId desc limit :limit")
    protected abstract suspend fun _getFiles(chatId: Long, limit: Int): List<FileDto>

    @Query("select * from attachments_file where globalChatId = :chatId and globalMessageInChatId < :targetMessageId order by globalMessageInChatId desc limit :limit")
    protected abstract suspend fun _getFilesBefore(chatId: Long, targetMessageId: Long, limit: Int): List<FileDto>

    /**
     * REPLACE overwrites any row with the same primary key, which is how merged files that keep
     * their stored internalId update in place.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    protected abstract suspend fun _insert(files: List<FileDto>): List<Long>

    @Delete
    protected abstract suspend fun _delete(files: List<FileDto>)

    /**
     * Both bounds are exclusive, so the files at startMessageId and endMessageId are not returned.
     */
    @Query("SELECT * FROM files WHERE chat_id=:chatId AND message_id>:startMessageId AND message_id<:endMessageId")
    protected abstract suspend fun _getFilesBetween(chatId: Long, startMessageId: Long, endMessageId: Long): List<FileDto>

    @Query("SELECT * FROM files WHERE chat_id=:chatId AND message_id>:messageId")
    protected abstract suspend fun _getFilesAfter(chatId: Long, messageId: Long): List<FileDto>

    @Query("DELETE FROM files WHERE chat_id=:chatId AND message_id>:messageId")
    protected abstract suspend fun _deleteAfter(chatId: Long, messageId: Long)

    @Query("DELETE FROM files WHERE chat_id=:chatId AND message_id<:messageId")
    protected abstract suspend fun _deleteBefore(chatId: Long, messageId: Long)

    @Query("SELECT * FROM files WHERE internal_message_id IN (:internalMessageIds)")
    protected abstract suspend fun _getFilesByInternalMessageIds(internalMessageIds: List<Long>): List<FileDto>

    private suspend fun getFilesBetween(startId: FileIdDto, endId: FileIdDto): List<FileDto> =
            _getFilesBetween(startId.chatId, startId.messageId, endId.messageId)

    private suspend fun getFilesAfter(id: FileIdDto): List<FileDto> =
            _getFilesAfter(id.chatId, id.messageId)

    private suspend fun deleteAfter(id: FileIdDto) = _deleteAfter(id.chatId, id.messageId)

    private suspend fun deleteBefore(id: FileIdDto) = _deleteBefore(id.chatId, id.messageId)

    @Query("SELECT * FROM files WHERE internal_id=:internalFileId")
    abstract suspend fun getFileOnce(internalFileId: Long): FileDto?

    @Query("SELECT * FROM files WHERE internal_id=:internalFileId")
    abstract fun getFile(internalFileId: Long): Flow<FileDto?>

    @Query("SELECT * FROM files WHERE internal_message_id=:internalMessageId")
    abstract suspend fun getFiles(internalMessageId: Long): List<FileDto>

    /**
     * Runs in a transaction so that the file and its related message are read together.
     */
    @Transaction
    @Query("SELECT * FROM files WHERE internal_id=:internalFileId")
    abstract suspend fun getFileWithMessage(internalFileId: Long): FileWithMessageDto

    /**
     * Finds the message row with the same chat id and message id as the file, and returns its
     * internal id.
     */
    @Query("SELECT messages.internal_id FROM files LEFT JOIN messages ON messages.chat_id=files.chat_id AND messages.message_id=files.message_id WHERE files.internal_id=:internalFileId")
    abstract suspend fun getMessageIdByInternalFileId(internalFileId: Long): Long
}
