/*
 * Carries a push that identifies one message by chat, global id and position, with its sender,
 * priority and environment. None of its fields is nullable.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

data class ReadMessagePushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val serverSenderId: Long,
    val chatId: Long,
    val globalMessageId: Long,
    val messagePosition: Long
) : EnvironmentPushMessageDto
