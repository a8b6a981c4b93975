package com.selvevik.data.db.environment.dto.message

/**
 * Pairs both ids for one message, and neither of them may be null.
 */
data class MessageIdsInfoDto(
    val internalId: Long,
    val globalId: GlobalMessageIdDto
)
