/*
 * Keys a call status by environment and chat, and equality compares both.
 */
package com.selvevik.data.calls.dto

import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.environment.entity.Environment

data class CallStatusIdDto(
    val environment: Environment,
    val chatId: ChatId,
)
