/*
 * Records when history was cleared and by which user, who is also the only entry in userIds.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemClearAllHistoryDto(
    val dateInMillis: Long,
    private val userId: Long) : UserIdsDto {
    override fun userId(): Long {
        return userId
    }

    override fun userIds(): LongArray {
        return longArrayOf(userId)
    }

    /**
     * Always empty, since no users other than the actor are involved.
     */
    override fun participantIds() = longArrayOf()
}
