/*
 * Its itemId is the model itself, so placeholders with equal numbers count as the same item.
 */
package com.selvevik.ui.chat.list.model

import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * Placeholder row shown until the chats arrive; the number tells the placeholders apart.
 */
data class ChatStateSkeletonUIModel(val number: Int) : DisplayableItem {

    override val itemId: Any get() = this
}
