/*
 * Builds a delegate for ChatStateSkeletonUIModel items that only inflates
 * ItemChatStateSkeletonBinding, unattached to its parent, and adds no bind logic, so the row
 * always shows its layout as inflated.
 */
package com.selvevik.ui.chat.list.delegate

import com.selvevik.ui.chat.list.databinding.ItemChatStateSkeletonBinding
import com.selvevik.ui.chat.list.model.ChatStateSkeletonUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate

fun chatStateSkeletonDelegate() =
    adapterDelegate<ChatStateSkeletonUIModel, DisplayableItem, ItemChatStateSkeletonBinding>(
        inflate = { _, layoutInflater, parent ->
            ItemChatStateSkeletonBinding.inflate(
                layoutInflater,
                parent,
                false,
            )
        },
    ) {
        // nothing to do here
    }
