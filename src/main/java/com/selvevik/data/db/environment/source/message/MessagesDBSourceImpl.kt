/*
 * Serves chat messages from a MessagesCache that is filled on demand from the Room database, and
 * writes message changes to both. Reads first work out which positions or internal ids are needed.
 * A warmCache helper then loads any rows the cache lacks from a DAO, and the result comes from the
 * cache, either once or as a Flow. Range reads for older and newer messages pick a position window
 * around a target, using the cache first and the DAO only as a fallback. Most writes go to a DAO
 * first and then apply the same change to the cache through onUpdated or a related cache method;
 * some multi-table writes run inside environmentDB.withTransaction.
 */
package com.selvevik.data.db.environment.source.message

import androidx.room.withTransaction
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.InternalMessageDao
import com.selvevik.data.db.environment.dao.ReactionDao
import com.selvevik.data.db.environment.dao.SkippedMessagePositionDao
import com.selvevik.data.db.environment.dao.attachments.InternalPollDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dto.attachments.GlobalPollIdDto
import com.selvevik.data.db.environment.dto.attachments.LinkDto
import com.selvevik.data.db.environment.dto.attachments.MediaDto
import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.BotButtonDto
import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import toothpick.InjectConstructor

/**
 * The DAOs and EnvironmentDB are where rows are read and written, messagesCache is what range and
 * message reads are answered from, and syncedTimeProvider supplies the clock for expiry checks.
 */
@InjectConstructor
class MessagesDBSourceImpl(
    private val environmentDB: EnvironmentDB,
    private val messageDao: InternalMessageDao,
    private val messagesCache: MessagesCache,
    private val mediaDao: MediaDao,
    private val reactionDao: ReactionDao,
    private val pollDao: InternalPollDao,
    private val skippedMessagePositionDao: SkippedMessagePositionDao,
    private val syncedTimeProvider: SyncedTimeProvider
) : MessagesDBSource {

    /**
     * A cache hit answers without a database query; only a miss falls through to the DAO.
     */
    override suspend fun contains(id: GlobalMessageIdDto): Boolean {
        if (messagesCache.contains(id)) return true
        return messageDao.contains(id)
    }

    /**
     * The range search warms the cache in the branches where it may reach uncached positions, so
     * the final cache read can return rows that were only in the database.
     */
    override suspend fun getMessagesOlder(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long,
        atLeastMinPosition: Long?
    ): MessagesRangeDto {
        val range = findRangeForMessagesOlder(
            chatStateId,
            targetPosition,
            preferLimit,
            minPossiblePosition,
            atLeastMinPosition
        )
        return messagesCache.getMessagesByPositionsRange(chatStateId, range)
    }

    /**
     * Same as the overload above, but no lower bound is forced into the window.
     */
    override suspend fun getMessagesOlder(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long
    ): MessagesRangeDto {
        val range = findRangeForMessagesOlder(
            chatStateId,
            targetPosition,
            preferLimit,
            minPossiblePosition,
            null
        )
        return messagesCache.getMessagesByPositionsRange(chatStateId, range)
    }

    /**
     * The range is computed once, when the flow is collected, and asFlow emits it a single time.
     * flatMapLatest then follows the cache's id stream for that fixed range, so its bounds never
     * move while the flow is active.
     */
    override fun getFreshMessagesOlderIds(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long
    ): Flow<MessageIdsRangeDto> = suspend {
        findRangeForMessagesOlder(
            chatStateId,
            targetPosition,
            preferLimit,
            minPossiblePosition,
            null
        )
    }
        .asFlow()
        .flatMapLatest { range ->
            messagesCache.getFreshMessagesIdsByPositionsRange(chatStateId, range)
        }

    /**
     * Warming first means the cache read also covers rows that so far existed only in the
     * database.
     */
    override suspend fun getMessagesByPositionsRange(
        chatStateId: Long,
        positions: LongRange
    ): MessagesRangeDto {
        warmCacheForPositions(chatStateId, positions)
        return messagesCache.getMessagesByPositionsRange(chatStateId, positions)
    }

    /**
     * Returns positions [start, targetPosition] meant to hold about preferLimit messages. The
     * steps run in this order: clamp to the floor, try a fully cached window, try the cached
     * uninterrupted run around the target, then query the DAO. Example: target 100 and preferLimit
     * 20 give minPosition 81. atLeastMinPosition 70 widens that to 70. A minPossiblePosition of 90
     * is at least 70, so 90..100 is returned and warmed.
     */
    private suspend fun findRangeForMessagesOlder(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        minPossiblePosition: Long,
        atLeastMinPosition: Long?
    ): LongRange {
        // Throws IllegalStateException when the floor lies above the target, because every range
        // built below would then be empty.
        check(minPossiblePosition <= targetPosition)
        // A window of preferLimit positions ending at the target, e.g. target 100 and limit 20
        // give 81. Skipped positions can leave such a window with fewer messages.
        var minPosition = targetPosition - (preferLimit - 1)
        if (atLeastMinPosition != null) {
            // atLeastMinPosition can only widen the window downward, never narrow it.
            minPosition = minOf(minPosition, atLeastMinPosition)
        }

        // The floor already cuts into the window, so no search is needed. The range is clamped to
        // the floor and warmed, because its rows may not be cached yet.
        if (minPossiblePosition >= minPosition) {
            return LongRange(minPossiblePosition, targetPosition).also { range ->
                warmCacheForPositions(chatStateId, range)
            }
        }

        // The cached messages are counted only when the cache reports holding every position of
        // the window. Skipped positions can leave fewer than preferLimit, and in that case a wider
        // span is searched below.
        val basePossibleRange = LongRange(minPosition, targetPosition)
        if (!this@MessagesDBSourceImpl.messagesCache.hasNotPositions(
                chatStateId,
                basePossibleRange
            )
        ) {
            val rangeToCheck = this@MessagesDBSourceImpl.messagesCache.getMessagesByPositionsRange(
                chatStateId,
                basePossibleRange
            )
            if (rangeToCheck.messages.size >= preferLimit) {
                return basePossibleRange
            }
        }

        // we can find any cached range that contains targetPosition and check it containing enough messages
        val notInterruptedRange = this@MessagesDBSourceImpl.messagesCache
            .getNotInterruptedRangeForPosition(chatStateId, targetPosition)

        // Spans from the start of the cached uninterrupted run up to the target, or is null when
        // no cached run contains the target.
        val firstRange =
            if (notInterruptedRange != null) LongRange(notInterruptedRange.first, targetPosition)
            else null

        // This only helps when the run reaches below minPosition, beyond the base window. The
        // newest preferLimit messages of the run set the start. With messages at 60, 70, 80, 90
        // and 100 and preferLimit 3, sorting and takeLast give 80, 90, 100, so 80..100 is
        // returned.
        if (firstRange != null && firstRange.first < minPosition) {
            val rangeToCheck = this@MessagesDBSourceImpl.messagesCache.getMessagesByPositionsRange(
                chatStateId,
                firstRange
            )
            if (rangeToCheck.messages.size >= preferLimit) {
                val newMinPosition = rangeToCheck.messages.sortedBy { it.message.position }
                    .takeLast(preferLimit)
                    .first()
                    .message
                    .position
                return LongRange(newMinPosition, targetPosition)
            }
        }

        // The cached run reaches down to the floor but holds fewer than preferLimit messages, so
        // everything from the floor to the target is returned.
        if (firstRange != null && minPossiblePosition >= firstRange.first) {
            return LongRange(minPossiblePosition, targetPosition).also { range ->
                warmCacheForPositions(chatStateId, range)
            }
        }

        // look the positions up in the db; they may be missing from the cache,
        // so the resulting range is warmed afterwards

        val actuallyPossiblePositions: List<Long> = messageDao
            .getNotSkippedPositionsOlderByLimits(
                chatStateId,
                minPossiblePosition,
                targetPosition,
                preferLimit
            )

        // The DAO returns up to preferLimit non-skipped positions between the floor and the
        // target, and the smallest one starts the range. When none are found, minPosition is used
        // instead, e.g. 81 for target 100 and limit 20.
        val possibleMinPosition = actuallyPossiblePositions.minOrNull() ?: minPosition
        return LongRange(possibleMinPosition, targetPosition).also { range ->
            warmCacheForPositions(chatStateId, range)
        }
    }

    /**
     * Mirrors getMessagesOlder: the window starts at targetPosition and grows upward, and a null
     * maxPossiblePosition leaves the top open.
     */
    override suspend fun getMessagesNewer(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        maxPossiblePosition: Long?,
        atLeastMaxPosition: Long?
    ): MessagesRangeDto {
        val range = findRangeForMessagesNewer(
            chatStateId,
            targetPosition,
            preferLimit,
            maxPossiblePosition,
            atLeastMaxPosition
        )
        return messagesCache.getMessagesByPositionsRange(chatStateId, range)
    }

    /**
     * No ceiling and no forced upper bound, so the window is limited only by preferLimit and what
     * the cache or database holds.
     */
    override suspend fun getMessagesNewer(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int
    ): MessagesRangeDto {
        val range = findRangeForMessagesNewer(
            chatStateId,
            targetPosition,
            preferLimit,
            null,
            null
        )
        return messagesCache.getMessagesByPositionsRange(chatStateId, range)
    }

    /**
     * Same steps as findRangeForMessagesOlder, mirrored upward, with a ceiling that may be null.
     * Example: target 100 and preferLimit 20 give maxPosition 119. atLeastMaxPosition 130 widens
     * that to 130. A ceiling of 110 is at most 130, so 100..110 is returned and warmed.
     */
    private suspend fun findRangeForMessagesNewer(
        chatStateId: Long,
        targetPosition: Long,
        preferLimit: Int,
        maxPossiblePosition: Long?,
        atLeastMaxPosition: Long?
    ): LongRange {
        // Throws when a ceiling lies below the target. A null ceiling turns off every ceiling
        // clamp below.
        check(maxPossiblePosition == null || maxPossiblePosition >= targetPosition)
        var maxPosition = targetPosition + preferLimit - 1

        if (atLeastMaxPosition != null) {
            maxPosition = maxOf(maxPosition, atLeastMaxPosition)
        }

        // The ceiling already cuts the window, so it becomes the end of the range with no further
        // search.
        if (maxPossiblePosition != null && maxPossiblePosition <= maxPosition) {
            return LongRange(targetPosition, maxPossiblePosition).also { range ->
                warmCacheForPositions(chatStateId, range)
            }
        }

        // Accepted only when the cache holds every position and at least preferLimit messages
        // among them; otherwise the search goes on.
        val basePossibleRange = LongRange(targetPosition, maxPosition)
        if (!this@MessagesDBSourceImpl.messagesCache.hasNotPositions(
                chatStateId,
                basePossibleRange
            )
        ) {
            val rangeToCheck = this@MessagesDBSourceImpl.messagesCache.getMessagesByPositionsRange(
                chatStateId,
                basePossibleRange
            )
            if (rangeToCheck.messages.size >= preferLimit) {
                return basePossibleRange
            }
        }

        val notInterruptedRange = this@MessagesDBSourceImpl.messagesCache
            .getNotInterruptedRangeForPosition(chatStateId, targetPosition)

        // Spans from the target to the end of the cached uninterrupted run, or is null when no
        // cached run contains the target.
        val firstRange =
            if (notInterruptedRange != null) LongRange(targetPosition, notInterruptedRange.last)
            else null

        // The oldest preferLimit messages of the run set the end. With messages at 100, 105, 110
        // and 115 and preferLimit 2, take gives 100 and 105, so 100..105 is returned.
        if (firstRange != null && firstRange.last > maxPosition) {
            val rangeToCheck = this@MessagesDBSourceImpl.messagesCache.getMessagesByPositionsRange(
                chatStateId,
                firstRange
            )
            if (rangeToCheck.messages.size >= preferLimit) {
                val newMaxPosition = rangeToCheck.messages
                    .sortedBy { it.message.position }
                    .take(preferLimit)
                    .last()
                    .message
                    .position

                return LongRange(targetPosition, newMaxPosition)
            }
        }

        // Applies only with a ceiling inside the cached run. The run is short of messages, so
        // everything up to the ceiling is returned.
        if (firstRange != null && maxPossiblePosition != null && maxPossiblePosition <= firstRange.last) {
            return LongRange(targetPosition, maxPossiblePosition).also { range ->
                warmCacheForPositions(chatStateId, range)
            }
        }

        // look the positions up in the db; they may be missing from the cache,
        // so the resulting range is warmed afterwards

        val newPositions: List<Long> = if (maxPossiblePosition == null) {
            // With no ceiling, the DAO overload without an upper bound is used.
            messageDao.getNotSkippedPositionsNewerByLimits(
                chatStateId,
                targetPosition,
                preferLimit
            )
        } else {
            // This overload takes the ceiling ahead of targetPosition.
            messageDao.getNotSkippedPositionsNewerByLimits(
                chatStateId,
                maxPossiblePosition,
                targetPosition,
                preferLimit
            )
        }

        // The largest non-skipped position found ends the range. If the query returns nothing,
        // maxPosition is used instead, e.g. 119 for target 100 and limit 20.
        val possibleMaxPosition = newPositions.maxOrNull() ?: maxPosition

        return LongRange(targetPosition, possibleMaxPosition).also { range ->
            warmCacheForPositions(chatStateId, range)
        }
    }

    /**
     * The message is warmed once, when the flow is collected; after that the flow follows the
     * cache's stream for that id.
     */
    override fun getMessageWithAttachments(internalId: Long): Flow<MessageWithAttachmentsDto> = suspend {
        warmCacheForInternalId(internalId)
    }
        .asFlow()
        .flatMapLatest {
            messagesCache.getMessage(internalId)
        }

    /**
     * Warming first lets the cache read find a message that so far was only in the database.
     */
    override suspend fun getMessageWithAttachmentsOnce(internalId: Long): MessageWithAttachmentsDto {
        warmCacheForInternalId(internalId)
        return messagesCache.getMessageOnce(internalId)
    }

    /**
     * Only the ids the cache lacks are loaded, once per collection, before the flow switches to
     * the cache's stream for the whole list.
     */
    override fun getMessagesWithAttachments(internalIds: List<Long>): Flow<List<MessageWithAttachmentsDto>> {
        return suspend {
            warmCacheForInternalIds(internalIds)
        }
            .asFlow()
            .flatMapLatest {
                messagesCache.getMessages(internalIds)
            }
    }

    /**
     * One-shot version of getMessagesWithAttachments, with the same partial warming.
     */
    override suspend fun getMessagesWithAttachmentsOnce(internalIds: List<Long>): List<MessageWithAttachmentsDto> {
        warmCacheForInternalIds(internalIds)
        return messagesCache.getMessagesOnce(internalIds)
    }

    /**
     * If any id is missing from the cache, the whole list is answered by the DAO. Otherwise the
     * global ids are read from the cache. Cached messages without a globalId add nothing, so that
     * result can be shorter than internalIds.
     */
    override suspend fun getGlobalIds(internalIds: List<Long>): List<Long> {
        return if (messagesCache.hasNotMessages(internalIds).isNotEmpty()) {
            messageDao.getGlobalIds(internalIds)
        } else {
            messagesCache.getMessagesOnce(internalIds)
                .mapNotNull { it.message.globalId?.messageInChatId }
        }
    }

    /**
     * Null means the message has no global id. The cache is used only when it already holds the
     * message.
     */
    override suspend fun getGlobalId(internalId: Long): Long? {
        if (messagesCache.hasNotMessage(internalId)) {
            return messageDao.getGlobalId(internalId)
        } else {
            return messagesCache.getMessageOnce(internalId).message.globalId?.messageInChatId
        }
    }

    /**
     * The DAO is asked when the cache has no message for this global id, or when the cached
     * internal id is null.
     */
    override suspend fun getInternalId(globalId: GlobalMessageIdDto): Long? {
        return messagesCache.getMessage(globalId)?.message?.internalId
            ?: messageDao.getInternalId(globalId.chatId, globalId.messageInChatId)
    }

    /**
     * Same cache-then-DAO lookup, keyed by chat state and message-in-chat id.
     */
    override suspend fun getInternalIdByGlobalIdAndChatStateId(chatStateId: Long, globalMessageIdInChat: Long): Long? {
        return messagesCache.getMessage(chatStateId, globalMessageIdInChat)?.message?.internalId
            ?: messageDao.getInternalIdByGlobalIdAndChatStateId(chatStateId, globalMessageIdInChat)
    }

    /**
     * Null values from the cache stream are dropped, so collectors only receive an actual expiring
     * message.
     */
    override fun getNearestExpiringMessage(): Flow<ExpiringMessageDto> {
        return messagesCache.getNearestExpiringMessage().filterNotNull()
    }

    /**
     * The DAO returns the stored MessageDto, and it replaces the cached message as a whole instead
     * of patching text and formatting separately.
     */
    override suspend fun updateMessage(
        internalMessageId: Long,
        text: String,
        formatting: List<MessageFormattingDto>
    ) {
        val messageDto = messageDao.updateMessage(
            internalMessageId,
            text,
            formatting,
        )

        messagesCache.onUpdated(messageDto.internalId) { old ->
            old.copy(message = messageDto)
        }
    }

    /**
     * The cached copy changes only the two comment fields and keeps all other message data and
     * attachments.
     */
    override suspend fun updateMessageCommentsChatId(
        internalMessageId: Long,
        commentsChatId: Long,
        commentsChatStateId: Long
    ) {
        messageDao.updateMessageCommentsChatId(
            internalMessageId,
            commentsChatId,
            commentsChatStateId,
        )

        messagesCache.onUpdated(internalMessageId) { old ->
            old.copy(
                message = old.message.copy(
                    commentsChatId = commentsChatId,
                    commentsChatStateId = commentsChatStateId,
                )
            )
        }
    }

    /**
     * Affects every cached message of the chat state. Type becomes CLEANED and the text, media and
     * file names, and link url and title are blanked. The attachment entries themselves stay in
     * their lists.
     */
    override suspend fun cleanMessages(chatStateId: Long, chatId: Long) {
        messageDao.cleanMessages(chatStateId, chatId)
        messagesCache.onUpdated(
            predicate = { it.message.chatStateId == chatStateId },
            transform = { old ->
                old.copy(
                    message = old.message.copy(
                        type = MessageDto.Type.CLEANED,
                        message = ""
                    ),
                    media = old.media.map { it.copy(name = "") },
                    files = old.files.map { it.copy(name = "") },
                    links = old.links.map { it.copy(url = "", title = "") }
                )
            }
        )
    }

    /**
     * Flagging the message rows and recording the skipped positions share one transaction, so both
     * tables change together or neither does. The cache is updated after commit, and its result is
     * what is returned.
     */
    override suspend fun saveSkipMessages(chatStateId: Long, positions: Set<Long>): Boolean {
        environmentDB.withTransaction {
            messageDao.markMessagesSkipped(chatStateId, positions.toList())
            skippedMessagePositionDao.save(positions.map {
                SkippedMessagePositionDto(
                    chatStateId = chatStateId,
                    position = it
                )
            })
        }
        return messagesCache.setSkippedMessages(chatStateId, positions)
    }

    /**
     * A cached message matches only if it has a global id in the given chat whose message-in-chat
     * id is in globalMessageIds. The !! calls follow the null check in the same expression.
     */
    override suspend fun updateAutoDeleteInitTime(chatId: Long, globalMessageIds: List<Long>, initTimeInMillis: Long) {
        messageDao.updateAutoDeleteInitTime(chatId, globalMessageIds, initTimeInMillis)
        messagesCache.onUpdated(
            predicate = { message ->
                message.message.globalId != null &&
                        message.message.globalId!!.chatId == chatId &&
                        message.message.globalId!!.messageInChatId in globalMessageIds
            },
            transform = { old ->
                old.copy(
                    message = old.message.copy(
                        autoDeleteInitTimeInMillis = initTimeInMillis
                    )
                )
            }
        )
    }

    /**
     * The same id list and status go to the DAO and then to the cache.
     */
    override suspend fun updateMessageStatus(
        internalMessageIds: List<Long>,
        status: MessageDto.Status
    ) {
        messageDao.updateMessageStatus(internalMessageIds, status)
        messagesCache.onUpdateMessageStatus(internalMessageIds, status)
    }

    /**
     * The DAO returns the modified rows, and they are handed to the cache unchanged.
     */
    override suspend fun updateMessageDeleteStatus(
        internalMessageIds: List<Long>,
        statusDelete: MessageDto.StatusDelete
    ) {
        val modified = messageDao.updateMessageDeleteStatus(internalMessageIds, statusDelete)
        messagesCache.onUpdated(modified)
    }

    override suspend fun updateMessageStatus(internalMessageId: Long, status: MessageDto.Status) {
        messageDao.updateMessageStatus(internalMessageId, status)
        messagesCache.onUpdateMessageStatus(listOf(internalMessageId), status)
    }

    /**
     * Reading the row, computing the status and writing it happen in one transaction. Only FAILED
     * messages are rewritten; for any other status the current value is sent to the cache
     * unchanged.
     */
    override suspend fun markResendMessage(internalMessageId: Long) {
        val newStatus = environmentDB.withTransaction {
            val message = messageDao.getMessageOnce(internalMessageId)
            val newStatus = computeNewResendStatus(message)

            if (message.status == MessageDto.Status.FAILED) {
                messageDao.updateMessageStatus(internalMessageId, newStatus)
            }
            newStatus
        }

        messagesCache.onUpdateMessageStatus(listOf(internalMessageId), newStatus)
    }

    /**
     * A FAILED TEXT, POLL, SELECT_BOT_BUTTON or CONTACT message goes to READY_TO_SEND, and media,
     * file and voice types go to READY_TO_UPLOAD_ATTACHMENT. SYSTEM, UNSUPPORTED_KNOWN, CLEANED
     * and UNSUPPORTED throw IllegalStateException, which rolls back the surrounding transaction in
     * markResendMessage. A non-FAILED message keeps its status.
     */
    private fun computeNewResendStatus(message: MessageDto): MessageDto.Status {
        return if (message.status == MessageDto.Status.FAILED) {
            when (message.type) {
                MessageDto.Type.TEXT,
                MessageDto.Type.POLL,
                MessageDto.Type.SELECT_BOT_BUTTON,
                MessageDto.Type.CONTACT -> MessageDto.Status.READY_TO_SEND

                MessageDto.Type.IMAGES,
                MessageDto.Type.IMAGE,
                MessageDto.Type.VIDEOS,
                MessageDto.Type.VIDEO,
                MessageDto.Type.MULTIMEDIA,
                MessageDto.Type.FILE,
                MessageDto.Type.VOICE -> MessageDto.Status.READY_TO_UPLOAD_ATTACHMENT

                MessageDto.Type.SYSTEM,
                MessageDto.Type.UNSUPPORTED_KNOWN,
                MessageDto.Type.CLEANED,
                MessageDto.Type.UNSUPPORTED -> error("Unsupported message type ${message.type::class.java.simpleName}")
            }
        } else {
            message.status
        }
    }

    /**
     * Finds the owning message, writes the thumbnail for the one matching media row and builds the
     * updated message, all inside one transaction. That whole message then replaces the cached
     * one.
     */
    override suspend fun updateMediaThumbnail(internalMediaId: Long, thumbnailFileStateId: Long) {
        val updatedMessage = environmentDB.withTransaction {
            val messageId = mediaDao.getMessageIdByInternalMediaId(internalMediaId)
            val messageWithAttachments = messageDao.getMessageWithAttachmentsOnce(messageId)
            messageWithAttachments.copy(
                media = messageWithAttachments.media.map { mediaDto ->
                    if (mediaDto.internalId == internalMediaId) {
                        mediaDao.updateThumbnail(mediaDto.internalId, thumbnailFileStateId)
                        mediaDto.copy(thumbnailFileStateId = thumbnailFileStateId)
                    } else {
                        mediaDto
                    }
                }
            )
        }
        messagesCache.onUpdated(updatedMessage)
    }

    /**
     * After saving, the owning message is found by media id, and only the matching media entry in
     * its cached copy is replaced.
     */
    override suspend fun saveMedia(media: MediaDto) {
        mediaDao.save(media)
        messagesCache.onUpdated(mediaDao.getMessageIdByInternalMediaId(media.internalId)) { old ->
            old.copy(
                media = old.media.map {
                    if (it.internalId == media.internalId) {
                        media
                    } else {
                        it
                    }
                }
            )
        }
    }

    /**
     * distinct keeps a reaction that is already present from appearing twice in the cached list.
     */
    override suspend fun saveReaction(reaction: ReactionDto) {
        reactionDao.insert(reaction)
        messagesCache.onUpdated(reaction.internalMessageId) { old ->
            old.copy(
                reactions = (old.reactions + reaction).distinct()
            )
        }
    }

    /**
     * The DAO deletes by message id, symbol and user id, while the cache removes the entry equal
     * to the given ReactionDto. The cache update runs inside the transaction block.
     */
    override suspend fun deleteReaction(reaction: ReactionDto) {
        environmentDB.withTransaction {
            reactionDao.delete(
                internalMessageId = reaction.internalMessageId,
                symbol = reaction.symbol,
                userId = reaction.userId
            )
            messagesCache.onUpdated(reaction.internalMessageId) { old ->
                old.copy(
                    reactions = old.reactions - reaction
                )
            }
        }
    }

    /**
     * Every poll the DAO returns is applied to the cache. True means at least one poll was
     * updated.
     */
    override suspend fun updateStatisticsAndFinish(
        globalPollId: GlobalPollIdDto,
        statistics: PollDto.Statistics
    ): Boolean {
        val pollsDto = pollDao.updateStatisticsAndFinish(globalPollId, statistics)
        messagesCache.onUpdatePolls(pollsDto)
        return pollsDto.isNotEmpty()
    }

    /**
     * Like the other poll writes, the DAO returns the updated PollDto list and it goes to the
     * cache unchanged.
     */
    override suspend fun updateStatistics(
        globalPollId: GlobalPollIdDto,
        statistics: PollDto.Statistics,
        myVotes: List<Long>
    ) {
        val pollsDto = pollDao.updateStatistics(globalPollId, statistics, myVotes)
        messagesCache.onUpdatePolls(pollsDto)
    }

    override suspend fun updateStatistics(
        globalPollId: GlobalPollIdDto,
        statistics: PollDto.Statistics
    ) {
        val pollsDto = pollDao.updateStatistics(globalPollId, statistics)
        messagesCache.onUpdatePolls(pollsDto)
    }

    /**
     * Returns false when the DAO updated no poll for this id.
     */
    override suspend fun finishPoll(globalPollId: GlobalPollIdDto): Boolean {
        val pollsDto = pollDao.finishPoll(globalPollId)
        messagesCache.onUpdatePolls(pollsDto)
        return pollsDto.isNotEmpty()
    }

    override suspend fun removeMyVotes(globalPollId: GlobalPollIdDto) {
        val pollsDto = pollDao.removeMyVotes(globalPollId)
        messagesCache.onUpdatePolls(pollsDto)
    }

    override suspend fun addMyVotes(
        globalPollId: GlobalPollIdDto,
        myVotes: List<Long>
    ) {
        val pollsDto = pollDao.addMyVotes(globalPollId, myVotes)
        messagesCache.onUpdatePolls(pollsDto)
    }

    /**
     * Touches only the cache; nothing is written to the database here.
     */
    override suspend fun onMessagesSaved(
        inserted: List<MessageWithAttachmentsDto>,
        updated: List<MessageWithAttachmentsDto>
    ) {
        messagesCache.onMessagesSaved(inserted, updated)
    }

    /**
     * Cache only: the given rows are applied as they are.
     */
    override suspend fun onMessagesUpdated(updated: List<MessageDto>) {
        messagesCache.onUpdated(updated)
    }

    /**
     * Cache only: replaces the cached message together with its links and bot buttons.
     */
    override suspend fun onMessageUpdated(
        internalMessageId: Long,
        message: MessageDto,
        links: List<LinkDto>,
        botButtons: List<BotButtonDto>
    ) {
        messagesCache.onUpdated(internalMessageId) { old ->
            old.copy(
                message = message,
                links = links,
                botButtons = botButtons
            )
        }
    }

    /**
     * Cache only: keeps the cached message and replaces only its links and bot buttons.
     */
    override suspend fun onMessageUpdated(
        internalMessageId: Long,
        links: List<LinkDto>,
        botButtons: List<BotButtonDto>
    ) {
        messagesCache.onUpdated(internalMessageId) { old ->
            old.copy(
                links = links,
                botButtons = botButtons
            )
        }
    }

    /**
     * The database is hit only when at least one position in the range is missing from the cache.
     * Expired rows are split off first, so the cache only receives messages that are still live.
     */
    private suspend fun warmCacheForPositions(chatStateId: Long, positions: LongRange) {
        if (!messagesCache.hasNotPositions(chatStateId, positions)) return

        // Rows are split by isExpired into live (false) and expired (true), and a group with no
        // rows becomes an empty list.
        val (actual, expired) = messageDao
                .getNotSkippedMessagesByPositionsRange(chatStateId, positions.first, positions.last)
                .groupBy { isExpired(it.message) }
                .let { it[false].orEmpty() to (it[true].orEmpty()) }

        // Expired messages are marked as skipped and left out of the cache
        if (expired.isNotEmpty()) {
            val expiredPositions = expired.map { it.message.position }
            messageDao.markMessagesSkipped(chatStateId, expiredPositions)
            skippedMessagePositionDao.save(expiredPositions.map { SkippedMessagePositionDto(chatStateId, it) })
        }

        // This runs after the save so that positions just marked as expired are part of the skipped
        // set passed to the cache. The DAO call blocks, so it runs on the transaction's thread.
        val skippedPositions = environmentDB.withTransaction {
            skippedMessagePositionDao.getSkippedPositionsByRange(chatStateId, positions.first, positions.last)
        }.toSet()

        messagesCache.setMessages(chatStateId, positions, actual, skippedPositions)
    }

    /**
     * Loads the message with its attachments inside a transaction, so the related rows are read
     * together, then stores it in the cache.
     */
    private suspend fun warmCacheForInternalId(internalId: Long) {
        if (!messagesCache.hasNotMessage(internalId)) return

        environmentDB.withTransaction {
            messagesCache.setMessage(messageDao.getMessageWithAttachmentsOnce(internalId))
        }
    }

    /**
     * Only the ids the cache reports as missing are fetched, in a single DAO call.
     */
    private suspend fun warmCacheForInternalIds(internalIds: List<Long>) {
        val notCachedIds = messagesCache.hasNotMessages(internalIds)
        if (notCachedIds.isEmpty()) return

        environmentDB.withTransaction {
            val messagesToCache = messageDao.getMessagesWithAttachmentsOnce(notCachedIds)
            messagesCache.setMessages(messagesToCache)
        }
    }

    /**
     * A message expires only when both lifetime and autoDeleteInitTimeInMillis are set and the
     * synced clock is past their sum. Example: init 1000 ms with a 5000 ms lifetime expires from
     * 6001 ms on.
     */
    internal fun isExpired(messageDto: MessageDto): Boolean {
        if (messageDto.lifetime == null || messageDto.autoDeleteInitTimeInMillis == null) return false
        val expiresTime = messageDto.autoDeleteInitTimeInMillis + messageDto.lifetime.countMilliseconds()
        return syncedTimeProvider.currentTimeInMillis > expiresTime
    }
}
