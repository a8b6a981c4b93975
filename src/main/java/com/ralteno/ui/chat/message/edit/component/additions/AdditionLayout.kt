/*
 * Lays out five children, found by fixed index, in one row: a square left image, an optional
 * square preview, a title stacked above a subtitle, and a square right button. onMeasure sizes the
 * squares from their layout-param widths, gives both text children whatever width is left as an
 * exact spec, and takes the height from the right button alone. onLayout walks left to right using
 * those measured sizes, so it relies on onMeasure having run and on the child order matching the
 * indices.
 */
package com.ralteno.ui.chat.message.edit.component.additions

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp

@UnsupportedRtl
open class AdditionLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    private companion object {
        private val SPACING_BETWEEN_LEFT_IMAGE_AND_TEXT = 4.getDp()
        private val SPACING_BETWEEN_LEFT_IMAGE_AND_PREVIEW = 4.getDp()
        private val SPACING_BETWEEN_LEFT_PREVIEW_AND_TEXT = 8.getDp()
        private val SPACING_BETWEEN_RIGHT_BUTTON_AND_TEXT = 4.getDp()
    }

    /**
     * These indices are the only link between the children and their roles, so any child added,
     * removed or reordered shifts every role.
     */
    private val leftImageIndex = 0
    private val previewIndex = 1
    private val titleIndex = 2
    private val subtitleIndex = 3
    private val rightButtonIndex = 4

    /**
     * Size 0 with UNSPECIFIED lets each text child choose its own height.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)

        // Images (square, sized by their layout width)
        val leftImage = getChildAt(leftImageIndex)
        // The layout-param width is used for both dimensions, which makes the image square, so
        // that width must be a concrete pixel size.
        val leftImageSpec = MeasureSpec.makeMeasureSpec(leftImage.layoutParams.width, MeasureSpec.EXACTLY)
        leftImage.measure(leftImageSpec, leftImageSpec)
        val preview = getChildAt(previewIndex)
        // A preview that is not visible is never measured, and the text-width and layout steps
        // skip it too.
        if (preview.visibility == VISIBLE) {
            val previewSpec = MeasureSpec.makeMeasureSpec(preview.layoutParams.width, MeasureSpec.EXACTLY)
            preview.measure(previewSpec, previewSpec)
        }
        val rightButton = getChildAt(rightButtonIndex)
        val rightButtonSpec = MeasureSpec.makeMeasureSpec(rightButton.layoutParams.width, MeasureSpec.EXACTLY)
        rightButton.measure(rightButtonSpec, rightButtonSpec)

        // Text Container
        val textWidth = MeasureSpec.makeMeasureSpec(
            parentWidth
                    - paddingLeft
                    - paddingRight
                    - leftImage.measuredWidth
                    - rightButton.measuredWidth
                    - SPACING_BETWEEN_RIGHT_BUTTON_AND_TEXT
                    - if (preview.visibility == VISIBLE) {
                // Example: width 360, padding 8 and 8, left image 24, button 24. With a 40 px
                // preview the text gets 360-16-24-24-4-(4+40+8) = 240; without one it gets
                // 360-16-24-24-4-4 = 288.
                SPACING_BETWEEN_LEFT_IMAGE_AND_PREVIEW +
                        preview.measuredWidth +
                        SPACING_BETWEEN_LEFT_PREVIEW_AND_TEXT
            } else {
                SPACING_BETWEEN_LEFT_IMAGE_AND_TEXT
            },
            MeasureSpec.EXACTLY
        )
        getChildAt(titleIndex).measure(textWidth, wrapSpec)
        getChildAt(subtitleIndex).measure(textWidth, wrapSpec)

        // Height comes only from the right button, so taller text or images extend past the
        // measured bounds.
        val parentHeight = paddingTop + paddingBottom + rightButton.measuredHeight
        // The spec size is taken as the width whatever the spec mode is.
        super.setMeasuredDimension(parentWidth, parentHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = paddingLeft
        var top = paddingTop
        var right: Int
        var bottom: Int

        // Images
        val leftImage = getChildAt(leftImageIndex)
        right = left + leftImage.measuredWidth
        bottom = top + leftImage.measuredHeight
        leftImage.layout(left, top, right, bottom)

        // The next child starts right after the left image; the spacing added depends on whether a
        // preview sits in between.
        left = right
        val preview = getChildAt(previewIndex)
        if (preview.visibility == View.VISIBLE) {
            left += SPACING_BETWEEN_LEFT_IMAGE_AND_PREVIEW
            right = left + preview.measuredWidth
            bottom = top + preview.measuredHeight
            preview.layout(left, top, right, bottom)

            left = right + SPACING_BETWEEN_LEFT_PREVIEW_AND_TEXT
        } else {
            left += SPACING_BETWEEN_LEFT_IMAGE_AND_TEXT
        }

        // Text Container
        val title = getChildAt(titleIndex)
        bottom = top + title.measuredHeight
        right = left + title.measuredWidth
        title.layout(left, top, right, bottom)

        // The subtitle starts exactly where the title ends, with no gap.
        top = bottom
        val subtitle = getChildAt(subtitleIndex)
        right = left + subtitle.measuredWidth
        bottom = top + subtitle.measuredHeight
        subtitle.layout(left, top, right, bottom)

        val rightButton = getChildAt(rightButtonIndex)
        // Both text children were measured with the same exact width, so this left edge plus the
        // button's measured width reaches the right padding edge.
        left = right + SPACING_BETWEEN_RIGHT_BUTTON_AND_TEXT
        right = measuredWidth - paddingRight
        // Top goes back to the padding, so the button lines up with the images rather than sitting
        // under the subtitle.
        top = paddingTop
        bottom = top + rightButton.measuredHeight
        rightButton.layout(left, top, right, bottom)
    }
}
