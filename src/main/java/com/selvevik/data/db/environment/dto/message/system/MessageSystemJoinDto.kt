/*
 * Holds the user id of a join event and reports it through UserIdsDto.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemJoinDto(
        private val userId: Long
) : UserIdsDto {
    override fun userId() = userId

    override fun userIds() = longArrayOf(userId)

    override fun participantIds() = longArrayOf()
}
