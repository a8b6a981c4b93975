/*
 * Common contract for selectable space list items, sealed so its implementations stay in this
 * package and module.
 */
package com.selvevik.ui.forward.model

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.common.adapter.DisplayableItem

sealed interface SpaceUIModel : DisplayableItem {
    val spaceId: SpaceId
    val isSelected: Boolean

    /**
     * The space id doubles as the item id, so entries with the same space id share an identity.
     */
    override val itemId: SpaceId
        get() = spaceId
}
