package com.selvevik.ui.pinned.messages.model

import com.selvevik.ui.common.adapter.DisplayableItem

/**
 * Wraps any itemId as a placeholder row for a list adapter.
 */
@JvmInline
value class PinnedMessageSkeletonUIModel(
    override val itemId: Any,
) : DisplayableItem
