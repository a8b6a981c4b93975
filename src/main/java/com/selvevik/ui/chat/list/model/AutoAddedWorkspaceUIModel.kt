/*
 * A single list-item object whose equality is reference identity and whose id is its hash code.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.ui.common.adapter.DisplayableItem

object AutoAddedWorkspaceUIModel : DisplayableItem {

    override val itemId: Any
        get() = hashCode()

    override fun equals(other: Any?): Boolean {
        return other === this
    }

}
