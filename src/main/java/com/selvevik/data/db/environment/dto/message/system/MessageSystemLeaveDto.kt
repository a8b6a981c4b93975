/*
 * Holds a leave event's user id; userIds returns just that id and participantIds returns an empty
 * array.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemLeaveDto(
        private val userId: Long
) : UserIdsDto {
    override fun userId() = userId

    override fun userIds() = longArrayOf(userId)

    override fun participantIds() = longArrayOf()
}
