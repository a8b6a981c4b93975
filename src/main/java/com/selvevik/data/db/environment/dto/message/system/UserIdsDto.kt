/*
 * Lets callers read the acting user, every user involved, and any participants in the same way for
 * each payload type.
 */
package com.selvevik.data.db.environment.dto.message.system

interface UserIdsDto {
    fun userId(): Long

    fun userIds(): LongArray

    fun participantIds(): LongArray
}
