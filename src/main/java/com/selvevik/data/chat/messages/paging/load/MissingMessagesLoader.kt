/*
 * Fills a chat message range from the network when the locally stored range is too short or has
 * gaps, in either the older or newer direction. Each public method checks the stored range against
 * the target position, the preferred size and the chat's position bound, and returns it unchanged
 * when nothing more can or need be fetched. Otherwise it picks an anchor message, asks the loader
 * for more messages, and reads the result back from the database by position range. The database
 * read runs only after the loader call finishes, so it sees whatever that call stored.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.message.MessagesRangeDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import toothpick.InjectConstructor
import kotlin.math.max
import kotlin.math.min

@InjectConstructor
internal class MissingMessagesLoader(
    private val messagesLoader: MessageLoader,
    private val messageDao: MessageDao,
    private val messagesDBSource: MessagesDBSource,
) {
    /**
     * Extends the range downward from the target position; the returned range always ends at
     * targetMessage.position.
     */
    suspend fun loadMissingMessagesOlder(
        chatStateId: ChatStateId,
        original: MessagesRangeDto,
        targetMessage: LoadTargetMessage,
        preferLimit: Int,
        minPossiblePosition: Long,
        messageCanBeOutdated: Boolean,
    ): MessagesRangeDto {
        // The stored range is reused as a base only when it covers the target and has no gaps;
        // otherwise loading starts again from the target itself.
        val newPositions = if (original.hasPosition(targetMessage.position) && original.isNoMissedPositions) {
            if (original.messages.size >= preferLimit) {
                return original
            }

            // A skipped position at the lower bound means the oldest end of the chat is already
            // reached, so loading further back cannot add anything.
            if (original.skippedPositions.contains(minPossiblePosition)) {
                return original
            }

            if (original.messages.isNotEmpty()) {
                val minPosition = original.messages.minOf { it.message.position }
                if (minPosition == minPossiblePosition) {
                    return original
                }
            }

            // The oldest stored message that has a global id becomes the anchor, so only the
            // shortfall is requested: with 30 preferred and 12 stored, the limit is 18.
            val fromMessage = original.messages.filter { it.message.globalId != null }.minByOrNull { it.message.position }
            if (fromMessage != null) {
                messagesLoader.loadMessagesOlder(
                    chatStateId = chatStateId,
                    targetMessage = fromMessage.message.globalId!!.toEntity(),
                    targetPosition = fromMessage.message.position,
                    minPossiblePosition = minPossiblePosition,
                    canBeOutdated = messageCanBeOutdated,
                    limit = preferLimit - original.messages.size,
                )
            } else {
                // No stored message has a global id, so the anchor is the target itself and the
                // full preferred limit is requested.
                val targetMessageId: GlobalMessageId = fetchGlobalTargetMessageId(chatStateId, targetMessage)

                messagesLoader.loadMessagesOlder(
                    chatStateId = chatStateId,
                    targetMessage = targetMessageId,
                    targetPosition = targetMessage.position,
                    minPossiblePosition = minPossiblePosition,
                    canBeOutdated = messageCanBeOutdated,
                    limit = preferLimit,
                )
            }
        } else {
            val targetMessageId: GlobalMessageId = fetchGlobalTargetMessageId(chatStateId, targetMessage)

            messagesLoader.loadMessagesOlder(
                chatStateId = chatStateId,
                targetMessage = targetMessageId,
                targetPosition = targetMessage.position,
                minPossiblePosition = minPossiblePosition,
                canBeOutdated = messageCanBeOutdated,
                limit = preferLimit
            )
        }

        // The lower end is the loader's first position, raised to the bound: a first position of 3
        // with a bound of 10 gives a read from 10 to the target.
        return messagesDBSource.getMessagesByPositionsRange(
            chatStateId = chatStateId.value,
            positions = LongRange(newPositions.first.orMin(minPossiblePosition), targetMessage.position),
        )
    }

    /**
     * Mirrors the older direction upward. A null upper bound means the newest position is unknown,
     * so the bound-based early returns and the clamping are skipped.
     */
    suspend fun loadMissingMessagesNewer(
        chatStateId: ChatStateId,
        original: MessagesRangeDto,
        targetMessage: LoadTargetMessage,
        preferLimit: Int,
        maxPossiblePosition: Long?,
        messageCanBeOutdated: Boolean,
    ): MessagesRangeDto {
        val newPositions = if (original.hasPosition(targetMessage.position) && original.isNoMissedPositions) {

            if (original.messages.size >= preferLimit) {
                return original
            }

            // Both stop checks need a concrete upper bound; without one, the size check above is
            // the only early return.
            if (maxPossiblePosition != null) {
                if (original.skippedPositions.contains(maxPossiblePosition)) {
                    return original
                }

                if (original.messages.isNotEmpty()) {
                    val maxPosition = original.messages.maxOf { it.message.position }
                    if (maxPosition == maxPossiblePosition) {
                        return original
                    }
                }
            }

            // The newest stored message with a global id anchors the request, so only the
            // shortfall is loaded after it.
            val fromMessage = original.messages.filter { it.message.globalId != null }.maxByOrNull { it.message.position }
            if (fromMessage != null) {
                messagesLoader.loadMessagesNewer(
                    chatStateId = chatStateId,
                    targetMessage = fromMessage.message.globalId!!.toEntity(),
                    targetPosition = fromMessage.message.position,
                    canBeOutdated = messageCanBeOutdated,
                    maxPossiblePosition = maxPossiblePosition,
                    limit = preferLimit - original.messages.size,
                )
            } else {
                val targetMessageId: GlobalMessageId = fetchGlobalTargetMessageId(chatStateId, targetMessage)

                messagesLoader.loadMessagesNewer(
                    chatStateId = chatStateId,
                    targetMessage = targetMessageId,
                    targetPosition = targetMessage.position,
                    canBeOutdated = messageCanBeOutdated,
                    maxPossiblePosition = maxPossiblePosition,
                    limit = preferLimit,
                )
            }
        } else {
            val targetMessageId: GlobalMessageId = fetchGlobalTargetMessageId(chatStateId, targetMessage)

            messagesLoader.loadMessagesNewer(
                chatStateId = chatStateId,
                targetMessage = targetMessageId,
                targetPosition = targetMessage.position,
                canBeOutdated = messageCanBeOutdated,
                maxPossiblePosition = maxPossiblePosition,
                limit = preferLimit,
            )
        }

        // The range starts at the target and ends at the loader's last position, lowered to the
        // bound when one is given.
        return messagesDBSource.getMessagesByPositionsRange(
            chatStateId = chatStateId.value,
            positions = LongRange(targetMessage.position, newPositions.last.orMax(maxPossiblePosition)),
        )
    }

    /**
     * Clamps from below, so the read range never starts under the lowest valid position.
     */
    private fun Long.orMin(minPossiblePosition: Long): Long {
        return max(this, minPossiblePosition)
    }

    /**
     * Clamps from above only when a bound is known; a null bound leaves the value as it is.
     */
    private fun Long.orMax(maxPossiblePosition: Long?): Long {
        return when {
            maxPossiblePosition == null -> this
            else -> min(this, maxPossiblePosition)
        }
    }

    /**
     * The loader needs a global id. A target known only by an internal id is resolved through the
     * message stored at its position.
     */
    private suspend fun fetchGlobalTargetMessageId(
        chatId: ChatStateId,
        targetMessage: LoadTargetMessage
    ): GlobalMessageId {
        return when (targetMessage) {
            is LoadTargetMessage.ByGlobalId -> {
                targetMessage.id
            }

            is LoadTargetMessage.ByInternalId -> {
                // Throws if no message is stored at that position or the stored message lacks a
                // global id.
                messageDao.getGlobalMessageByPosition(chatId.value, targetMessage.position)!!.globalId!!.toEntity()
            }
        }
    }

    /**
     * A position counts as present when it is either skipped or held by a loaded message.
     */
    private fun MessagesRangeDto.hasPosition(position: Long): Boolean {
        if (position in skippedPositions) {
            return true
        }
        return messages.any { it.message.position == position }
    }

    // True when loaded and skipped positions together form one contiguous, non-empty range
    private val MessagesRangeDto.isNoMissedPositions: Boolean
        get() {
            // Duplicates collapse in the set. For example, positions {5, 6, 8} give min 5 and max
            // 8, but 5..8 also holds 7, so the result is false.
            val positions = (messages.map { it.message.position } + skippedPositions).toSet()

            // An empty range is treated as having gaps, so callers load from the target instead of
            // reusing it.
            if (positions.isEmpty()) {
                return false
            }

            val min = positions.minOrNull()!!
            val max = positions.maxOrNull()!!

            return positions == (min..max).toSet()
        }

}
