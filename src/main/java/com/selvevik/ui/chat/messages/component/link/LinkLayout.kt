/*
 * Lays out a link preview as a vertical stack of four children read by fixed index (domain, title,
 * optional description, optional image) to the right of a thin vertical line it draws itself.
 * onMeasure sums child heights plus fixed spacings. It takes the full available width when the
 * image is shown, and the widest text child otherwise. onLayout stacks the children from top 0
 * using the same spacings, so both methods must stay in step. The fourth child must be a
 * LinkImageView, whose shape decides the image height.
 */
package com.selvevik.ui.chat.messages.component.link

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View.MeasureSpec.AT_MOST
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import android.view.ViewGroup
import androidx.core.view.isGone
import com.selvevik.ui.chat.messages.R
import com.selvevik.ui.chat.messages.config.MessageMeasures
import com.selvevik.ui.common.UnsupportedRtl
import com.selvevik.ui.common.ktx.getColorFromAttr
import kotlin.math.max

/**
 * Base layout for displaying links in a preview.
 * Typical view example:
 *  _____________
 * | Domain      |
 * |             |
 * | Title       |
 * |             |
 * | Description |
 * |             |
 * | Image       |
 * |             |
 *  -------------
 */
@UnsupportedRtl
open class LinkLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private companion object {
        /**
         * Sentinel for the _minWidth setter meaning reset to 0 rather than keep the larger value.
         */
        const val RESET_MIN_WIDTH: Int = -1
    }

    /**
     * Children must be added in the order domain, title, description, image.
     */
    private var domainIndex: Int = 0
    private val titleIndex: Int = 1
    private val descriptionIndex: Int = 2
    private val imageIndex: Int = 3

    /**
     * Horizontal space left of the content: the drawn vertical line plus a gap after it.
     */
    private val contentLeftOffset: Int =
        MessageMeasures.VERTICAL_LINE_WIDTH + MessageMeasures.LINK_CONTENT_TOP_OFFSET
    /**
     * Unspecified height, letting each text child take its natural height.
     */
    private val wrapSpec = makeMeasureSpec(0, UNSPECIFIED)
    /**
     * The setter keeps the largest value assigned since the last reset, so successive widths 80,
     * 120 and 100 leave 120.
     */
    private var _minWidth: Int = 0
        set(value) {
            field = if (value != RESET_MIN_WIDTH) max(value, field) else 0
        }
    /**
     * Accumulated with += during onMeasure, so it is zeroed at the start of each pass.
     */
    private var _minHeight: Int = 0
    /**
     * The color is read from the theme once, at construction.
     */
    private val linePaint: Paint = Paint().apply {
        isAntiAlias = true
        color = getColorFromAttr(R.attr.colorBasicColors30)
    }

    init {
        // ViewGroups skip onDraw by default; without this the vertical line is never drawn.
        setWillNotDraw(false)
    }

    /**
     * The height spec is ignored: the measured height is always the summed content height.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        _minWidth = RESET_MIN_WIDTH
        _minHeight = 0

        // Width left for children; for example, width 300, paddings of 16 on each side and an
        // offset of 12 leave 256.
        var contentWidth = getSize(widthMeasureSpec) - paddingLeft - paddingRight - contentLeftOffset

        // The cast fails if the fourth child is not a LinkImageView.
        val image = (getChildAt(imageIndex) as LinkImageView)

        // With an image, every child gets the full content width, so the text and the image share
        // one column width.
        if (!image.isGone) {
            // Note: since we set the size specifically we give the remaining size to other elements.
            _minWidth = contentWidth
            // An EXACTLY spec, so text children take the whole contentWidth even when their text
            // is shorter.
            val contentAtMostSpec = makeMeasureSpec(contentWidth, EXACTLY)
            // Domain and title are measured and counted whatever their visibility; only
            // description and image are optional.
            getChildAt(domainIndex)
                .also { it.measure(contentAtMostSpec, wrapSpec) }
                .also { _minHeight += it.measuredHeight }
            getChildAt(titleIndex)
                .also { it.measure(contentAtMostSpec, wrapSpec) }
                .also { _minHeight += it.measuredHeight }

            // The description height includes the gap above it, matching the offset onLayout adds.
            val description = getChildAt(descriptionIndex)
            if (!description.isGone) {
                description.measure(contentAtMostSpec, wrapSpec)
                _minHeight += (description.measuredHeight + MessageMeasures.LINK_SPACING_BETWEEN_DESCRIPTION_AND_TITLE)
            }
            // For a contentWidth of 200, LANDSCAPE gives height 100 and SQUARE gives 200.
            val imageHeight = when (image.shape) {
                LinkImageView.Shape.LANDSCAPE -> contentWidth / 2
                LinkImageView.Shape.SQUARE -> contentWidth
            }
            image.measure(
                makeMeasureSpec(contentWidth, EXACTLY),
                makeMeasureSpec(imageHeight, EXACTLY)
            )
            // The image adds its top gap and a bottom margin; onLayout places nothing in that
            // margin, so it stays empty space.
            _minHeight += (image.measuredHeight +
                    MessageMeasures.LINK_IMAGE_TOP_OFFSET +
                    MessageMeasures.LINK_CONTENT_BOTTOM_OFFSET)
        } else {
            // Note: since the image is hidden then we need to allocate the appropriate width for other elements.
            val contentAtLeastSpec = makeMeasureSpec(contentWidth, AT_MOST)
            // Without an image, AT_MOST lets each text child wrap to its text, and the _minWidth
            // setter keeps the widest of them.
            getChildAt(domainIndex)
                .also { it.measure(contentAtLeastSpec, wrapSpec) }
                .also { _minWidth = it.measuredWidth }
                .also { _minHeight += it.measuredHeight }
            getChildAt(titleIndex)
                .also { it.measure(contentAtLeastSpec, wrapSpec) }
                .also { _minWidth = it.measuredWidth }
                .also { _minHeight += it.measuredHeight }
            // The bottom margin is added only with a visible description, so a preview with just
            // domain and title has none.
            val description = getChildAt(descriptionIndex)
            if (!description.isGone) {
                description.measure(contentAtLeastSpec, wrapSpec)
                _minWidth = description.measuredWidth
                _minHeight += (description.measuredHeight +
                        MessageMeasures.LINK_SPACING_BETWEEN_DESCRIPTION_AND_TITLE +
                        MessageMeasures.LINK_CONTENT_BOTTOM_OFFSET)
            }
        }
        // Adds the domain-to-title gap, which neither branch counted but onLayout inserts; the
        // width adds back the padding and line offset removed earlier.
        setMeasuredDimension(
            _minWidth + paddingLeft + paddingRight + contentLeftOffset,
            _minHeight + MessageMeasures.LINK_SPACING_BETWEEN_DOMAIN_AND_TITLE
        )
    }

    /**
     * Children are placed at their measured sizes from one shared left edge, ignoring layout
     * direction and top padding.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val contentLeft = paddingLeft + contentLeftOffset
        var currentTop: Int = 0

        getChildAt(domainIndex).also {
            val it_h = it.measuredHeight
            it.layout(
                /* l = */ contentLeft,
                /* t = */ currentTop,
                /* r = */ contentLeft + it.measuredWidth,
                /* b = */ currentTop + it_h
            )
            // Must be the same gap that setMeasuredDimension added to the height.
            currentTop += (it_h + MessageMeasures.LINK_SPACING_BETWEEN_DOMAIN_AND_TITLE)
        }

        getChildAt(titleIndex).also {
            val it_h = it.measuredHeight
            it.layout(
                /* l = */ contentLeft,
                /* t = */ currentTop,
                /* r = */ contentLeft + it.measuredWidth,
                /* b = */ currentTop + it_h
            )
            currentTop += it_h
        }

        var description = getChildAt(descriptionIndex)
        if (!description.isGone) {
            // The gap goes above the description only when it is visible, as in onMeasure.
            currentTop += MessageMeasures.LINK_SPACING_BETWEEN_DESCRIPTION_AND_TITLE
            val it_h = description.measuredHeight
            description.layout(
                /* l = */ contentLeft,
                /* t = */ currentTop,
                /* r = */ contentLeft + description.measuredWidth,
                /* b = */ currentTop + it_h
            )
            currentTop += it_h
        }
        getChildAt(imageIndex).also {
            if (!it.isGone) {
                // A gone image takes no space; a visible one sits LINK_IMAGE_TOP_OFFSET below the
                // text.
                currentTop += MessageMeasures.LINK_IMAGE_TOP_OFFSET
                val it_h = it.measuredHeight
                it.layout(
                    /* l = */ contentLeft,
                    /* t = */ currentTop,
                    /* r = */ contentLeft + it.measuredWidth,
                    /* b = */ currentTop + it_h
                )
            }
        }
    }

    /**
     * Draws a full-height bar of width VERTICAL_LINE_WIDTH at the left padding edge; the content
     * starts contentLeftOffset to the right of that edge.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawRect(
            /* left = */ paddingLeft.toFloat(),
            /* top = */ 0f,
            /* right = */ paddingLeft + MessageMeasures.VERTICAL_LINE_WIDTH.toFloat(),
            /* bottom = */ measuredHeight.toFloat(),
            /* paint = */ linePaint
        )
    }
}
