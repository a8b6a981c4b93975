/*
 * Lays out a row with a square image on the left, a title above an optional subtitle beside it,
 * and an optional view at the right edge. Children are found by position: the first three must
 * exist in image, title, subtitle order, and the fourth may be absent. onMeasure sizes the image
 * and right view first and gives the text children the width that is left. onLayout then uses
 * those measured sizes to centre each piece vertically. Positions come from the left and right
 * paddings as given and are not mirrored.
 */
package com.selvevik.ui.kit.view.item

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl

@UnsupportedRtl
open class TwoLineItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * These are fixed child positions, so reordering the children changes which view each step
     * measures and places.
     */
    private val imageIndex = 0
    private val titleIndex = 1
    private val subtitleIndex = 2
    private val rightViewIndex = 3

    /**
     * This is an UNSPECIFIED spec with size 0, so a child measured with it picks its own natural
     * size.
     */
    private val wrapSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    /**
     * Width is always the spec's size, whatever its mode. Height is the taller of the text block
     * and the image, plus vertical padding.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        val imageChild = getChildAt(imageIndex)
        // The image uses its layout width as an exact size on both axes, so it is measured as a
        // square.
        val imageChildSpec =
            View.MeasureSpec.makeMeasureSpec(imageChild.layoutParams.width, View.MeasureSpec.EXACTLY)
        imageChild.measure(imageChildSpec, imageChildSpec)

        val rightView = getChildAt(rightViewIndex)
        // Example: width 360, padding 16 on each side, image 40 and a visible right view 24 wide
        // give 360 - 32 - 40 - 24 = 264 for the text.
        val freeSpace = if (rightView?.visibility == View.VISIBLE) {
            val contentWidth = contentWidth(rightView)
            val contentHeight = contentHeight(rightView)
            rightView.measure(contentWidth, contentHeight)

            measuredWidth - paddingLeft - paddingRight - imageChild.measuredWidth - rightView.measuredWidth
        } else {
            measuredWidth - paddingLeft - paddingRight - imageChild.measuredWidth
        }

        // Title and subtitle get exactly the free width and an unconstrained height, so their
        // height follows however many lines the text needs.
        val wrapWidthSpec = View.MeasureSpec.makeMeasureSpec(freeSpace, View.MeasureSpec.EXACTLY)

        val titleChild = getChildAt(titleIndex)
        titleChild.measure(wrapWidthSpec, wrapSpec)

        val subtitleChild = getChildAt(subtitleIndex)
        val height = if (subtitleChild.visibility == View.VISIBLE) {
            subtitleChild.measure(wrapWidthSpec, wrapSpec)

            titleChild.measuredHeight + subtitleChild.measuredHeight
        } else {
            titleChild.measuredHeight
        }

        setMeasuredDimension(
            measuredWidth,
            height.coerceAtLeast(imageChild.measuredHeight) + paddingTop + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val imageChild = getChildAt(imageIndex)
        // Centring uses the full measured height, padding included, and the same rule is applied
        // to the right view and the text.
        val top = (measuredHeight - imageChild.measuredHeight) / 2
        imageChild.layout(
            paddingLeft,
            top,
            paddingLeft + imageChild.measuredWidth,
            top + imageChild.measuredHeight,
        )

        val rightView = getChildAt(rightViewIndex)
        if (rightView?.visibility == View.VISIBLE) {
            val rightViewTop = (measuredHeight - rightView.measuredHeight) / 2
            rightView.layout(
                measuredWidth - paddingRight - rightView.measuredWidth,
                rightViewTop,
                measuredWidth - paddingRight,
                rightViewTop + rightView.measuredHeight,
            )
        }

        val titleChild = getChildAt(titleIndex)
        val left = paddingLeft + imageChild.measuredWidth

        val subtitleChild = getChildAt(subtitleIndex)
        if (subtitleChild.visibility == View.VISIBLE) {
            // Title and subtitle are stacked and centered vertically as one block
            val topTextOffset = (measuredHeight - titleChild.measuredHeight - subtitleChild.measuredHeight) / 2
            // Example: height 72 with a title of 20 and a subtitle of 18 gives an offset of (72 -
            // 38) / 2 = 17, so the subtitle starts at 37.
            val subtitleTop = topTextOffset + titleChild.measuredHeight
            titleChild.layout(
                left,
                topTextOffset,
                left + titleChild.measuredWidth,
                subtitleTop,
            )

            subtitleChild.layout(
                left,
                subtitleTop,
                left + subtitleChild.measuredWidth,
                subtitleTop + subtitleChild.measuredHeight,
            )
        } else {
            // With no visible subtitle, the title is centred alone, and onMeasure likewise counted
            // only the title's height.
            val topText = (measuredHeight - titleChild.measuredHeight) / 2
            titleChild.layout(
                paddingLeft + imageChild.measuredWidth,
                topText,
                paddingLeft + imageChild.measuredWidth + titleChild.measuredWidth,
                topText + titleChild.measuredHeight,
            )
        }
    }

    /**
     * A WRAP_CONTENT dimension becomes the unspecified spec, and any other layout value is passed
     * on as an exact size.
     */
    private fun contentWidth(view: View): Int = when (view.layoutParams.width) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> wrapSpec
        else -> View.MeasureSpec.makeMeasureSpec(
            view.layoutParams.width,
            View.MeasureSpec.EXACTLY,
        )
    }

    private fun contentHeight(view: View): Int = when (view.layoutParams.height) {
        ViewGroup.LayoutParams.WRAP_CONTENT -> wrapSpec
        else -> View.MeasureSpec.makeMeasureSpec(
            view.layoutParams.height,
            View.MeasureSpec.EXACTLY,
        )
    }
}
