/*
 * Holds an initiator id and a device string; it does not implement UserIdsDto.
 */
package com.selvevik.data.db.environment.dto.message.system

import androidx.annotation.Keep

@Keep
data class MessageSystemScreenshotDto(
        val initiatorId: Long,
        val fromDevice: String
)
