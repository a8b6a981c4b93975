package com.selvevik.featureshare.presentation.model

import com.selvevik.domain.common.entity.SpaceId
import com.selvevik.ui.common.adapter.DisplayableItem

interface SpaceUIModel : DisplayableItem {

    /**
     * Item identity comes only from spaceId, so toggling isSelected keeps the same itemId.
     */
    override val itemId: SpaceId
        get() = spaceId
    val spaceId: SpaceId
    val isSelected: Boolean
}
