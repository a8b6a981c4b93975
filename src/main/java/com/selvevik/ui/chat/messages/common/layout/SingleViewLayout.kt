/*
 * Lays out only the first child. onMeasure takes the full width from the spec and lets the child
 * be at most as wide as the space inside the padding, with unlimited height. The layout's own
 * height is then the child's height plus vertical padding, and onLayout centres that child across
 * the content width at the top padding.
 */
package com.selvevik.ui.chat.messages.common.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A [ViewGroup] for one child (a system or deleted message line): it takes the available width,
 * wraps the child's height and centres the child horizontally within its padding.
 */
open class SingleViewLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The spec's mode is ignored, so an UNSPECIFIED width spec still yields whatever size
        // value it carries.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val child = getChildAt(0)
        if (child == null || child.visibility == GONE) {
            setMeasuredDimension(width, paddingTop + paddingBottom)
            return
        }
        // coerceAtLeast(0) keeps padding wider than the view from producing a negative spec size.
        val childWidthSpec = MeasureSpec.makeMeasureSpec(
            (width - paddingLeft - paddingRight).coerceAtLeast(0),
            MeasureSpec.AT_MOST,
        )
        child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        setMeasuredDimension(width, paddingTop + child.measuredHeight + paddingBottom)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val child = getChildAt(0) ?: return
        val contentWidth = measuredWidth - paddingLeft - paddingRight
        // Example: width 300 with 16 padding on each side gives a content width of 268, so a child
        // 200 wide starts at 16 + 34 = 50.
        val left = paddingLeft + (contentWidth - child.measuredWidth) / 2
        child.layout(left, paddingTop, left + child.measuredWidth, paddingTop + child.measuredHeight)
    }
}
