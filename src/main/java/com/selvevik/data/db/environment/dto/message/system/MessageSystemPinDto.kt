/*
 * Carries optional message and pin ids, both null by default, plus the single user id that
 * UserIdsDto reports.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemPinDto(
        var messageId: Long? = null,
        var pinId: Long? = null,
        private var userId: Long // creator of message
) : UserIdsDto {
    override fun userId() = userId

    override fun userIds() = longArrayOf(userId)

    /**
     * A pin involves no participants, so this is always an empty array.
     */
    override fun participantIds() = longArrayOf()
}
