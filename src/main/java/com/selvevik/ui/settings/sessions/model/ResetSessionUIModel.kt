/*
 * Trailing reset row, whose default id -2 keeps its itemId apart from -1.
 */
package com.selvevik.ui.settings.sessions.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class ResetSessionUIModel(val id: Long = -2, override val itemId: Any = id) : DisplayableItem {

    fun areItemsTheSame(): Long = id
}
