/*
 * Carries the id and environment of a chat that was removed.
 */
package com.selvevik.data.chats.dto

import com.selvevik.domain.environment.entity.Environment

data class ChatRemovedDto(
    val chatId: Long,
    val environment: Environment,
)
