package com.selvevik.ui.chat.messages.common.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A [ViewGroup] with zero height.
 */
open class EmptyViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * The spec size is used whatever its mode, so an AT_MOST or UNSPECIFIED width is taken as
     * exact, and children are never measured.
     */
    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ) {
        // Take the available width but no height

        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0)
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // Nested views are never measured and thus not visible, so we don't need to layout
    }
}
