/*
 * Places the first two children in a row, image then text, each centred vertically in the view's
 * full measured height. onMeasure sizes the image as a square from its layout-param width and
 * measures the text at its natural size. It ignores the parent's specs, so the chip grows with its
 * text whatever room the parent offers. onLayout reads only measured sizes, so it relies on
 * onMeasure having run first.
 */
package com.selvevik.ui.kit.view.chip

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import kotlin.ranges.coerceAtLeast

@UnsupportedRtl
open class ChipLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var imageIndex: Int = 0
    private val textIndex: Int = 1

    /**
     * UNSPECIFIED with size 0 lets the text report its unconstrained size, for example a single
     * line as wide as the whole string.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val imageView = getChildAt(imageIndex)

        val imageSpec = MeasureSpec.makeMeasureSpec(
            imageView.layoutParams.width,
            MeasureSpec.EXACTLY
        )
        imageView.measure(imageSpec, imageSpec)

        val textView = getChildAt(textIndex)

        textView.measure(wrapSpec, wrapSpec)

        val layoutWidth = paddingLeft + paddingRight +
            imageView.measuredWidth +
            textView.measuredWidth

        // The height follows the taller child: a 24px image beside 40px text gives 40px plus
        // vertical padding.
        val layoutHeight = paddingTop + paddingBottom +
            imageView.measuredHeight.coerceAtLeast(textView.measuredHeight)

        setMeasuredDimension(layoutWidth, layoutHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val imageView = getChildAt(imageIndex)
        // Centring uses the whole measured height, padding included, so a 48px chip with a 24px
        // image puts the image's top at 12.
        val imageVerticalOffset = (measuredHeight - imageView.measuredHeight) / 2
        // The image's right edge is also the text's left edge, so there is no gap between the two
        // children.
        val imageOffsetLeft = paddingLeft + imageView.measuredWidth
        imageView.layout(
            paddingLeft,
            imageVerticalOffset,
            imageOffsetLeft,
            imageVerticalOffset + imageView.measuredHeight
        )

        val textView = getChildAt(textIndex)
        val verticalOffset = (measuredHeight - textView.measuredHeight) / 2
        textView.layout(
            imageOffsetLeft,
            verticalOffset,
            imageOffsetLeft + textView.measuredWidth,
            verticalOffset + textView.measuredHeight
        )
    }
}
