/*
 * Builds a SelectableTwoLineItemView in code, sized to full width and wrapped height, and returns
 * it as the root, so the view can be used where a ViewBinding is expected.
 */
package com.selvevik.ui.kit.view.item

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class SelectableTwoLineItemBinding(context: Context) : ViewBinding {

    private val root: SelectableTwoLineItemView = SelectableTwoLineItemView(context).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
    }

    override fun getRoot(): SelectableTwoLineItemView = root
}
