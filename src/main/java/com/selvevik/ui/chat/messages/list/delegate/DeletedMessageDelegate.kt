/*
 * Builds the list adapter delegate for deleted messages. It shows the item's text and takes its
 * top offset from setupOffsets, using the row one position above as the previous item. So a run of
 * deleted messages stacks with the tighter system offset.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.binding.DeletedViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.list.getDeletedBindingFactory
import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.model.DeletedMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate

internal fun deletedMessageDelegate() = AdapterDelegate<DeletedMessageUIModel, DisplayableItem, DeletedViewBinding>(
    on = { it is DeletedMessageUIModel },
    inflate = { adapter, _, _ ->
        adapter.getDeletedBindingFactory()
            .create()
    },
    maxRecycledViews = 1000,
    init = {
        bind { item ->
            binding.tvText.text = item.text
        }

        offsets { item, outRect ->
            setupOffsets(
                stackRules = getStackRules(),
                outRect = outRect,
                item = item,
                previousItem = getItemByPosition(bindingAdapterPosition - 1)
            )
        }
    }
)
