/*
 * Singleton chat-list search entry, equal only to itself, using its own hash as item id.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.ui.common.adapter.DisplayableItem

object SearchItemUIModel : DisplayableItem {

    override val itemId: Any
        get() = hashCode()

    override fun equals(other: Any?): Boolean = other === SearchItemUIModel
}
