/*
 * Measures and places three children by index: an optional square image at the top left, then a
 * title and subtitle stacked in the remaining width. It also draws a thin line along its top and
 * bottom edges. Its width comes straight from the parent's spec. Its height is the taller of the
 * image and the two stacked texts, plus vertical padding. onLayout only reuses the sizes measured
 * in onMeasure, so it needs a measure pass first.
 */
package com.selvevik.ui.chat.messages.component.collapsedpost

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr

//image child, then title and subtitle children stacked to its right
@UnsupportedRtl
open class CollapsedPostLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    private companion object {
        private val SPACING_BETWEEN_IMAGE_AND_TEXT = 8.dp
        private val LINE_HEIGHT = 1f.dp
    }

    private var imageIndex = 0
    private val titleIndex = 1
    private val subtitleIndex = 2
    /**
     * An unspecified height lets each text child report its natural wrapped height.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)

    private val linePaint =
        Paint().apply {
            isAntiAlias = true
            color = getColorFromAttr(R.attr.colorBasicColors10)
        }

    init {
        // A ViewGroup skips onDraw by default, and clearing this flag lets the border lines be
        // drawn.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val curWidth = MeasureSpec.getSize(widthMeasureSpec)

        val imageView = getChildAt(imageIndex)
        val availableWidth: Int
        when(imageView.visibility == View.VISIBLE){
            true -> {
                // The image is measured exactly square from its layout-param width, so that width
                // must be a concrete pixel size.
                imageView.measure(
                    MeasureSpec.makeMeasureSpec(imageView.layoutParams.width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(imageView.layoutParams.width, MeasureSpec.EXACTLY),
                )
                // With width 300, padding 16 on each side, a 40 px image and 8 px spacing, the
                // texts get 300 - 32 - 40 - 8 = 220.
                availableWidth =  curWidth - paddingLeft - paddingRight - imageView.measuredWidth - SPACING_BETWEEN_IMAGE_AND_TEXT
            }
            false -> {
                availableWidth = curWidth - paddingLeft - paddingRight
            }
        }

        val textSpec = MeasureSpec.makeMeasureSpec(availableWidth, MeasureSpec.EXACTLY)
        val titleView = getChildAt(titleIndex)
        titleView.measure(textSpec, wrapSpec)
        val subtitleView = getChildAt(subtitleIndex)
        subtitleView.measure(textSpec, wrapSpec)

        val textHeight = titleView.measuredHeight + subtitleView.measuredHeight

        // With a 20 px title and a 16 px subtitle next to a 40 px image, the content height is 40
        // before padding is added.
        val needHeight =
            maxOf(textHeight, imageView.measuredHeight) + paddingTop + paddingBottom

        setMeasuredDimension(curWidth, needHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var curLeft: Int
        val imageView = getChildAt(imageIndex)
        when(imageView.visibility == View.VISIBLE){
            true ->{
                imageView.layout(paddingLeft, paddingTop, paddingLeft + imageView.measuredWidth, paddingTop + imageView.measuredHeight)
                curLeft = paddingLeft + imageView.measuredWidth + SPACING_BETWEEN_IMAGE_AND_TEXT
            }
            false -> {
                curLeft = paddingLeft
            }
        }
        // Both texts start at the top padding, so they are aligned with the image's top rather
        // than centred against it.
        val curTop = paddingTop

        val titleView = getChildAt(titleIndex)
        titleView.layout(
            curLeft,
            curTop,
            curLeft + titleView.measuredWidth,
            curTop + titleView.measuredHeight,
        )

        val subtitleView = getChildAt(subtitleIndex)
        subtitleView.layout(
            curLeft,
            curTop + titleView.measuredHeight,
            curLeft + subtitleView.measuredWidth,
            curTop + titleView.measuredHeight + subtitleView.measuredHeight,
        )
    }

    override fun onDraw(canvas: Canvas) {
        // Each line is 1 dp tall and spans the full measured width, ignoring padding. The second
        // line sits flush with the bottom edge.
        canvas.drawRect(0f, 0f, measuredWidth.toFloat(), LINE_HEIGHT, linePaint)
        canvas.drawRect(0f, measuredHeight - LINE_HEIGHT, measuredWidth.toFloat(), measuredHeight.toFloat(), linePaint)
    }
}
