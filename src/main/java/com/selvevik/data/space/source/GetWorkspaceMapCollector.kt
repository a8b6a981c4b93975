package com.selvevik.data.space.source

import com.selvevik.data.space.dto.SelectedWorkspaceDto
import kotlinx.coroutines.flow.FlowCollector

class GetWorkspaceMapCollector(
    private val collector: FlowCollector<SelectedWorkspaceDto>,
    private val workspaceId: Long,
) : FlowCollector<List<SelectedWorkspaceDto>> {

    override suspend fun emit(value: List<SelectedWorkspaceDto>) {
        // Emits nothing when the workspace is missing from
        // the list, for example after removeWorkspace.
        value.find { it.spaceId == workspaceId }
            ?.let { collector.emit(it) }
    }
}
