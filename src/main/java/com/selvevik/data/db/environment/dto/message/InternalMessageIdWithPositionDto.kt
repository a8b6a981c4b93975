/*
 * Pairs an internal id with its position, both as Long values.
 */
package com.selvevik.data.db.environment.dto.message

data class InternalMessageIdWithPositionDto(
    val internalId: Long,
    val position: Long
)
