/*
 * Carries a push holding only a chat id beside its priority and environment.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

data class SecretChatAppearedPushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val chatId: Long
) : EnvironmentPushMessageDto
