/*
 * Holds the acting user id and a nullable list of affected users.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemRemoveDto(
        private val userId: Long,
        val users: List<Long>?
) : UserIdsDto {
    override fun userId() = userId

    /**
     * The acting user comes first, then users in order, so userId 5 with users [7, 8] gives [5, 7,
     * 8], and null users gives [5].
     */
    override fun userIds() = longArrayOf(userId, *(users ?: emptyList()).toLongArray())

    /**
     * Null users gives an empty array rather than null.
     */
    override fun participantIds() = (users ?: emptyList()).toLongArray()
}
