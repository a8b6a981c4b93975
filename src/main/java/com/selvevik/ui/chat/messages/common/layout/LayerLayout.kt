/*
 * Stacks every visible child on the centre of the content area. onMeasure measures each non-GONE
 * child against the parent's specs and keeps the largest width and height plus padding. onLayout
 * then places each child around a centre point computed from that measured size, so it relies on
 * measure having run first.
 */
package com.selvevik.ui.chat.messages.common.layout

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/**
 * A [ViewGroup] whose children lie on top of each other, each centred in it. It takes the size its
 * parent gives, or wraps the largest child where the parent leaves the size open.
 */
open class LayerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var maxWidth = 0
        var maxHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // measureChild takes this layout's padding off the specs, so children are measured
            // against the content area only.
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            maxWidth = maxOf(maxWidth, child.measuredWidth)
            maxHeight = maxOf(maxHeight, child.measuredHeight)
        }
        // resolveSize returns the spec size under EXACTLY, the smaller of the two under AT_MOST,
        // and the wanted size under UNSPECIFIED. With no visible children the wanted size is
        // padding alone.
        setMeasuredDimension(
            resolveSize(maxWidth + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(maxHeight + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val centerX = paddingLeft + (measuredWidth - paddingLeft - paddingRight) / 2
        val centerY = paddingTop + (measuredHeight - paddingTop - paddingBottom) / 2
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == GONE) continue
            // Example: centreX 100 and a child 51 wide give left 75 and right 126. A child larger
            // than the content gets a negative offset and overflows on both sides.
            val left = centerX - child.measuredWidth / 2
            val top = centerY - child.measuredHeight / 2
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }
}
