/*
 * Immutable carrier naming one chat and its deleted global message ids; the List type allows any
 * length, zero included.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

data class MessagesDeletedPushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val chatId: Long,
    val globalMessageIds: List<Long>
) : EnvironmentPushMessageDto
