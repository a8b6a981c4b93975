/*
 * Immutable carrier for a history-clear push in one chat, holding the initial global message id,
 * the initial message position and the onlyForMe flag.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

data class ClearHistoryPushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val chatId: Long,
    val initialGlobalMessageId: Long,
    val initialMessagePosition: Long,
    val onlyForMe: Boolean
) : EnvironmentPushMessageDto
