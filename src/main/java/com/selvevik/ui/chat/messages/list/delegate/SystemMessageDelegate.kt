/*
 * A delegate draws system messages as one text view. Bind passes the text through fixEmojiColor
 * with the view's context before setting it. An offsets callback then fills the item's rect from
 * the stack rules and the item above it.
 */
package com.selvevik.ui.chat.messages.list.delegate

import com.selvevik.ui.chat.messages.list.getStackRules
import com.selvevik.ui.chat.messages.list.getSystemViewBindingFactory
import com.selvevik.ui.chat.messages.list.binding.SystemViewBinding
import com.selvevik.ui.chat.messages.list.decoration.setupOffsets
import com.selvevik.ui.chat.messages.model.SystemMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.delegates.AdapterDelegate
import com.selvevik.ui.kit.ktx.fixEmojiColor

/**
 * Unlike the reactions delegates, spacing is written into outRect and depends on the item before
 * this one, at bindingAdapterPosition - 1. getStackRules() is passed on even when it is null.
 */
fun systemMessageDelegate() =
    AdapterDelegate<SystemMessageUIModel, DisplayableItem, SystemViewBinding>(
        on = { it is SystemMessageUIModel },
        maxRecycledViews = 1_000,
        inflate = { adapter, _, _ ->
            adapter.getSystemViewBindingFactory().create()
        },
        init = {
            bind { item ->
                binding.tvText.text = item.text.fixEmojiColor(binding.tvText.context)
            }

            // Offsets depend on the previous item in the list
            offsets { item, outRect ->
                setupOffsets(
                    getStackRules(),
                    outRect,
                    item,
                    getItemByPosition(bindingAdapterPosition - 1)
                )
            }
        }
    )
