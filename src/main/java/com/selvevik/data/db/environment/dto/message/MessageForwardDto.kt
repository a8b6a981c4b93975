package com.selvevik.data.db.environment.dto.message

/**
 * Every field is nullable, so any part of the forward source may be absent.
 */
data class MessageForwardDto(
    val date: Long?,
    val groupId: Long?,
    val groupMsgId: Long?,
    val groupName: String?,
    val userId: Long?,
)
