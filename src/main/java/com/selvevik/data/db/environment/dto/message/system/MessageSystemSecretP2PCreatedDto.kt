/*
 * Pairs the initiator id with the other user's id; neither is exposed through UserIdsDto.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemSecretP2PCreatedDto(
        val initiatorId: Long,
        val createdWithUser: Long
)
