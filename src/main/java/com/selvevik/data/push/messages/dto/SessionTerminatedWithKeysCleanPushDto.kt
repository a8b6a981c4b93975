/*
 * Carries no payload of its own, only the overridden priority and environment.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

data class SessionTerminatedWithKeysCleanPushDto(
    override val priority: PushMessageDto.Priority,
    override val environment: Environment,
): EnvironmentPushMessageDto
