package com.selvevik.data.db.environment.dto.message

data class MessagesRangeDto(
    val messages: List<MessageWithAttachmentsDto>,
    val skippedPositions: Set<Long>
) {
    companion object {
        /**
         * Equals any instance with an empty list and empty set, by data class equality.
         */
        val Empty = MessagesRangeDto(emptyList(), emptySet())
    }
}
