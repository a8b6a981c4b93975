/*
 * An IllegalStateException for an event whose local processing type differs from the server's; the
 * message lists both types plus the event and group ids, which print as null when absent.
 */
package com.selvevik.data.sse

import com.selvevik.network.api.models.PusherEventDataHolder

class MismatchEventProcessingTypeException(
    eventType: String,
    localProcessingType: PusherEventDataHolder.PusherEventProcessingType,
    serverProcessingType: String?,
    eventId: Long?,
    eventGroupId: Long?,
) : IllegalStateException(
    "Mismatch in event ($eventType) processing types: local = $localProcessingType, server = $serverProcessingType, " +
            "eventId = $eventId, eventGroupId = $eventGroupId",
)
