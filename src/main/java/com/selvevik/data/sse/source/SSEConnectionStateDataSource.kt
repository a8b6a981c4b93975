/*
 * Exposes the live SSE connection state as a StateFlow for observers.
 */
package com.selvevik.data.sse.source

import com.selvevik.data.sse.dto.SSEConnectionStateDto

import kotlinx.coroutines.flow.StateFlow

interface SSEConnectionStateDataSource {

    val connectionState: StateFlow<SSEConnectionStateDto>
}
