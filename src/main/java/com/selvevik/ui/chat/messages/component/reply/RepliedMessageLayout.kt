/*
 * Lays out a reply preview: a vertical bar drawn at the left edge, an optional image child at
 * index 0, and title and subtitle text children at indexes 1 and 2, stacked to the right of the
 * image. onMeasure measures the image first and stores its width (plus spacing) and height in
 * fields. onLayout then reads those fields to place the texts, so it relies on a measure pass
 * having run before it. onDraw paints the bar across the full measured height.
 */
package com.selvevik.ui.chat.messages.component.reply

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getColorFromAttr
import kotlin.math.max

@UnsupportedRtl
open class RepliedMessageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    private val titleIndex = 1
    private val subtitleIndex = 2
    /**
     * Every child starts this far right of the left padding, which leaves room for the bar plus a
     * gap after it.
     */
    private val contentLeftOffset =
        MessageMeasures.VERTICAL_LINE_WIDTH + MessageMeasures.LINK_CONTENT_TOP_OFFSET
    private var imageIndex = 0
    /**
     * Image width plus the gap before the text, or 0 when the image is GONE; onMeasure writes it
     * and onLayout reads it to find the text start.
     */
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Height spec with no limit, so each text line takes its natural height.
     */
    private val wrapSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
    private val linePaint = Paint().apply {
        isAntiAlias = true
        color = getColorFromAttr(R.attr.colorBasicColors30)
    }

    init {
        // A ViewGroup skips onDraw by default, so without this the bar would never be painted.
        setWillNotDraw(false)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        val image = getChildAt(imageIndex)
        if (image.visibility != GONE) {
            // The image is measured as a square using its layoutParams width on both axes, so that
            // width must be a concrete pixel value.
            val spec = MeasureSpec.makeMeasureSpec(image.layoutParams.width, MeasureSpec.EXACTLY)
            image.measure(spec, spec)
            imageWidth = image.measuredWidth + MessageMeasures.REPLY_SPACING_BETWEEN_IMAGE_AND_TEXT
            imageHeight = image.measuredHeight
        } else {
            imageWidth = 0
            imageHeight = 0
        }
        // Texts get whatever width is left, as an upper bound: with a 300 px parent, 8 px
        // paddings, a 48 px image slot and a 10 px content offset, each text may use up to 226 px.
        val textSpec = MeasureSpec.makeMeasureSpec(
            parentWidth - paddingLeft - paddingRight - imageWidth - contentLeftOffset,
            MeasureSpec.AT_MOST
        )
        val title = getChildAt(titleIndex)
        title.measure(textSpec, wrapSpec)
        val subtitle = getChildAt(subtitleIndex)
        subtitle.measure(textSpec, wrapSpec)
        // Width shrinks to the wider text. Height is the taller of the two stacked texts or the
        // image, with no vertical padding added.
        setMeasuredDimension(
            paddingLeft + contentLeftOffset + imageWidth +
                max(title.measuredWidth, subtitle.measuredWidth) + paddingRight,
            max(
                title.measuredHeight + subtitle.measuredHeight,
                imageHeight
            ),
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val x = paddingLeft + contentLeftOffset
        val image = getChildAt(imageIndex)
        if (image.visibility != GONE) {
            image.layout(
                x, 0,
                x + image.measuredWidth, image.measuredHeight
            )
        }
        val textX = x + imageWidth
        val title = getChildAt(titleIndex)
        title.layout(textX, 0, textX + title.measuredWidth, title.measuredHeight)
        val subtitle = getChildAt(subtitleIndex)
        // The subtitle sits directly below the title, sharing its left edge.
        subtitle.layout(
            textX, title.measuredHeight,
            textX + subtitle.measuredWidth, title.measuredHeight + subtitle.measuredHeight
        )
    }

    override fun onDraw(canvas: Canvas) {
        // The bar spans from the left padding for VERTICAL_LINE_WIDTH pixels, top to bottom.
        canvas.drawRect(
            paddingLeft.toFloat(), 0F,
            paddingLeft + MessageMeasures.VERTICAL_LINE_WIDTH.toFloat(), measuredHeight.toFloat(),
            linePaint
        )
    }

}
