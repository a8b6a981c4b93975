/*
 * Carries a mutable list of message ids and one user id; only the user id goes into userIds, and
 * the message ids never do.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemMultiPinDto(
        var messageIds: List<Long>,
        private var userId: Long
) : UserIdsDto {
    override fun userId() = userId

    override fun userIds() = longArrayOf(userId)

    override fun participantIds() = longArrayOf()
}
