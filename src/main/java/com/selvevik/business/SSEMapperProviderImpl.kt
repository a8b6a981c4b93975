/*
 * Offers the common SSE mapper in two ways: as a one-element list and by event type. Unlike the
 * handler provider, an unmatched event type throws IllegalStateException here instead of returning
 * null.
 */
package com.selvevik.business

import com.selvevik.data.sse.mapper.CommonSSEMapper
import com.selvevik.data.sse.mapper.SSEMapper
import com.selvevik.data.sse.mapper.SSEMapperProvider
import com.selvevik.network.api.models.PusherPayloads
import toothpick.InjectConstructor

@InjectConstructor
class SSEMapperProviderImpl(
    private val commonSSEMapper: CommonSSEMapper
) : SSEMapperProvider {

    /**
     * The getter builds a new one-element list on every read.
     */
    override val mappers: List<SSEMapper<Any>>
        get() = listOf(
            commonSSEMapper as SSEMapper<Any>
        )

    override fun <T> getMapper(eventType: T & Any): SSEMapper<T> =
        when (eventType) {
            is PusherPayloads.EventType -> commonSSEMapper
            else -> error("No SSE mapper for event type ${eventType.javaClass.name}")
        } as SSEMapper<T>
}
