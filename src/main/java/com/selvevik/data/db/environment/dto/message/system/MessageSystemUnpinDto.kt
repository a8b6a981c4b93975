/*
 * Matches the pin payload, except that messageId and pinId have no defaults, so both must be
 * passed, even if null.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemUnpinDto(
        var messageId: Long?,
        var pinId: Long?,
        private var userId: Long  // creator of message
) : UserIdsDto {
    override fun userId() = userId

    override fun userIds() = longArrayOf(userId)

    override fun participantIds() = longArrayOf()
}
