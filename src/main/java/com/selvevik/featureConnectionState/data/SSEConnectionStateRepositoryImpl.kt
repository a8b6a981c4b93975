/*
 * Adapts the SSE data source to the domain repository interface by handing back its
 * connection-state flow.
 */
package com.selvevik.featureConnectionState.data

import com.selvevik.data.sse.dto.SSEConnectionStateDto
import com.selvevik.data.sse.source.SSEConnectionStateDataSource
import com.selvevik.featureConnectionState.domain.SSEConnectionStateRepository
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
internal class SSEConnectionStateRepositoryImpl(
    private val sseConnectionStateDataSource: SSEConnectionStateDataSource,
) : SSEConnectionStateRepository {

    /**
     * Returns the data source's flow as it is, so collectors receive its emissions directly, with
     * no mapping added here.
     */
    override fun getConnectionState(): Flow<SSEConnectionStateDto> {
        return sseConnectionStateDataSource.connectionState
    }
}
