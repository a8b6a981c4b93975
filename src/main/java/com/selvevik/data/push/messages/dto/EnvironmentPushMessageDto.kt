/*
 * Sealed base for push DTOs that carry an Environment besides their priority.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.environment.entity.Environment

sealed interface EnvironmentPushMessageDto : PushMessageDto {
    val environment: Environment
}
