/*
 * Lays out three children in a row: an image at the left padding edge, with a title stacked over a
 * subtitle to its right. onMeasure sizes the image from its layout-params width and lets both
 * texts use at most the width that is left. onLayout places the children from those measured
 * sizes, so it relies on measurement having run first. Left and right padding are applied; top and
 * bottom padding are not, and right-to-left layout is not handled.
 */
package com.selvevik.ui.chat.messages.component.endcall

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import kotlin.math.max

@UnsupportedRtl
open class EndCallLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * The child order is fixed: 0 is the image, 1 the title and 2 the subtitle.
     */
    private var imageIndex: Int = 0
    private val titleIndex: Int = 1
    private val subtitleIndex: Int = 2

    /**
     * UNSPECIFIED lets each text report its natural height.
     */
    private val wrapSpec =
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val totalSpace = View.MeasureSpec.getSize(widthMeasureSpec)
        val image = getChildAt(imageIndex)
        // The same exact spec is used for both sides, so the image comes out square at its
        // layoutParams.width.
        val imageSpec =
            View.MeasureSpec.makeMeasureSpec(image.layoutParams.width, View.MeasureSpec.EXACTLY)
        image.measure(imageSpec, imageSpec)

        // For example, a 300 width with 16 padding on each side and a 48 image leaves 220 for the
        // texts.
        val textSpace = totalSpace - paddingLeft - paddingRight - image.measuredWidth
        val textSpec = View.MeasureSpec.makeMeasureSpec(textSpace, View.MeasureSpec.AT_MOST)

        val title = getChildAt(titleIndex)
        title.measure(textSpec, wrapSpec)

        val subtitle = getChildAt(subtitleIndex)
        subtitle.measure(textSpec, wrapSpec)

        // The width wraps the wider text. A 120 title and a 90 subtitle next to a 48 image with 16
        // padding each side give 200.
        val measuredWidth = (
                paddingLeft +
                        image.measuredWidth +
                        max(title.measuredWidth, subtitle.measuredWidth) +
                        paddingRight
                )
        // A 20 title plus a 16 subtitle gives 36, which loses to a 48 image, so the height is 48.
        val measuredHeight = (
                max(
                    title.measuredHeight + subtitle.measuredHeight,
                    image.measuredHeight,
                )
                )
        setMeasuredDimension(measuredWidth, measuredHeight)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        val image = getChildAt(imageIndex)
        val imageLeft = paddingLeft
        image.layout(
            imageLeft,
            0,
            imageLeft + image.measuredWidth,
            image.measuredHeight
        )

        // Both texts start right after the image, with no gap between them.
        val textStart = imageLeft + image.measuredWidth
        val title = getChildAt(titleIndex)
        title.layout(
            textStart,
            0,
            textStart + title.measuredWidth,
            title.measuredHeight
        )

        val subtitle = getChildAt(subtitleIndex)
        // The subtitle's top is the title's bottom, so the two texts stack with no spacing.
        subtitle.layout(
            textStart,
            title.measuredHeight,
            textStart + subtitle.measuredWidth,
            title.measuredHeight + subtitle.measuredHeight,
        )
    }

}
