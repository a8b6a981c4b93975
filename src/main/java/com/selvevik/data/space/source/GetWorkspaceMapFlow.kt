/*
 * Narrows a stream of workspace lists to the entry whose spaceId matches, wrapping each downstream
 * collector in a GetWorkspaceMapCollector on every collect.
 */
package com.selvevik.data.space.source

import com.selvevik.data.space.dto.SelectedWorkspaceDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GetWorkspaceMapFlow(
    private val upstream: Flow<List<SelectedWorkspaceDto>>,
    private val workspaceId: Long,
): Flow<SelectedWorkspaceDto> {

    override suspend fun collect(collector: FlowCollector<SelectedWorkspaceDto>) {
        upstream.collect(GetWorkspaceMapCollector(collector, workspaceId))
    }
}
