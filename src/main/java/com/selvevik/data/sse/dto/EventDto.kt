/*
 * A parsed event: its typed kind, an untyped payload, the source environment and how its
 * processing is tracked.
 */
package com.selvevik.data.sse.dto

import com.selvevik.domain.environment.entity.Environment

data class EventDto<T>(
    val environment: Environment,
    val type: T,
    val payload: Any,
    val processingType: ProcessingTypeDto
)
