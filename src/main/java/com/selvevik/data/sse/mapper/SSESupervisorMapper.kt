/*
 * Routes SSE event handling to mappers from SSEMapperProvider. A raw type string is first resolved
 * to an event type object, and that object then selects the mapper that supplies its payload class
 * and processing type.
 */
package com.selvevik.data.sse.mapper

import com.selvevik.data.sse.dto.ProcessingTypeDto
import com.selvevik.network.api.models.PusherPayloads
import toothpick.InjectConstructor

@InjectConstructor
class SSESupervisorMapper(private val sseMapperProvider: SSEMapperProvider) {

    /**
     * Asks each mapper in list order and returns the first non-null result, so when type strings
     * overlap the earlier mapper wins; returns null if no mapper recognizes the string.
     */
    fun getEventType(type: String): Any? =
        sseMapperProvider.mappers.firstNotNullOfOrNull { it.getEventType(type) }

    /**
     * Only the PING event type counts as a utility event.
     */
    fun isUtilityEvent(eventType: Any): Boolean = eventType == PusherPayloads.EventType.PING

    fun getPayloadClassType(eventType: Any): Class<*> = 
        sseMapperProvider.getMapper(eventType).getPayloadClassType(eventType)

    fun getProcessingType(
        eventType: Any,
        eventId: Long?,
        eventGroupId: Long?,
        serverProcessingType: String?
    ): ProcessingTypeDto =
        sseMapperProvider.getMapper(eventType).getProcessingType(
            eventType,
            eventId,
            eventGroupId,
            serverProcessingType
        )
}
