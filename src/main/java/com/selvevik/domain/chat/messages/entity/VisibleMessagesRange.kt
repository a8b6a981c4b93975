/*
 * Holds the first and last visible message ids as mutable fields and builds an immutable snapshot
 * only when both are set.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.InternalMessageId

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VisibleMessagesRange {
    var firstMessage: InternalMessageId? = null
    var lastMessage: InternalMessageId? = null

    suspend fun obtainImmutable(): Immutable? {
        // Both fields are read together on the Main dispatcher, and the snapshot is null if either
        // is still null.
        return withContext(Dispatchers.Main) {
            val first = firstMessage ?: return@withContext null
            val last = lastMessage ?: return@withContext null

            Immutable(
                firstMessage = first,
                lastMessage = last
            )
        }
    }

    data class Immutable(
        val firstMessage: InternalMessageId,
        val lastMessage: InternalMessageId
    )
}
