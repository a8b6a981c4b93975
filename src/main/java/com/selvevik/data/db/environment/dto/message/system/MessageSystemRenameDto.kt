/*
 * Carries a nullable new name and a user id; UserIdsDto reports only that user and no
 * participants.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemRenameDto(
        val name: String?,
        private val userId: Long
) : UserIdsDto {
    override fun userId() = userId

    override fun userIds() = longArrayOf(userId)

    override fun participantIds() = longArrayOf()
}
