/*
 * Checks a stored message's position against the last message before a history clear to decide
 * whether that message survives the clear.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.domain.common.entity.MessageIdWithPosition

fun MessageDto.notInClearedHistory(lastMessageBeforeClearHistory: MessageIdWithPosition?): Boolean {
    // With no clear marker, nothing was cleared and every message is kept.
    lastMessageBeforeClearHistory ?: return true
    if (position > lastMessageBeforeClearHistory.position) {
        return true
    }
    // Ties keep only unsynced messages. For example, if the marker is at position 10, a message at
    // 10 with a null globalId is kept, while one with a global id is hidden.
    if (globalId == null && position == lastMessageBeforeClearHistory.position) {
        return true
    }
    return false
}
