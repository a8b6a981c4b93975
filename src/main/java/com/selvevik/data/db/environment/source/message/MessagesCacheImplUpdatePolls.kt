/*
 * Attaches each poll to its cached message, found by the poll's internal message id; polls for
 * uncached messages are dropped.
 */
package com.selvevik.data.db.environment.source.message

import com.selvevik.data.db.environment.dto.attachments.PollDto

internal fun MessagesCacheImpl.updatePolls(polls: List<PollDto>) {
    var updated = false
    polls.forEach { pollDto ->
        actualMessages[pollDto.internalMessageId]?.let { oldMessage ->
            updated = true
            actualMessages[pollDto.internalMessageId] = oldMessage.copy(poll = pollDto)
        }
    }
    // No event when nothing matched.
    if (updated) {
        _changesEvents.tryEmit(Unit)
    }
}
