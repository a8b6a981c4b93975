/*
 * Turns each Unit signal from upstream into a fresh getWorkspacesOnce read, emitting that
 * account's current list downstream; the signal's value is ignored.
 */
package com.selvevik.data.space.source

import com.selvevik.data.space.dto.SelectedWorkspaceDto
import kotlinx.coroutines.flow.FlowCollector

class GetWorkspacesMapCollector(
    private val collector: FlowCollector<List<SelectedWorkspaceDto>>,
    private val dataSource: SelectedWorkspaceDataSourceImpl,
    private val accountId: Long,
): FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        collector.emit(dataSource.getWorkspacesOnce(accountId))
    }
}
