/*
 * A runtime exception that names the missed event type and can carry a cause.
 */
package com.selvevik.data.sse

class MissedEventException(
    eventType: String,
    cause: Throwable? = null,
) : RuntimeException("Missed event! Type: $eventType", cause)
