package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.attachments.PollDto
import com.selvevik.data.db.environment.dto.message.ExpiringMessageDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageIdsRangeDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.newSingleThreadContext
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor
import com.selvevik.data.db.environment.source.message.getMessagesOnce as cachedMessagesOnce
import com.selvevik.data.db.environment.source.message.hasNotMessages as notCachedMessages
import com.selvevik.data.db.environment.source.message.onMessagesSaved as putSavedMessages
import com.selvevik.data.db.environment.source.message.onUpdateMessageStatus as putMessageStatus

/**
 * Messages of one environment by internal id, with the position ranges of each chat state that
 * have been loaded from the database and the positions known to be skipped. Loaded ranges that
 * touch are merged, so a loaded run is never split.
 */
@InjectConstructor
class MessagesCacheImpl : MessagesCache {

    /**
     * Every read and write of the maps runs on this one thread.
     */
    internal val threadContext = newSingleThreadContext("MessagesCacheImplThreadContext")

    internal val actualMessages = mutableMapOf<Long, MessageWithAttachmentsDto>()

    private val loadedRanges = mutableMapOf<Long, List<LongRange>>()

    private val skippedPositions = mutableMapOf<Long, MutableSet<Long>>()

    internal val _changesEvents = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    private val changesEvents = _changesEvents.asSharedFlow()

    override suspend fun contains(id: GlobalMessageIdDto): Boolean = withContext(threadContext) {
        actualMessages.values.any { it.message.globalId == id }
    }

    override suspend fun hasNotMessages(internalMessageIds: List<Long>): List<Long> = withContext(threadContext) {
        notCachedMessages(internalMessageIds)
    }

    override suspend fun hasNotMessage(internalMessageId: Long): Boolean = withContext(threadContext) {
        !actualMessages.containsKey(internalMessageId)
    }

    override fun getMessage(internalId: Long): Flow<MessageWithAttachmentsDto> =
        MessageFlow(changesEvents.onSubscription { emitGetMessageTrigger() }, this, internalId).distinctUntilChanged()

    override fun getMessages(internalIds: List<Long>): Flow<List<MessageWithAttachmentsDto>> =
        MessagesFlow(changesEvents.onSubscription { emitGetMessagesTrigger() }, this, internalIds).distinctUntilChanged()

    override suspend fun getMessage(chatStateId: Long, globalMessageIdInChat: Long): MessageWithAttachmentsDto? =
        withContext(threadContext) {
            actualMessages.values.firstOrNull {
                it.message.chatStateId == chatStateId && it.message.globalId?.messageInChatId == globalMessageIdInChat
            }
        }

    override suspend fun getMessage(id: GlobalMessageIdDto): MessageWithAttachmentsDto? = withContext(threadContext) {
        actualMessages.values.firstOrNull { it.message.globalId == id }
    }

    /**
     * Throws NoSuchElementException when the message is not cached.
     */
    override suspend fun getMessageOnce(internalId: Long): MessageWithAttachmentsDto = withContext(threadContext) {
        actualMessages.getValue(internalId)
    }

    override suspend fun getMessagesOnce(internalIds: List<Long>): List<MessageWithAttachmentsDto> =
        withContext(threadContext) {
            cachedMessagesOnce(internalIds)
        }

    override fun getFreshMessagesIdsByPositionsRange(chatStateId: Long, positions: LongRange): Flow<MessageIdsRangeDto> =
        FreshMessagesIdsFlow(changesEvents.onSubscription { emitFreshMessagesIdsTrigger() }, this, chatStateId, positions)
            .distinctUntilChanged()

    /**
     * Non-skipped cached messages of the chat state within positions, in position order.
     */
    override suspend fun getMessagesByPositionsRange(chatStateId: Long, positions: LongRange): MessagesRangeDto =
        withContext(threadContext) {
            MessagesRangeDto(
                messages = actualMessages.values
                    .filter {
                        it.message.chatStateId == chatStateId && !it.message.skipped && it.message.position in positions
                    }
                    .sortedBy { it.message.position },
                skippedPositions = getSkippedPositions(chatStateId, positions),
            )
        }

    /**
     * True when some position of the range has not been loaded. An empty range has none.
     */
    override suspend fun hasNotPositions(chatStateId: Long, positions: LongRange): Boolean = withContext(threadContext) {
        !positions.isEmpty() && loadedRanges[chatStateId].orEmpty()
            .none { positions.first in it && positions.last in it }
    }

    /**
     * The loaded run that holds position, or null when position has not been loaded.
     */
    override suspend fun getNotInterruptedRangeForPosition(chatStateId: Long, position: Long): LongRange? =
        withContext(threadContext) {
            loadedRanges[chatStateId].orEmpty().firstOrNull { position in it }
        }

    override suspend fun onUpdatePolls(polls: List<PollDto>) = withContext(threadContext) {
        updatePolls(polls)
    }

    override suspend fun onUpdateMessageStatus(internalMessageIds: List<Long>, status: MessageDto.Status) =
        withContext(threadContext) {
            putMessageStatus(internalMessageIds, status)
        }

    override fun getNearestExpiringMessage(): Flow<ExpiringMessageDto?> =
        NearestExpiringFlow(changesEvents.onSubscription { emitNearestExpiringChanged() }, this).distinctUntilChanged()

    override suspend fun onUpdated(internalMessageId: Long, transform: (MessageWithAttachmentsDto) -> MessageWithAttachmentsDto) {
        withContext(threadContext) {
            // Messages that are not cached are left alone and emit no event.
            val message = actualMessages[internalMessageId] ?: return@withContext
            actualMessages[internalMessageId] = transform(message).also { handleIfSkipped(it) }
            _changesEvents.tryEmit(Unit)
        }
    }

    override suspend fun onUpdated(
        predicate: (MessageWithAttachmentsDto) -> Boolean,
        transform: (MessageWithAttachmentsDto) -> MessageWithAttachmentsDto,
    ) {
        withContext(threadContext) {
            val matched = actualMessages.values.filter(predicate)
            if (matched.isEmpty()) return@withContext
            matched.forEach { message ->
                actualMessages[message.message.internalId] = transform(message).also { handleIfSkipped(it) }
            }
            _changesEvents.tryEmit(Unit)
        }
    }

    override suspend fun onUpdated(messages: List<MessageDto>) = withContext(threadContext) {
        updateMessages(messages)
    }

    override suspend fun onMessagesSaved(inserted: List<MessageWithAttachmentsDto>, updated: List<MessageWithAttachmentsDto>) =
        withContext(threadContext) {
            putSavedMessages(inserted, updated)
        }

    override suspend fun clear() = withContext(threadContext) {
        actualMessages.clear()
        loadedRanges.clear()
        skippedPositions.clear()
        _changesEvents.tryEmit(Unit)
        Unit
    }

    /**
     * The positions become loaded, so a later read of them does not go to the database again.
     */
    override suspend fun setMessages(
        chatStateId: Long,
        positions: LongRange,
        messages: List<MessageWithAttachmentsDto>,
        skippedPositions: Set<Long>,
    ) = withContext(threadContext) {
        actualMessages.putAll(messages.associateBy { it.message.internalId })
        this@MessagesCacheImpl.skippedPositions.getOrPut(chatStateId) { mutableSetOf() } += skippedPositions
        handleIfSkipped(chatStateId, messages)
        updatePositions(chatStateId, positions)
        _changesEvents.tryEmit(Unit)
        Unit
    }

    /**
     * Cached messages at these positions are marked skipped. Returns whether anything changed.
     */
    override suspend fun setSkippedMessages(chatStateId: Long, skippedPositions: Set<Long>): Boolean =
        withContext(threadContext) {
            val added = this@MessagesCacheImpl.skippedPositions.getOrPut(chatStateId) { mutableSetOf() }.addAll(skippedPositions)
            val skippedMessages = actualMessages.values.filter {
                it.message.chatStateId == chatStateId && !it.message.skipped && it.message.position in skippedPositions
            }
            skippedMessages.forEach {
                actualMessages[it.message.internalId] = it.copy(message = it.message.copy(skipped = true))
            }
            val changed = added || skippedMessages.isNotEmpty()
            if (changed) _changesEvents.tryEmit(Unit)
            changed
        }

    override suspend fun setMessages(messages: List<MessageWithAttachmentsDto>) = withContext(threadContext) {
        actualMessages.putAll(messages.associateBy { it.message.internalId })
        messages.forEach { handleIfSkipped(it) }
        _changesEvents.tryEmit(Unit)
        Unit
    }

    internal fun getSkippedPositions(chatStateId: Long, positions: LongRange): Set<Long> =
        skippedPositions[chatStateId].orEmpty().filterTo(mutableSetOf()) { it in positions }

    internal fun handleIfSkipped(message: MessageWithAttachmentsDto) {
        if (message.message.skipped) {
            skippedPositions.getOrPut(message.message.chatStateId) { mutableSetOf() } += message.message.position
        }
    }

    internal fun handleIfSkipped(chatStateId: Long, messages: List<MessageWithAttachmentsDto>) {
        val positions = messages.filter { it.message.skipped }.map { it.message.position }
        if (positions.isNotEmpty()) {
            skippedPositions.getOrPut(chatStateId) { mutableSetOf() } += positions
        }
    }

    /**
     * Adds the positions to the loaded runs of the chat state, merging the runs they touch.
     */
    internal fun updatePositions(chatStateId: Long, positions: LongRange) {
        if (positions.isEmpty()) return
        var merged = positions
        val rest = mutableListOf<LongRange>()
        loadedRanges[chatStateId].orEmpty().forEach { range ->
            if (range.first <= merged.last + 1 && merged.first <= range.last + 1) {
                merged = minOf(range.first, merged.first)..maxOf(range.last, merged.last)
            } else {
                rest += range
            }
        }
        loadedRanges[chatStateId] = (rest + listOf(merged)).sortedBy { it.first }
    }

    /**
     * The cached, not skipped message with a global id that expires first, or null when none has
     * a lifetime running.
     */
    internal fun findMinMessageExpirationDateInMillis(): ExpiringMessageDto? =
        actualMessages.values
            .mapNotNull { dto ->
                val message = dto.message
                val globalId = message.globalId
                val lifetime = message.lifetime
                val initTime = message.autoDeleteInitTimeInMillis
                if (message.skipped || globalId == null || lifetime == null || initTime == null) return@mapNotNull null
                ExpiringMessageDto(
                    chatStateId = message.chatStateId,
                    position = message.position,
                    expirationDateInMillis = initTime + lifetime.countMilliseconds(),
                    globalId = globalId,
                    createdDateInMillis = message.date,
                    senderId = message.senderId,
                )
            }
            .minByOrNull { it.expirationDateInMillis }
}
