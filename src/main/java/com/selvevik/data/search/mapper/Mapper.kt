/*
 * Wraps any entity with the space it was found in.
 */
package com.selvevik.data.search.mapper

import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.search.entity.GlobalFoundItem

internal fun <T : Any> T.toGlobalFoundItem(globalspaceId: GlobalspaceId, itemSpaceId: Long): GlobalFoundItem<T> {
    // If globalspaceId.value is 7, an item space of 7 keeps globalspaceId, while 12 becomes
    // WorkspaceId(12).
    val finalSpaceId: SpaceId = if (itemSpaceId == globalspaceId.value) globalspaceId else WorkspaceId(itemSpaceId)
    return GlobalFoundItem(finalSpaceId, this)
}
