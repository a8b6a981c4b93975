/*
 * Registers a GroupByDateDecoration whose lookup casts the adapter to PagingDataDelegationAdapter
 * and the item to DateProvider, throwing on a null item or another type.
 */
@file:JvmName("GroupByDateDecorationKt")

package com.selvevik.ui.chat.search.decoration

import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.search.model.DateProvider
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter

fun RecyclerView.addDateDecoration() = addItemDecoration(
    GroupByDateDecoration(context) { adapter, index ->
        (adapter as PagingDataDelegationAdapter<DisplayableItem>).getItemByPosition(index)!! as DateProvider
    }
)
