package com.selvevik.data.db.environment.dto.message

data class MessageIdsRangeDto(
    val messages: List<InternalMessageIdWithPositionDto>,
    val skippedPositions: Set<Long>
) {
    companion object {
        /**
         * Being a data class, this equals any instance built from an empty list and empty set.
         */
        val Empty = MessageIdsRangeDto(emptyList(), emptySet())
    }
}
