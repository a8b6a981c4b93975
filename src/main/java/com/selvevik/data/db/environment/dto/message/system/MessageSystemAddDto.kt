/*
 * Carries the acting user and the list of added users through the UserIdsDto accessors.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemAddDto(
    private val userId: Long,
    val users: List<Long>?) : UserIdsDto {
    override fun userId(): Long {
        return userId
    }

    /**
     * The acting user comes first, then participants; with users [5, 6] and userId 2 this gives
     * [2, 5, 6].
     */
    override fun userIds(): LongArray {
        return (longArrayOf(userId) + participantIds())
    }

    /**
     * A null users list becomes an empty array, so userIds then holds only userId.
     */
    override fun participantIds() = users.orEmpty().toLongArray()
}
