package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.SkippedMessagePositionDto

/**
 * Loads one position range into the cache. Expired rows are split off first, so the cache only
 * receives messages that are still live.
 */
internal suspend fun MessagesDBSourceImpl.warmCacheForPositions(chatStateId: Long, positions: LongRange) {
    val (actual, expired) = messageDao
            .getNotSkippedMessagesByPositionsRange(chatStateId, positions.first, positions.last)
            .groupBy { it.message.isExpired() }
            .let { it[false].orEmpty() to (it[true].orEmpty()) }

    // Expired messages are marked as skipped and left out of the cache
    if (expired.isNotEmpty()) {
        val expiredPositions = expired.map { it.message.position }
        messageDao.markMessagesSkipped(chatStateId, expiredPositions)
        skippedMessagePositionDao.save(expiredPositions.map { SkippedMessagePositionDto(chatStateId, it) })
    }

    // This runs after the save so that positions just marked as expired are part of the skipped
    // set passed to the cache.
    val skippedPositions = skippedMessagePositionDao
            .getSkippedPositionsByRange(chatStateId, positions.first, positions.last)
            .toSet()

    messagesCache.setMessages(chatStateId, positions, actual, skippedPositions)
}
