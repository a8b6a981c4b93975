/*
 * Wraps a ChipView created in code as a ViewBinding, so code that expects a binding can use a chip
 * without a layout file.
 */
package com.selvevik.ui.kit.view.chip

import android.content.Context
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

class ChipViewBinding(context: Context) : ViewBinding {
    private val view: ChipView

    override fun getRoot(): ChipView = view

    init {
        view = ChipView(context)
        // The parent measures the chip with MATCH_PARENT width, but ChipLayout's onMeasure still
        // reports its content width.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
