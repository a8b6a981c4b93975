/*
 * Lays out a file row as a square image on the left, with a title stacked above a subtitle to its
 * right, all top-aligned and left-to-right only. Children are found by position, so the first
 * three children must be the image, title and subtitle. A fourth, optional progress view is drawn
 * over the image. onMeasure sizes every child and records subtitleFreeSpace. onLayout then places
 * the children from those measured sizes, so it relies on a measure pass having run first.
 */
package com.selvevik.ui.chat.messages.component.file

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import com.selvevik.ui.common.UnsupportedRtl
import kotlin.math.max

@UnsupportedRtl
open class FileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Calculated in [onMeasure].
     */
    var subtitleFreeSpace = 0

    /**
     * Fixed child positions. Only index 3 may be missing or GONE; the other three are read without
     * a null check.
     */
    private val imageIndex = 0
    private val titleIndex = 1
    private val subtitleIndex = 2
    private val progressIndex = 3

    /**
     * UNSPECIFIED with size 0 lets the title and subtitle take their natural height.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val image = getChildAt(imageIndex)
        // The image's layout width is used as an exact size for both dimensions, e.g. a width of
        // 40px gives a 40x40 image.
        val imageSpec = MeasureSpec.makeMeasureSpec(image.layoutParams.width, MeasureSpec.EXACTLY)
        image.measure(imageSpec, imageSpec)
        val imageProgress = getChildAt(progressIndex)
        if (imageProgress != null && imageProgress.visibility != GONE) {
            // The progress overlay gets the same square spec, so it matches the image's size.
            imageProgress.measure(imageSpec, imageSpec)
        }
        // Text gets what is left beside the image, e.g. 300 - 12 - 12 - 40 = 236 as an AT_MOST
        // limit.
        val textWidth = widthSize - paddingLeft - paddingRight - image.measuredWidth
        val textSpec = MeasureSpec.makeMeasureSpec(textWidth, MeasureSpec.AT_MOST)
        val title = getChildAt(titleIndex)
        title.measure(textSpec, wrapSpec)
        val subtitle = getChildAt(subtitleIndex)
        subtitle.measure(textSpec, wrapSpec)
        // Width wraps to the wider text line. Height is the larger of the stacked texts and the
        // image. Vertical padding is not added.
        setMeasuredDimension(
            paddingLeft + image.measuredWidth +
                max(title.measuredWidth, subtitle.measuredWidth) + paddingRight,
            max(title.measuredHeight + subtitle.measuredHeight, image.measuredHeight)
        )
        // Space after the subtitle on its row, including the right padding. For example, with
        // padding 12, image 40, title 180 and subtitle 100, the width is 244, and 244 - 12 - 40 -
        // 100 = 92.
        subtitleFreeSpace = measuredWidth - paddingLeft - image.measuredWidth - subtitle.measuredWidth
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val image = getChildAt(imageIndex)
        // Top-aligned at y = 0 just inside the left padding. The progress view below shares this
        // origin so it overlays the image.
        image.layout(paddingLeft, 0, paddingLeft + image.measuredWidth, image.measuredHeight)
        val imageProgress = getChildAt(progressIndex)
        if (imageProgress != null && imageProgress.visibility != GONE) {
            imageProgress.layout(
                paddingLeft,
                0,
                paddingLeft + imageProgress.measuredWidth,
                imageProgress.measuredHeight
            )
        }

        // Text starts right at the image's edge; no gap is added here.
        val titleLeft = paddingLeft + image.measuredWidth
        val title = getChildAt(titleIndex)
        title.layout(
            titleLeft,
            0,
            titleLeft + title.measuredWidth,
            title.measuredHeight
        )
        val subtitle = getChildAt(subtitleIndex)
        // The subtitle sits directly under the title, starting at the title's measured height.
        subtitle.layout(
            titleLeft,
            title.measuredHeight,
            titleLeft + subtitle.measuredWidth,
            title.measuredHeight + subtitle.measuredHeight
        )
    }
}
