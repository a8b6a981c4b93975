package com.selvevik.domain.message.entity

/**
 * Represents the actual message content that is sent and displayed.
 */
data class MessageText(
    val sourceText: String,
    val formatting: List<MessageFormatting>
)
