/*
 * Identifies one message sending process by its environment and internal message id.
 */
package com.selvevik.data.messages.sending.dto

import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.entity.Environment

internal data class SendingProcessIdDto(
    val environment: Environment,
    val messageId: InternalMessageId,
)
