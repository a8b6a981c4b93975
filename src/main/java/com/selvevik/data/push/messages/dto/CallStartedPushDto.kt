/*
 * Immutable carrier for a call-start push; as an EnvironmentPushMessageDto it adds chat, call and
 * initiator identifiers to priority and environment, with data-class equality over all eleven
 * fields.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment

data class CallStartedPushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
    val chatId: Long,
    val chatType: String,
    val callId: Long,
    val initiatorId: UserId,
    val link: String?,
    val name: String,
    val sid: String,
    val url: String,
    val metadata: String?
) : EnvironmentPushMessageDto
