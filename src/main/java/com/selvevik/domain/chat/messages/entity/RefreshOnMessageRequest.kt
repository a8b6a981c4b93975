/*
 * Marks a refresh request for one message, with a random UUID so two requests for the same message
 * never compare equal.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.InternalMessageId

import java.util.UUID

data class RefreshOnMessageRequest(
    val message: InternalMessageId,
    val requestId: UUID
) {
    companion object {
        fun createNewRequest(message: InternalMessageId): RefreshOnMessageRequest {
            return RefreshOnMessageRequest(
                message = message,
                requestId = UUID.randomUUID()
            )
        }
    }
}
