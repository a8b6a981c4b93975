/*
 * Holds one folder row's data; the id also serves as the list item id.
 */
package com.selvevik.ui.device.files.model

import com.selvevik.ui.common.adapter.DisplayableItem

data class FolderUIModel(
    val id: Int,
    val name: String,
    val isSelected: Boolean = false
) : DisplayableItem {
    override val itemId: Int = id
}
