/*
 * Declares where SSE mappers come from: the full list, and a lookup of one mapper by event type.
 */
package com.selvevik.data.sse.mapper

interface SSEMapperProvider {

    val mappers: List<SSEMapper<Any>>

    fun <T> getMapper(eventType: T & Any): SSEMapper<T>
}
