/*
 * Builds an AdapterDelegate whose default predicate matches items by their reified type T, so
 * callers usually supply only inflate and the init block.
 */
package com.selvevik.ui.common.adapter.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

inline fun <reified T : Super, Super, reified B : ViewBinding> adapterDelegate(
    maxRecycledViews: Int = 1000,
    noinline on: (Super) -> Boolean = { it is T },
    noinline inflate: (RecyclerView.Adapter<*>, LayoutInflater, ViewGroup) -> B,
    noinline init: AdapterDelegate.ViewHolder<T, B>.() -> Unit,
) = AdapterDelegate<T, Super, B>(on, inflate, init, maxRecycledViews)
