/*
 * Delegate for loading placeholder rows in the pinned messages list. It only inflates the skeleton
 * layout. Its builder is empty, so nothing from the item is ever bound.
 */
package com.selvevik.ui.pinned.messages.llist.delegate

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.pinned.messages.databinding.ItemPinnedMessageSkeletonBinding
import com.selvevik.ui.pinned.messages.model.PinnedMessageSkeletonUIModel

internal fun pinnedMessageSkeletonAdapterDelegate() = adapterDelegate<PinnedMessageSkeletonUIModel, DisplayableItem, ItemPinnedMessageSkeletonBinding>(
    inflate = { _, layoutInflater, root ->
        ItemPinnedMessageSkeletonBinding.inflate(layoutInflater, root, false)
    }
) {}
