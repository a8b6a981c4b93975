/*
 * Presents an untyped upstream flow as a flow of GroupId. Each collect re-collects the upstream
 * through a new GroupIdMapper.
 */
package com.selvevik.ui.chat.center

import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupIdFlow(private val flow: Flow<Any>) : Flow<GroupId> {

    override suspend fun collect(
        collector: FlowCollector<GroupId>
    ) {
        flow.collect(GroupIdMapper(collector))
    }
}
