package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

/**
 * Represents messages which are recognized by the application, but cannot be shown to the user.
 */
data class SkippedMessage(
    override val internalId: InternalMessageId,
    override val globalId: GlobalMessageId?,
    override val chatStateId: ChatStateId,
    override val createdDateInMillis: Long,
    override val position: Long
) : Message
