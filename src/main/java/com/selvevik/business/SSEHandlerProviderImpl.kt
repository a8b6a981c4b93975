/*
 * Returns the shared common SSE handler when the event type is a PusherPayloads.EventType, and
 * null for any other type.
 */
package com.selvevik.business

import com.soltetix.data.sse.processing.CommonSSEHandler
import com.soltetix.data.sse.processing.SSEHandler
import com.soltetix.data.sse.processing.SSEHandlerProvider
import com.selvevik.network.api.models.PusherPayloads
import toothpick.InjectConstructor

@InjectConstructor
class SSEHandlerProviderImpl(
    private val commonSSEHandler: CommonSSEHandler
) : SSEHandlerProvider {

    /**
     * A null result passes through the nullable unchecked cast unchanged, so non-matching types
     * return null rather than throwing.
     */
    override fun <T : Any> getHandler(eventType: T): SSEHandler<T>? =
        when (eventType) {
            is PusherPayloads.EventType -> commonSSEHandler
            else -> null
        } as SSEHandler<T>?
}
