package com.selvevik.ui.auto.messages.deletion.model

import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * The object is its own itemId, so the single instance keeps one stable id.
 */
internal object DisableOptionUIModel : DisplayableItem {
    override val itemId: Any
        get() = this

    // Considered equal to any other item
    override fun equals(other: Any?): Boolean = true
}
