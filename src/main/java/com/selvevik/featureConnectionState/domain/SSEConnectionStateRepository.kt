/*
 * Domain contract that exposes SSE connection state as a flow of data-layer states.
 */
package com.selvevik.featureConnectionState.domain

import com.selvevik.data.sse.dto.SSEConnectionStateDto
import kotlinx.coroutines.flow.Flow

interface SSEConnectionStateRepository {

    fun getConnectionState(): Flow<SSEConnectionStateDto>
}
