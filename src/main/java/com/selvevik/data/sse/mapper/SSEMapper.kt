/*
 * Contract for resolving raw event type strings into a key T, then its processing mode and payload
 * class.
 */
package com.selvevik.data.sse.mapper

import com.selvevik.data.sse.dto.ProcessingTypeDto

interface SSEMapper<T> {
    fun getEventType(type: String): T?
    fun getProcessingType(
        eventType: T,
        eventId: Long?,
        eventGroupId: Long?,
        serverProcessingType: String?,
    ): ProcessingTypeDto
    fun getPayloadClassType(
        eventType: T
    ): Class<*>

}
