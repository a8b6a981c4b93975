/*
 * A displayable list item carrying only an integer id, reused as itemId.
 */
package com.selvevik.ui.forward.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class ChatShimmerUiModel(val id: Int) : DisplayableItem {
    override val itemId = id
}
