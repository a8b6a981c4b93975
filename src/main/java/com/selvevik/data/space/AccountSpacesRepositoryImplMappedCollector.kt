/*
 * Turns each upstream list of workspace states into a list of workspace ids and emits it
 * downstream, keeping the input order.
 */
package com.selvevik.data.space

import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.FlowCollector

class AccountSpacesRepositoryImplMappedCollector(private val downstream: FlowCollector<List<WorkspaceId>>) :
    FlowCollector<List<WorkspaceState>> {
    override suspend fun emit(value: List<WorkspaceState>) {
        downstream.emit(value.filter {
            // Keeps loaded entries with meDeleted set and every load error, so [Loaded a with
            // meDeleted false, LoadingError b] emits only b's id.
            when (it) {
                is WorkspaceState.Loaded -> it.meDeleted
                is WorkspaceState.LoadingError -> true
            }
        }.map { it.workspace.id })
    }
}
