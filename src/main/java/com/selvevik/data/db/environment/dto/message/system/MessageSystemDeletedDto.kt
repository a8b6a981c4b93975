/*
 * Records a deletion time, the optional deleted text and the acting user, who is the sole entry in
 * userIds.
 */
package com.selvevik.data.db.environment.dto.message.system

data class MessageSystemDeletedDto(
    val dateInMillis: Long,
    val messageText: String? = null,
    private val userId: Long) : UserIdsDto {

    override fun userId(): Long {
        return userId
    }

    override fun userIds(): LongArray {
        return longArrayOf(userId)
    }

    override fun participantIds() = longArrayOf()
}
