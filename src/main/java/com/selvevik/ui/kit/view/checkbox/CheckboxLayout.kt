/*
 * Lays out the first two children side by side, the child at index 0 as an image and the child at
 * index 1 as text, with a fixed gap between them. onMeasure sizes the image first, then gives the
 * text whatever width is left after padding, image and gap. It stores the image width plus gap in
 * a field that onLayout reuses to place the text, so onLayout depends on onMeasure having run
 * first. Both methods assume the two children already exist in that order.
 */
package com.selvevik.ui.kit.view.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getDp
import kotlin.math.max

/**
 * ViewGroup for checkbox: an image followed by a text.
 *
 * Don't use it apart from checkbox.
 */

@UnsupportedRtl
open class CheckboxLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Cached by onMeasure for onLayout: the width includes the gap after the image, and the height
     * is the image's own.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    /**
     * getChildAt reads children by these positions, so the image must be added before the text.
     */
    private var imageIndex: Int = 0
    private val textIndex: Int = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        val imageView = getChildAt(imageIndex)

        // The layout-param width is used with EXACTLY for both dimensions, so the image comes out
        // square; a 24px width gives 24x24. The image should therefore declare a fixed pixel
        // width.
        val imageSpec = MeasureSpec.makeMeasureSpec(
            imageView.layoutParams.width,
            MeasureSpec.EXACTLY
        )
        imageView.measure(imageSpec, imageSpec)

        imageWidth = imageView.measuredWidth + SPACING_BETWEEN_IMAGE_AND_TEXT
        imageHeight = imageView.measuredHeight

        val usedParentWidth = paddingStart + imageWidth + paddingEnd
        val usedParentHeight = paddingTop + paddingBottom

        // The text may use at most the width that remains. With 360px available, no padding, a
        // 48px image and a 48px gap, the text gets up to 360 - 96 = 264px.
        val textWidthSpec = MeasureSpec.makeMeasureSpec(
            widthSize - usedParentWidth,
            MeasureSpec.AT_MOST
        )
        val textHeightSpec = MeasureSpec.makeMeasureSpec(
            heightSize - usedParentHeight,
            MeasureSpec.AT_MOST
        )
        val titleView = getChildAt(textIndex)
        titleView.measure(textWidthSpec, textHeightSpec)

        val titleWidth = titleView.measuredWidth

        // The width follows the content rather than the parent, and the height is the taller of
        // text and image plus vertical padding.
        setMeasuredDimension(
            /* measuredWidth = */ paddingStart + imageWidth + titleWidth + paddingEnd,
            /* measuredHeight = */ paddingTop + max(titleView.measuredHeight, imageHeight) +
                paddingBottom
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val imageView = getChildAt(imageIndex)
        imageView.layout(
            /* l = */ paddingStart,
            /* t = */ paddingTop,
            /* r = */ paddingStart + imageView.measuredWidth,
            /* b = */ paddingTop + imageView.measuredHeight
        )

        val titleView = getChildAt(textIndex)
        // This value is the text's left edge, which sits right after the image and gap, using the
        // width cached in onMeasure.
        val titleTopOffset = paddingStart + imageWidth
        titleView.layout(
            /* l = */ titleTopOffset,
            /* t = */ paddingTop,
            /* r = */ titleTopOffset + titleView.measuredWidth,
            /* b = */ paddingTop + titleView.measuredHeight + paddingBottom
        )
    }

    companion object {
        /**
         * This gap is computed once, when the companion is initialised, from getDp(16).
         */
        private val SPACING_BETWEEN_IMAGE_AND_TEXT: Int = getDp(16)
    }
}
