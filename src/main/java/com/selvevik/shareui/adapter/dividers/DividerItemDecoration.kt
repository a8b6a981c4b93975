/*
 * getItemOffsets reserves room after each item except the last, and onDraw paints the divider into
 * that room for every attached child, so both rely on the same intrinsic size and the same
 * last-item test.
 */
package com.selvevik.shareui.adapter.dividers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws the divider drawable after every item but the last. In a vertical list (orientation
 * LinearLayout.VERTICAL) the line runs across, kept insetStart and insetEnd pixels from the sides.
 */
class DividerItemDecoration(
    context: Context,
    private val orientation: Int,
    @DrawableRes dividerRes: Int,
    private val insetStart: Int,
    private val insetEnd: Int,
) : RecyclerView.ItemDecoration() {

    /**
     * requireNotNull makes construction throw when the resource yields no drawable, instead of
     * failing later while drawing.
     */
    private val divider: Drawable = requireNotNull(AppCompatResources.getDrawable(context, dividerRes))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (isLast(view, parent)) return
        // Vertical lists get room below the item equal to the divider's height; any other
        // orientation gets room to the right equal to its width.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        parent.children.filterNot { isLast(it, parent) }.forEach { child ->
            if (orientation == LinearLayout.VERTICAL) {
                // Adding translationY keeps the line attached to an item while it is being moved
                // by an animation.
                val top = child.bottom + child.translationY.toInt()
                divider.setBounds(parent.paddingLeft + insetStart, top, parent.width - parent.paddingRight - insetEnd, top + divider.intrinsicHeight)
            } else {
                val left = child.right + child.translationX.toInt()
                divider.setBounds(left, parent.paddingTop + insetStart, left + divider.intrinsicWidth, parent.height - parent.paddingBottom - insetEnd)
            }
            divider.draw(canvas)
        }
    }

    /**
     * Compares the child's adapter position with itemCount - 1; with 5 items only position 4
     * matches. With no adapter the target is -1, the NO_POSITION value getChildAdapterPosition
     * returns for a view without a position, so such views then count as last.
     */
    private fun isLast(view: View, parent: RecyclerView): Boolean =
        parent.getChildAdapterPosition(view) == (parent.adapter?.itemCount ?: 0) - 1
}
