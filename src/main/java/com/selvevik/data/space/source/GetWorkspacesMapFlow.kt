/*
 * Maps a stream of change signals to the account's workspace list by collecting upstream through
 * GetWorkspacesMapCollector, so each signal triggers one getWorkspacesOnce read.
 */
package com.selvevik.data.space.source

import com.selvevik.data.space.dto.SelectedWorkspaceDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetWorkspacesMapFlow(
    private val upstream: Flow<Unit>,
    private val dataSource: SelectedWorkspaceDataSourceImpl,
    private val accountId: Long,
) : Flow<List<SelectedWorkspaceDto>> {

    override suspend fun collect(collector: FlowCollector<List<SelectedWorkspaceDto>>) {
        upstream.collect(GetWorkspacesMapCollector(collector, dataSource, accountId))
    }
}
