/*
 * DiffUtil callback for DisplayableItem lists: identity by itemId, contents by equals unless
 * compareContents is false.
 */
package com.selvevik.ui.common.adapter

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/**
 * Items are the same when their itemId matches. With compareContents off, a matching item is
 * never rebound, whatever changed in it.
 */
class DefaultDiffUtil<T : DisplayableItem>(
    private val compareContents: Boolean = true,
) : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.itemId == newItem.itemId

    /**
     * The contents check relies on the items' own equals, which lint cannot verify for a generic
     * type.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = !compareContents || oldItem == newItem
}
