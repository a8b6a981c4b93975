/*
 * Wraps a space as a selectable filter list item whose identity is its space id.
 */
package com.selvevik.ui.global.search.model.filter

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.global.search.model.WorkspaceUIModel

data class SpaceFilterUIModel(
    val spaceId: SpaceId,
    val space: SpaceUIModel,
    val selected: Boolean = false
) : DisplayableItem {

    /**
     * Identity comes from spaceId alone, so toggling selected keeps the same itemId.
     */
    override val itemId: SpaceId = spaceId

    /**
     * Null for a non-workspace space such as GlobalspaceUIModel, which has no name.
     */
    val name: String?
        get() = (space as? WorkspaceUIModel)?.name
}
