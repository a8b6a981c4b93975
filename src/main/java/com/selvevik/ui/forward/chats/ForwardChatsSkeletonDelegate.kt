/*
 * Builds the placeholder-row delegate for ChatShimmerUiModel items; its setup block is empty, so
 * each row shows only its inflated layout with no per-item binding.
 */
package com.selvevik.ui.forward.chats

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.common.adapter.delegates.adapterDelegate
import com.selvevik.ui.forward.databinding.ItemChatForwardSkeletonBinding
import com.selvevik.ui.forward.model.ChatShimmerUiModel

internal fun chatSkeletonAdapterDelegate(): AdapterDelegate<ChatShimmerUiModel, DisplayableItem, ItemChatForwardSkeletonBinding> =
    adapterDelegate<ChatShimmerUiModel, DisplayableItem, ItemChatForwardSkeletonBinding>(
        inflate = { _, layoutInflater, parent -> ItemChatForwardSkeletonBinding.inflate(layoutInflater, parent, false) },
    ) {
    }
