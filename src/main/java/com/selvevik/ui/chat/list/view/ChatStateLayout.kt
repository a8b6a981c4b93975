/*
 * Lays out two children side by side: a fixed-size square image at index 0 on the left, and a
 * block at index 1 filling the rest of the width to its right. onMeasure must run before onLayout,
 * which places both children from their measured sizes. The view's height is the taller child plus
 * vertical padding.
 */
package com.selvevik.ui.chat.list.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp
import kotlin.math.max

@UnsupportedRtl
open class ChatStateLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the size is read, not the mode, so the view always takes the full offered width.
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val image = getChildAt(IMAGE_INDEX)
        val imageLayoutSpec = MeasureSpec.makeMeasureSpec(IMAGE_SIZE, MeasureSpec.EXACTLY)
        image.measure(imageLayoutSpec, imageLayoutSpec)
        // Example, with all values in pixels: width 400, padding 8 on each side, image 56 and
        // spacing 16 give the right block 400 - 8 - 8 - 56 - 16 = 312.
        val rightBlockAvailableWidth =
            width - paddingLeft - paddingRight - image.measuredWidth - SPACING_BETWEEN_IMAGE_AND_RIGHT_BLOCK
        val rightBlock = getChildAt(RIGHT_BLOCK_INDEX)
        val rightBlockAvailableWidthSpec = MeasureSpec.makeMeasureSpec(rightBlockAvailableWidth, MeasureSpec.EXACTLY)
        // Height is left unconstrained so the block reports its natural height, which is then
        // compared with the image height to set the row height.
        val rightBlockAvailableHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        rightBlock.measure(rightBlockAvailableWidthSpec, rightBlockAvailableHeightSpec)
        setMeasuredDimension(
            width,
            paddingTop + max(image.measuredHeight, rightBlock.measuredHeight) + paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val image = getChildAt(IMAGE_INDEX)
        val imageLeftPosition = paddingLeft
        val imageRightPosition = imageLeftPosition + image.measuredWidth
        val imageTopPosition = paddingTop
        val imageBottomPosition = imageTopPosition + image.measuredHeight
        image.layout(imageLeftPosition, imageTopPosition, imageRightPosition, imageBottomPosition)
        val rightBlock = getChildAt(RIGHT_BLOCK_INDEX)
        val rightBlockLeftPosition = imageRightPosition + SPACING_BETWEEN_IMAGE_AND_RIGHT_BLOCK
        // The right edge comes from the measured width, so the block ends at the right padding and
        // spans the width it was measured with.
        val rightBlockRightPosition = measuredWidth - paddingRight
        val rightBlockTopPosition = paddingTop
        val rightBlockBottomPosition = paddingTop + rightBlock.measuredHeight
        rightBlock.layout(
            rightBlockLeftPosition,
            rightBlockTopPosition,
            rightBlockRightPosition,
            rightBlockBottomPosition
        )
    }

    protected companion object {
        private const val IMAGE_INDEX = 0
        private const val RIGHT_BLOCK_INDEX = 1
        private val IMAGE_SIZE = getDp(56)
        val SPACING_BETWEEN_IMAGE_AND_RIGHT_BLOCK = getDp(16)
    }
}
