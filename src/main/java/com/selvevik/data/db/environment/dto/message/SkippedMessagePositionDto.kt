/*
 * Records a single message position under a chat state id, with nothing else.
 */
package com.selvevik.data.db.environment.dto.message

data class SkippedMessagePositionDto(
    val chatStateId: Long,
    val position: Long
)
