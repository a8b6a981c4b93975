/*
 * Maps each upstream value to the groupId it carries and emits that id downstream.
 */
package com.selvevik.ui.chat.center

import com.selvevik.domain.common.entity.GroupId
import kotlinx.coroutines.flow.FlowCollector

class GroupIdMapper(private val collector: FlowCollector<GroupId>) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // A value that is not a GroupUIModel throws ClassCastException here, which ends the
        // collection.
        val uiModel = value as GroupUIModel
        collector.emit(uiModel.groupId)
    }
}
