/*
 * Looks up the handler for an event type, or null.
 */
package com.soltetix.data.sse.processing

interface SSEHandlerProvider {

    fun <T : Any> getHandler(eventType: T): SSEHandler<T>?
}
