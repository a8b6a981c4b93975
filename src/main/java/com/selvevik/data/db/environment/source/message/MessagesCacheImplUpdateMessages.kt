/*
 * Swaps in new message data for cached entries found by internal id; unknown ids are skipped.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.message.MessageDto

internal fun MessagesCacheImpl.updateMessages(messages: List<MessageDto>) {
    var updated = false

    messages.forEach { messageDto ->
        //update actual message
        actualMessages[messageDto.internalId]?.let { oldMessage ->
            updated = true
            actualMessages[messageDto.internalId] =
                oldMessage.copy(message = messageDto).also { handleIfSkipped(it) }
        }
    }

    // One event per call, sent only if some entry changed.
    if (updated) {
        _changesEvents.tryEmit(Unit)
    }
}
