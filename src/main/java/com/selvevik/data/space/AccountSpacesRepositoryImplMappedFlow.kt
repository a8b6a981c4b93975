/*
 * A cold flow: each collect starts a new upstream collection and wraps the given collector, so
 * every upstream emission reaches it already reduced to ids.
 */
package com.selvevik.data.space

import com.selvevik.domain.account.spaces.entity.WorkspaceState
import com.selvevik.domain.common.entity.WorkspaceId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AccountSpacesRepositoryImplMappedFlow(private val upstream: Flow<List<WorkspaceState>>) :
    Flow<List<WorkspaceId>> {
    override suspend fun collect(collector: FlowCollector<List<WorkspaceId>>) {
        upstream.collect(AccountSpacesRepositoryImplMappedCollector(collector))
    }
}
