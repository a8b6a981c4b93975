/*
 * Measures its children into fixed-height rows and places them packed from the right by default,
 * or from the left. onMeasure measures each child at its natural width and counts the rows. It
 * also fills order with child indices grouped by row, which layoutRight walks backwards.
 * layoutLeft ignores order and does the wrapping again itself. GONE children take no space, and a
 * GONE layout measures to zero height.
 */
package com.selvevik.ui.chat.messages.common.layout

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.common.UnsupportedRtl

/**
 * A naive flow layout that wraps children into rows, with logic for left and right gravity.
 */
@UnsupportedRtl
open class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(
    context,
    attrs,
    defStyleAttr
) {

    private val rowHeight = MessageMeasures.REACTIONS_ROW_HEIGHT
    private val lineSpacing = MessageMeasures.REACTIONS_LINE_SPACING
    private val itemSpacing = MessageMeasures.REACTIONS_ITEM_SPACING

    /**
     * onLayout handles only LEFT and RIGHT, so any other value leaves the children unplaced;
     * setting the same value again skips the relayout.
     */
    var gravity: Int = Gravity.RIGHT
        set(value) {
            if (field != value) {
                field = value
                requestLayout()
            }
        }

    /**
     * Holds child indices with each later row inserted ahead of the earlier ones, and each row
     * kept in child order: with five children where three fit on the first row it holds 3, 4, 0,
     * 1, 2.
     */
    private val order = mutableListOf<Int>()
    /**
     * Each child gets its natural width and exactly one row of height.
     */
    private val widthChildSpec: Int = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    private val heightChildSpec: Int = MeasureSpec.makeMeasureSpec(rowHeight, MeasureSpec.EXACTLY)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        order.clear()

        val parentWidthSize = MeasureSpec.getSize(widthMeasureSpec)

        if (visibility == GONE) {
            setMeasuredDimension(parentWidthSize, 0)
            return
        }
        val availableWidth = parentWidthSize - paddingRight - paddingLeft
        measureChildren(widthChildSpec, heightChildSpec)

        var maxLineCount = 1

        val children = childCount
        var lineWidth = 0
        var lineItemCount = 0
        for (childIndex in 0 until children) {
            val child = getChildAt(childIndex)

            if (child.visibility == GONE) continue

            val currentChildWidth = child.measuredWidth
            // lineWidth already includes the gap after the previous item, so this checks whether
            // the child still fits after that gap; if not, a new row starts.
            if (lineWidth + currentChildWidth > availableWidth) {
                maxLineCount++
                lineWidth = 0
                lineItemCount = 0
            }

            // Inserting at the row's item count, rather than appending, puts the new row's items
            // in front of all earlier rows.
            order.add(lineItemCount, childIndex)
            lineItemCount++
            lineWidth += currentChildWidth + itemSpacing
        }

        val measuredHeight =
            if (childCount <= 0) {
                0
            } else {
                // Adds the rows and the gaps between them: with a row height of 20 and spacing of
                // 4, two rows give 20*2 + 4 = 44 before padding.
                val height =
                    (paddingTop) + (rowHeight * maxLineCount) + (lineSpacing * (maxLineCount - 1))
                height + paddingBottom
            }


        setMeasuredDimension(parentWidthSize, measuredHeight)
    }


    /**
     * Passes the specs through without adjusting them for padding, so every child is measured with
     * exactly widthChildSpec and heightChildSpec.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        if (child.visibility == GONE) return

        child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        if (childCount == 0 || visibility == GONE) return

        when (gravity) {
            Gravity.LEFT -> layoutLeft(l, t, r, b)
            Gravity.RIGHT -> layoutRight(l, t, r, b)
        }
    }

    private fun layoutLeft(l: Int, t: Int, r: Int, b: Int) {
        var leftEdge = paddingLeft
        var topEdge = paddingTop
        var bottomEdge = paddingTop
        // This is the right boundary in local coordinates, not a width.
        val availableWidth = r - l - paddingRight

        val children = childCount
        for (childIndex in 0 until children) {
            val child = getChildAt(childIndex)
            if (child.visibility == GONE) continue

            if (leftEdge + child.measuredWidth > availableWidth) { // Wrap content
                leftEdge = paddingLeft
                topEdge = bottomEdge + lineSpacing
                bottomEdge = topEdge + child.measuredHeight
                child.layout(leftEdge, topEdge, child.measuredWidth + leftEdge, bottomEdge)
            } else {
                bottomEdge = topEdge + child.measuredHeight
                child.layout(leftEdge, topEdge, child.measuredWidth + leftEdge, bottomEdge)
            }
            leftEdge += child.measuredWidth + itemSpacing
        }
    }


    private fun layoutRight(l: Int, t: Int, r: Int, b: Int) {
        var rightEdge = r - l - paddingRight
        var topEdge = paddingTop
        var bottomEdge = paddingTop

        // We layout backwards so that the bottom right item is first
        for (index in order.indices.reversed()) {
            val childIndex = order[index]

            val child = getChildAt(childIndex)
            if (child.visibility == GONE) continue

            // Walking backwards reaches the first row first; a smaller index ahead marks the step
            // into the next row. With order 3, 4, 0, 1, 2 it places 2, 1, 0, then breaks at 4.
            if (index != order.lastIndex && order[index + 1] < childIndex) {
                topEdge = bottomEdge + lineSpacing
                rightEdge = r - l - paddingRight
            }

            val widthStart = rightEdge - child.measuredWidth
            bottomEdge = topEdge + child.measuredHeight

            child.layout(widthStart, topEdge, rightEdge, bottomEdge)

            // Moves left past this child and the item gap.
            rightEdge -= child.measuredWidth + itemSpacing
        }
    }
}
