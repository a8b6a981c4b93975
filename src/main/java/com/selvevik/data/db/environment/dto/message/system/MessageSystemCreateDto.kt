/*
 * Holds an optional name and the creating user, who alone fills userIds; participantIds is always
 * empty.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemCreateDto(
    val name: String?,
    private val userId: Long) : UserIdsDto {
    override fun userId(): Long {
        return userId
    }

    override fun userIds(): LongArray {
        return longArrayOf(userId)
    }

    override fun participantIds() = longArrayOf()
}
