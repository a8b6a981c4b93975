package com.selvevik.featureshare.presentation.model

import com.selvevik.ui.common.adapter.DisplayableItem

interface SharingItemUiModel : DisplayableItem {

    /**
     * Mutable, so selection can change in place without copying the item.
     */
    var selected: Boolean
}
