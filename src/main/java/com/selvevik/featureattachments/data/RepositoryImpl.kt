/*
 * Builds paged attachment sources (media, files and links) for a chat, each backed by a network
 * loader and a local database loader that are handed to AttachmentsDataSourceFactory. A network
 * loader fetches a page on the IO dispatcher and resolves the items' message ids to internal ids,
 * downloading and saving any messages not yet stored. It then saves file states, writes the page
 * through the matching DAO and returns the mapped items with a cursor-bearing key. A database
 * loader reads rows before a boundary built from the previous key and drops rows at or below the
 * cleared-history mark. It then returns the next key from the last remaining row, and any network
 * failure ends in a null-to-null pair.
 */
package com.selvevik.featureattachments.data

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.data.attachments.mapper.FileMapper
import com.selvevik.data.attachments.mapper.MediaMapper
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.attachments.FileDto
import com.selvevik.data.db.environment.dto.attachments.FileIdDto
import com.selvevik.data.db.environment.dto.attachments.FilesUpdateQueryDto
import com.selvevik.data.db.environment.dto.attachments.LinkIdDto
import com.selvevik.data.db.environment.dto.attachments.LinksUpdateQueryDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.MediaIdDto
import com.selvevik.data.db.environment.dto.attachments.MediaUpdateQueryDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageIdsInfoDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.messages.MessagesSaver
import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.attachments.entity.Media
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.featureattachments.data.mapper.toFileState
import com.selvevik.featureattachments.data.mapper.mapFileEntity
import com.selvevik.featureattachments.data.mapper.mapLink
import com.selvevik.featureattachments.data.mapper.mapLinkEntity
import com.selvevik.featureattachments.data.mapper.mapMediaEntity
import com.selvevik.featureattachments.data.model.AttachmentsKey
import com.selvevik.featureattachments.data.model.AttachmentsQuery
import com.selvevik.featureattachments.data.model.LinkDataModel
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.GroupFile
import com.selvevik.network.api.models.GroupUrlPreview
import com.selvevik.network.api.models.MediaGalleryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class RepositoryImpl(
    private val environment: Environment,
    private val savingMessagesDataSource: MessagesSaver,
    private val chatStateDao: ChatStateDao,
    private val messageDao: MessageDao,
    private val trackedChatsStateDtoCache: TrackedChatsStateDtoCache,
    private val fileDao: FileDao,
    private val mediaDao: MediaDao,
    private val linkDao: LinkDao,
    internal val messageControllerApi: MessageSpaceControllerApi,
    private val fileStateDBSource: FileStateDBSource,
    internal val groupControllerApi: GroupSpaceControllerApi,
    internal val exceptionHandler: ExceptionHandler,
    private val mediaMapper: MediaMapper,
    private val fileMapper: FileMapper
) : Repository {

    /**
     * Each getter binds this repository's network loader and database loader as function
     * references, so the factory calls back into them with the query, the current key and a page
     * size.
     */
    override fun getMedia(query: AttachmentsQuery)
            : Attachments<Media> = AttachmentsDataSourceFactory(
        query,
        ::loadMedia,
        ::loadMediaFromDb
    )

    override fun getFiles(query: AttachmentsQuery)
            : Attachments<File> = AttachmentsDataSourceFactory(
        query,
        ::loadFiles,
        ::loadFilesFromDb
    )

    override fun getLinks(query: AttachmentsQuery)
            : Attachments<LinkDataModel> = AttachmentsDataSourceFactory(
        query,
        ::loadLinks,
        ::loadLinksFromDb
    )

    internal suspend fun loadFilesFromDb(
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        pageSize: Int
    ): Pair<List<File>, AttachmentsKey?> {
        // The double-bang makes a stored chat state a precondition: a chat with no row throws
        // instead of returning an empty page.
        val chatState = chatStateDao.getChatStateByChatIdOnce(query.chatId)!!
        // This stays null when the history was never cleared, and the filter below then keeps
        // every row.
        val lastClearedMessage = chatState.clearHistory?.lastMessageBeforeClearHistory

        // The boundary is null when key is null or has no lastMessageId, so the first page is
        // queried without a starting id.
        val previousFileId = buildPreviousFileId(query.chatId, key = key)

        // Skip attachments of messages removed by clearing the history
        val filteredFiles = fileDao
            .getFilesBefore(query.chatId, previousFileId, pageSize)
            .filter {
                // Only rows newer than the cleared mark survive. With a mark of 40, message 40 is
                // dropped and message 41 is kept. Because filtering runs after the DAO applied
                // pageSize, a page can come back shorter than pageSize or empty. Once a mark
                // exists, a row without globalMessageId throws here.
                lastClearedMessage == null ||
                        it.globalMessageId!!.messageInChatId > lastClearedMessage.messageIdInChat
            }

        // Newest message first; the DAO order is kept separately for building the key.
        val fileDtoList = filteredFiles
            .sortedWith(compareByDescending<FileDto> { it.globalMessageId?.messageInChatId })

        // File states are fetched in one batch for the whole page, not per row.
        val fileStatesById = fileStateDBSource
            .getFileStatesOnce(fileDtoList.map { it.fileStateId })

        val filesList = fileDtoList
            .map { fileMapper.map(it, fileStatesById)!! }

        // The key is taken from the last filtered row in DAO order, not from the sorted list. An
        // empty result gives a null key.
        val nextKey = filteredFiles.lastOrNull()
            ?.let {
                AttachmentsKey(
                    lastMessageId = it.globalMessageId!!.messageInChatId
                )
            }

        return filesList to nextKey
    }

    internal suspend fun loadMediaFromDb(
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        pageSize: Int
    ): Pair<List<Media>, AttachmentsKey?> {
        val chatState = chatStateDao.getChatStateByChatIdOnce(query.chatId)!!
        val lastClearedMessage = chatState.clearHistory?.lastMessageBeforeClearHistory

        val previousMediaId = buildPreviousMediaId(query.chatId, key = key)

        // Skip attachments of messages removed by clearing the history
        val filteredMedia = mediaDao
            .getMediaBefore(query.chatId, previousMediaId, pageSize)
            .filter {
                lastClearedMessage == null ||
                        it.globalMessageId!!.messageInChatId > lastClearedMessage.messageIdInChat
            }

        // Messages are sorted newest first, and attachments within one message by ascending
        // position. For example, message 12 at positions 0 and 1 comes before message 11 at
        // position 0.
        val mediaDtoList = filteredMedia
            .sortedWith(
                compareByDescending<MediaDto> { it.globalMessageId?.messageInChatId }
                    .thenBy { it.positionInMessage }
            )

        // Both the main and the thumbnail state ids are collected; listOfNotNull drops media
        // without a thumbnail.
        val fileIds = mediaDtoList
            .flatMap { listOfNotNull(it.fileStateId, it.thumbnailFileStateId) }
        val fileStatesById = fileStateDBSource.getFileStatesOnce(fileIds)

        val mediaList = mediaDtoList
            .map { mediaMapper.map(it, fileStatesById)!! }

        val nextKey = filteredMedia.lastOrNull()
            ?.let {
                // The media key carries the position as well, because buildPreviousMediaId returns
                // null unless both values are present.
                AttachmentsKey(
                    lastMessageId = it.globalMessageId!!.messageInChatId,
                    lastPositionInMessage = it.positionInMessage
                )
            }

        return mediaList to nextKey
    }

    internal suspend fun loadLinksFromDb(
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        pageSize: Int
    ): Pair<List<LinkDataModel>, AttachmentsKey?> {
        val chatState = chatStateDao.getChatStateByChatIdOnce(query.chatId)!!
        val lastClearedMessage = chatState.clearHistory?.lastMessageBeforeClearHistory

        val previousLinkId = buildPreviousLinkId(query.chatId, key = key)

        // Skip attachments of messages removed by clearing the history
        val linkDtoList = linkDao
            .getLinksBefore(query.chatId, previousLinkId, pageSize)
            .filter {
                // Links are compared by id.messageId, since link ids hold the message number
                // directly.
                lastClearedMessage == null ||
                        it.id.messageId > lastClearedMessage.messageIdInChat
            }

        // Links keep the DAO order and are not re-sorted, unlike files and media.
        val linksList = linkDtoList.map(::mapLink)

        val lastLink = linkDtoList.lastOrNull()

        val nextKey = lastLink
            ?.let {
                AttachmentsKey(
                    lastMessageId = it.id.messageId,
                    lastPositionInMessage = it.id.positionInMessage
                )
            }

        return linksList to nextKey
    }

    internal suspend fun loadMedia(
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        pageSize: Int
    ): Pair<List<Media>?, AttachmentsKey?> {

        // The internal chat id is needed later by mapMediaEntity, so a missing chat state fails
        // before any network work.
        val chatState = chatStateDao.getChatStateByChatIdOnce(query.chatId)!!
        val internalChatId = chatState.internalId

        // runSafe with onErrorNull turns any failure into null, and the elvis then abandons the
        // page without touching the database.
        val response =
            withContext(Dispatchers.IO) {
                exceptionHandler.runSafe {
                    fetchMediaPage(query, key, pageSize)
                }.onErrorNull()
            } ?: return null to null
        val dtos = response.content ?: return null to null

        // distinct ensures that a message with several media items is resolved only once.
        val globalMessageIds = dtos.map(MediaGalleryItem::messageId).distinct()
        // If the missing messages cannot be downloaded and saved, the whole page is dropped rather
        // than saved partially.
        val messageIds = getMessageInternalIds(
            query.chatId,
            globalMessageIds
        ) ?: return null to null
        // One gallery item can yield several file states. Each is saved and keyed by its
        // reference, and when references repeat, toMap keeps the last saved value.
        val ids = dtos.flatMap { item ->
            item.toFileState().map { (ref, state) -> ref to fileStateDBSource.saveFileState(state) }
        }.toMap()

        // Items whose message id did not resolve to an internal id are skipped.
        val media = dtos.mapNotNull { dto ->
            messageIds[dto.messageId]?.let { mapMediaEntity(dto, it, internalChatId, ids) }
        }

        // positionIsLast is true only for the first request (key is null), and nextPageExists
        // follows the cursor. nextPage is the boundary from the incoming key; all three are passed
        // to updateMedia with the mapped rows.
        val positionIsLast = key == null
        val nextPageExists = response.cursor != null
        val nextPage = buildPreviousMediaId(query.chatId, key)
        val updated =
            mediaDao.updateMedia(
                MediaUpdateQueryDto(
                    media,
                    positionIsLast,
                    !nextPageExists,
                    nextPage
                )
            )

        // The rows returned by updateMedia are ordered like loadMediaFromDb and mapped against the
        // states saved for this page.
        val mess = updated.sortedWith(
            compareByDescending<MediaDto> { it.globalMessageId?.messageInChatId }
                .thenBy { it.positionInMessage }
        ).map { mediaMapper.map(it, ids.values.toList())!! }

        val lastReturned = dtos.lastOrNull()

        // With no cursor the key is null. Otherwise the key carries the cursor, the last item's
        // message id and its mediaId in the position slot.
        val returnKey = response.cursor?.let {
            AttachmentsKey(it, lastReturned?.messageId, lastReturned?.mediaId)
        }

        return mess to returnKey
    }

    internal suspend fun loadFiles(
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        pageSize: Int
    ): Pair<List<File>?, AttachmentsKey?> {
        val response = withContext(Dispatchers.IO) {
            exceptionHandler.runSafe {
                fetchFilesPage(query, key, pageSize)
            }.onErrorNull()
        } ?: return null to null

        val dtos = response.content ?: return null to null

        val globalMessageIds = dtos.map(GroupFile::messageId).distinct()
        val messageIds = getMessageInternalIds(
            query.chatId,
            globalMessageIds
        ) ?: return null to null
        // Read only after message resolution, so a failed download returns before this double-bang
        // is reached.
        val chatState = chatStateDao.getChatStateByChatIdOnce(query.chatId)!!

        // Each file yields exactly one state pair, unlike media, which may yield several.
        val ids = dtos.map { dto ->
            val stateDto = dto.toFileState()
            stateDto.first to fileStateDBSource.saveFileState(stateDto.second)
        }.toMap()
        val files = dtos.mapNotNull { dto ->
            messageIds[dto.messageId]?.let { mapFileEntity(dto, it, chatState.internalId, ids) }
        }

        // The DAO receives the same three flags as media: first page, no next page, and the
        // incoming boundary. The rows it returns are mapped in the order the DAO gives them.
        val updated =
            fileDao.updateFiles(
                FilesUpdateQueryDto(
                    files,
                    key == null,
                    response.cursor == null,
                    buildPreviousFileId(query.chatId, key)
                )
            )
                .map { fileMapper.map(it, ids.values.toList())!! }

        val lastDto = dtos.lastOrNull()

        // The file key holds only the cursor and message id; buildPreviousFileId needs nothing
        // more.
        return updated to response.cursor?.let { AttachmentsKey(it, lastDto?.messageId) }
    }

    internal suspend fun loadLinks(
        query: AttachmentsQuery,
        key: AttachmentsKey?,
        pageSize: Int
    ): Pair<List<LinkDataModel>?, AttachmentsKey?> {
        val response = withContext(Dispatchers.IO) {
            exceptionHandler.runSafe {
                fetchLinksPage(query, key, pageSize)
            }.onErrorNull()
        } ?: return null to null
        val dtos = response.content ?: return null to null

        val messageInConversationIds = dtos.map(GroupUrlPreview::messageId).distinct()
        val ids = getMessageInternalIds(
            query.chatId,
            messageInConversationIds
        ) ?: return null to null

        // Links need no chat id or file states, only the resolved internal message id.
        val links = dtos.mapNotNull { dto ->
            ids[dto.messageId]?.let { mapLinkEntity(dto, it) }
        }
        // The rows returned by updateLinks are not used; the result below is built from the
        // network items.
        linkDao.updateLinks(
            LinksUpdateQueryDto(
                links,
                key == null,
                response.cursor == null,
                buildPreviousLinkId(query.chatId, key)
            )
        )

        // The last network item supplies the key even if its message failed to resolve.
        val lastLink = dtos.lastOrNull()
        // previewId, converted to Long, fills the position slot so that buildPreviousLinkId can
        // build a full id.
        val lastKey = response.cursor?.let {
            AttachmentsKey(
                it,
                lastLink?.messageId,
                lastLink?.previewId?.toLong()
            )
        }
        // The link list is mapped straight from the network items, including those that had no
        // resolved message.
        return dtos.map(::mapLink) to lastKey
    }

    /**
     * File boundaries are per message, so only lastMessageId is needed; a null key gives null.
     */
    private fun buildPreviousFileId(chatId: Long, key: AttachmentsKey?): FileIdDto? {
        val lastMessageId = key?.lastMessageId ?: return null

        return FileIdDto(chatId, messageId = lastMessageId)
    }

    /**
     * Both parts are required; a key with a message id but no position yields null, just as a
     * missing key does.
     */
    private fun buildPreviousLinkId(chatId: Long, key: AttachmentsKey?): LinkIdDto? {
        val lastMessageId = key?.lastMessageId ?: return null
        val positionInMessage = key.lastPositionInMessage ?: return null

        return LinkIdDto(chatId, messageId = lastMessageId, positionInMessage = positionInMessage)
    }

    private fun buildPreviousMediaId(chatId: Long, key: AttachmentsKey?): MediaIdDto? {
        val lastMessageId = key?.lastMessageId ?: return null
        val lastPositionInMessage = key.lastPositionInMessage ?: return null

        return MediaIdDto(
            chatId = chatId,
            messageId = lastMessageId,
            positionInMessage = lastPositionInMessage
        )
    }

    /**
     * Maps message-in-chat ids to internal ids, taking stored messages from the database and
     * downloading the rest. For example, a request for 5, 6 and 7 with 5 and 7 stored loads only
     * 6. It returns null if that download fails.
     */
    private suspend fun getMessageInternalIds(
        chatId: Long,
        messageInChatIds: List<Long>
    ): Map<Long, Long>? {
        val fromDb =
            messageDao.getMessagesIdsByGlobalIds(
                messageInChatIds.map {
                    GlobalMessageIdDto(
                        chatId,
                        it
                    )
                }
            )

        val storedIds = fromDb.map { it.globalId.messageInChatId }
        val absentIds = messageInChatIds.subtract(storedIds).toList()
        val fromWeb = when {
            // When every id is already stored, no network call is made.
            absentIds.isEmpty() -> emptyList()
            else -> loadMessages(chatId, absentIds) ?: return null
        }

        return fromDb
            .plus(fromWeb)
            .map { it.globalId.messageInChatId to it.internalId }.toMap()
    }

    /**
     * Fetches the given messages and saves them through MessagesSaver with the chat's internal id
     * and its messagesCanBeOutdated flag. It returns id pairs for the saved messages, or null when
     * the fetch fails or the chat has no state; every saved message must carry a globalId.
     */
    private suspend fun loadMessages(
        chatId: Long,
        messageInChatIds: List<Long>
    ): List<MessageIdsInfoDto>? {
        val mess = withContext(Dispatchers.IO) {
            exceptionHandler.runSafe {
                loadMessagesPage(
                    messageInChatIds,
                    chatId
                )
            }.onErrorNull()
        } ?: return null

        val chatState = chatStateDao.getChatStateByChatIdOnce(chatId) ?: return null

        return savingMessagesDataSource
            .saveMessages(mess, chatState.internalId, chatState.messagesCanBeOutdated)
            .map { MessageIdsInfoDto(it.internalId, it.globalId!!) }
    }

    /**
     * Prefers the tracked-chat cache for the current environment and falls back to the DAO, which
     * throws through the double-bang if the chat is absent there as well.
     */
    private suspend fun getChatState(chatId: Long): ChatStateDto {
        val trackedChatState = trackedChatsStateDtoCache
            .get(environment)
            ?.value
            ?.find { it.chatId == chatId }

        return trackedChatState ?: chatStateDao.getChatStateByChatIdOnce(chatId)!!
    }
}
