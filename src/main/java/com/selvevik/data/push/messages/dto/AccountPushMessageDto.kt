/*
 * Sealed marker for push DTOs that carry an accountId; implementations must share its package and
 * module.
 */
package com.selvevik.data.push.messages.dto

import com.selvevik.domain.common.entity.UserId

sealed interface AccountPushMessageDto : PushMessageDto {
    val accountId: UserId
}
