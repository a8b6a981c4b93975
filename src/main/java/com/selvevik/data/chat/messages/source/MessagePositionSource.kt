/*
 * Holds in memory the first position and date recorded for each internal message id. Every later
 * request for the same id gets that record back instead of a new one.
 */
package com.selvevik.data.chat.messages.source

import com.selvevik.data.chat.messages.dto.MessagePositionDto
import com.selvevik.domain.common.entity.InternalMessageId
import java.util.concurrent.ConcurrentHashMap

class MessagePositionSource {

    private val messagePositions = ConcurrentHashMap<Long, MessagePositionDto>()

    fun getOrPut(
        messageId: InternalMessageId,
        defaultValue: () -> MessagePositionDto
    ): MessagePositionDto {
        // Keyed by the raw Long. Kotlin's ConcurrentMap.getOrPut stores through putIfAbsent, so
        // under a race defaultValue may run twice, but every caller receives the single stored
        // value.
        return messagePositions.getOrPut(messageId.value) { defaultValue.invoke() }
    }
}
