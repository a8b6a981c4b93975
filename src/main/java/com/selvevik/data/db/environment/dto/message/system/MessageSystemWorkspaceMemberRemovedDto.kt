/*
 * Holds one public user id and, unlike most payloads beside it, does not implement UserIdsDto.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemWorkspaceMemberRemovedDto(
        val userId: Long
)
