/*
 * An IllegalStateException whose message names the unsupported event type.
 */
package com.selvevik.data.sse

class UnsupportedEventTypeException(
    eventType: String,
) : IllegalStateException("Unsupported event type! Type: $eventType")
