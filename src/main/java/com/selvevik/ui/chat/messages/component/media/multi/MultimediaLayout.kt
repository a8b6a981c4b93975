/*
 * Arranges two to nine media items in fixed grid patterns picked by the current media count, where
 * each item is a pair of neighbouring children stacked on identical bounds. changeMediaCount
 * stores the count, pushes corner radii to the preview children and requests layout. onMeasure
 * then computes the shared cell sizes into childSize and childSizeFirstRow, and onLayout reads
 * those same fields to place each pair, so layout relies on the measure pass for the same count.
 * Outer corner radii given to setCornerRadius are kept in fields and handed only to the preview
 * views that touch the grid's corners. A callback passed to changeMediaCount fires once, at the
 * end of the next onLayout.
 */
package com.selvevik.ui.chat.messages.component.media.multi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.chat.messages.config.MessageMeasures

/**
 * Lays out 2 to 9 media items in a grid. Each media item is made of two children
 * (a [MultimediaPreviewView] at an even index and a view at the following odd index)
 * that share the same bounds.
 */
open class MultimediaLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap between neighbouring cells, both across and down, read once at construction from
     * MessageMeasures.
     */
    private val itemSpacing: Int = MessageMeasures.MULTIMEDIA_ITEM_SPACING
    /**
     * Total gap across a row of three cells, which has two gaps between them.
     */
    private val doubleItemSpacing: Int = itemSpacing * 2
    /**
     * Side length of the square cells in three-column rows, or of both cells for two media. The
     * measure helpers write it and the layout helpers read it back, so it is only valid for the
     * count used in the latest measure pass.
     */
    private var childSize: Int = 0
    /**
     * Side length of the first-row cells for counts 4, 5, 7 and 8: the full width for 4 and 7, and
     * half the width minus one gap for 5 and 8. The other counts leave it untouched.
     */
    private var childSizeFirstRow: Int = 0
    /**
     * Number of media items shown. Only 2 through 9 produce a layout; any other value measures to
     * zero height and places no children.
     */
    private var mediaCount: Int = 0
    /**
     * One-shot callback handed over by changeMediaCount and consumed at the end of the next
     * onLayout.
     */
    private var onLayoutComplete: (() -> Unit)? = null

    /**
     * Changes the number of displayed media. [onComplete] runs after the next layout pass,
     * or immediately if the count is unchanged.
     */
    fun changeMediaCount(newValue: Int, onComplete: () -> Unit) {
        // Corners are reapplied before the layout request because the radii depend on which child
        // sits on which grid corner. updateCorners casts children at even indices, so the children
        // for the new count must already be added. The callback is only parked here: a second
        // change before the next layout replaces it, and the replaced one never runs.
        if (mediaCount != newValue) {
            mediaCount = newValue
            updateCorners()
            requestLayout()
            onLayoutComplete = onComplete
        } else onComplete()
    }

    /**
     * Only the width from the parent spec is used. The height comes from the count and ignores the
     * height spec's mode and size, and every child spec is EXACTLY with equal width and height, so
     * each cell is square.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        when (mediaCount) {
            2 -> measure2Media(width)
            3 -> measure3Media(width)
            4 -> measure4Media(width)
            5 -> measure5Media(width)
            6 -> measure6Media(width)
            7 -> measure7Media(width)
            8 -> measure8Media(width)
            9 -> measure9Media(width)
            else -> setMeasuredDimension(width, 0)
        }
    }

    private fun measure9Media(width: Int) {
        // Three equal columns with two gaps: with width 300 and spacing 6, childSize is (300 - 12)
        // / 3 = 96. Integer division drops any remainder, so the last column may end a few pixels
        // short of the right edge.
        childSize = (width - doubleItemSpacing) / 3
        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        measureChildren(childSpec, childSpec)
        // Three rows of 96 plus two gaps of 6 give 300, so the height is taken as the width, which
        // matches up to rounding.
        setMeasuredDimension(width, width)
    }

    private fun measure8Media(width: Int) {
        // Eight media form a row of two halves over two rows of three. With width 300 and spacing
        // 6, the halves are (300 - 6) / 2 = 147 and the thirds are 96.
        childSizeFirstRow = (width - itemSpacing) / 2
        childSize = (width - doubleItemSpacing) / 3
        val childSpecFirstRow = MeasureSpec.makeMeasureSpec(childSizeFirstRow, MeasureSpec.EXACTLY)

        // Children 0 to 3 are the two pairs of the first row. These direct measure calls bypass
        // measureChild, so GONE children here are measured too.
        getChildAt(0).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(1).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(2).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(3).measure(childSpecFirstRow, childSpecFirstRow)

        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        // Every remaining child gets the third-width size, including any child beyond the pairs
        // this count uses.
        for (i in 4 until childCount) {
            getChildAt(i).measure(childSpec, childSpec)
        }
        // 147 + 96 + 96 + 12 = 351 in the example: one half-width row, two third-width rows and
        // two gaps.
        setMeasuredDimension(
            width,
            childSizeFirstRow + childSize + childSize + doubleItemSpacing
        )
    }

    private fun measure7Media(width: Int) {
        // Seven media put one full-width square on top of two rows of three, so the first pair is
        // measured at the whole width.
        childSizeFirstRow = width
        childSize = (width - doubleItemSpacing) / 3
        val childSpecFirstRow = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)

        getChildAt(0).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(1).measure(childSpecFirstRow, childSpecFirstRow)

        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        for (i in 2 until childCount) {
            getChildAt(i).measure(childSpec, childSpec)
        }

        // With width 300 and spacing 6 this is 300 + 96 + 96 + 12 = 504.
        setMeasuredDimension(
            width,
            childSizeFirstRow + childSize + childSize + doubleItemSpacing
        )
    }

    private fun measure6Media(width: Int) {
        childSize = (width - doubleItemSpacing) / 3
        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        measureChildren(childSpec, childSpec)
        // Two rows and one gap between them: 96 + 96 + 6 = 198 for width 300 and spacing 6.
        setMeasuredDimension(width, childSize + childSize + itemSpacing)
    }

    private fun measure5Media(width: Int) {
        // Five media are a row of two halves over one row of three, using the same cell sizes as
        // eight media.
        childSizeFirstRow = (width - itemSpacing) / 2
        childSize = (width - doubleItemSpacing) / 3
        val childSpecFirstRow = MeasureSpec.makeMeasureSpec(childSizeFirstRow, MeasureSpec.EXACTLY)

        getChildAt(0).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(1).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(2).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(3).measure(childSpecFirstRow, childSpecFirstRow)

        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        for (i in 4 until childCount) {
            getChildAt(i).measure(childSpec, childSpec)
        }
        // One half-width row, one third-width row and a single gap: 147 + 96 + 6 = 249 in the
        // example.
        setMeasuredDimension(width, childSizeFirstRow + childSize + itemSpacing)
    }

    private fun measure4Media(width: Int) {
        // Four media put one full-width square over a row of three.
        childSizeFirstRow = width
        childSize = (width - doubleItemSpacing) / 3
        val childSpecFirstRow = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        getChildAt(0).measure(childSpecFirstRow, childSpecFirstRow)
        getChildAt(1).measure(childSpecFirstRow, childSpecFirstRow)
        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        for (i in 2 until childCount) {
            getChildAt(i).measure(childSpec, childSpec)
        }
        // 300 + 96 + 6 = 402 for width 300 and spacing 6.
        setMeasuredDimension(width, childSizeFirstRow + childSize + itemSpacing)
    }

    private fun measure3Media(width: Int) {
        // A single row of three cells, so the height equals one cell.
        childSize = (width - doubleItemSpacing) / 3
        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        measureChildren(childSpec, childSpec)
        setMeasuredDimension(width, childSize)
    }

    private fun measure2Media(width: Int) {
        // Two side-by-side halves with one gap: (300 - 6) / 2 = 147 for width 300 and spacing 6.
        childSize = (width - itemSpacing) / 2
        val childSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        measureChildren(childSpec, childSpec)
        setMeasuredDimension(width, childSize)
    }

    override fun measureChild(
        child: View,
        parentWidthMeasureSpec: Int,
        parentHeightMeasureSpec: Int
    ) {
        // Passes the exact cell spec straight to the child instead of combining it with the
        // child's LayoutParams, as the default does. As a result, every measureChildren call
        // forces each visible child to the cell size, and GONE children are skipped.
        if (child.visibility != GONE)
            child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Positions are computed from zero rather than from left and top, since child coordinates
        // are relative to this view, and padding is not applied. A count outside 2 to 9 places
        // nothing, yet the pending callback below still runs.
        when (mediaCount) {
            2 -> {
                layout2Media()
            }

            3 -> {
                layout3Media()
            }

            4 -> {
                layout4Media()
            }

            5 -> {
                layout5Media()
            }

            6 -> {
                layout6Media()
            }

            7 -> {
                layout7Media()
            }

            8 -> {
                layout8Media()
            }

            9 -> {
                layout9Media()
            }
        }
        // The field is cleared before the callback runs. A callback that calls changeMediaCount
        // again can then park a new callback without it being wiped straight afterwards.
        onLayoutComplete?.let {
            onLayoutComplete = null
            it()
        }
    }

    private fun layout9Media() {
        // Column and row offsets are the same values in a square grid. With childSize 96 and
        // spacing 6, cells start at 0, 102 and 204 and end at 96, 198 and 300. Each pair of
        // children, an even index and the next odd one, receives identical bounds.
        val start1 = childSize + itemSpacing
        val end1 = start1 + childSize
        val start2 = end1 + itemSpacing
        val end2 = start2 + childSize

        layoutChild(getChildAt(0), 0, 0, childSize, childSize)
        layoutChild(getChildAt(1), 0, 0, childSize, childSize)
        layoutChild(getChildAt(2), start1, 0, end1, childSize)
        layoutChild(getChildAt(3), start1, 0, end1, childSize)
        layoutChild(getChildAt(4), start2, 0, end2, childSize)
        layoutChild(getChildAt(5), start2, 0, end2, childSize)

        layoutChild(getChildAt(6), 0, start1, childSize, end1)
        layoutChild(getChildAt(7), 0, start1, childSize, end1)
        layoutChild(getChildAt(8), start1, start1, end1, end1)
        layoutChild(getChildAt(9), start1, start1, end1, end1)
        layoutChild(getChildAt(10), start2, start1, end2, end1)
        layoutChild(getChildAt(11), start2, start1, end2, end1)

        layoutChild(getChildAt(12), 0, start2, childSize, end2)
        layoutChild(getChildAt(13), 0, start2, childSize, end2)
        layoutChild(getChildAt(14), start1, start2, end1, end2)
        layoutChild(getChildAt(15), start1, start2, end1, end2)
        layoutChild(getChildAt(16), start2, start2, end2, end2)
        layoutChild(getChildAt(17), start2, start2, end2, end2)
    }

    private fun layout8Media() {
        // Horizontal offsets in the example of width 300 and spacing 6: start1/end1 give the right
        // half, 153 to 300. start2/end2 and start4/end4 give the middle and right thirds, 102 to
        // 198 and 204 to 300.
        val start1 = childSizeFirstRow + itemSpacing
        val end1 = start1 + childSizeFirstRow
        val start2 = childSize + itemSpacing
        val end2 = start2 + childSize
        // start3 and start5 are vertical. The second row runs below the half-width row from 153 to
        // 249, and the third row from 255 to 351, matching the measured height.
        val start3 = childSizeFirstRow + itemSpacing
        val end3 = start3 + childSize
        val start4 = end2 + itemSpacing
        val end4 = start4 + childSize
        val start5 = end3 + itemSpacing
        val end5 = start5 + childSize

        layoutChild(getChildAt(0), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(1), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(2), start1, 0, end1, childSizeFirstRow)
        layoutChild(getChildAt(3), start1, 0, end1, childSizeFirstRow)
        layoutChild(getChildAt(4), 0, start3, childSize, end3)
        layoutChild(getChildAt(5), 0, start3, childSize, end3)
        layoutChild(getChildAt(6), start2, start3, end2, end3)
        layoutChild(getChildAt(7), start2, start3, end2, end3)
        layoutChild(getChildAt(8), start4, start3, end4, end3)
        layoutChild(getChildAt(9), start4, start3, end4, end3)
        layoutChild(getChildAt(10), 0, start5, childSize, end5)
        layoutChild(getChildAt(11), 0, start5, childSize, end5)
        layoutChild(getChildAt(12), start2, start5, end2, end5)
        layoutChild(getChildAt(13), start2, start5, end2, end5)
        layoutChild(getChildAt(14), start4, start5, end4, end5)
        layoutChild(getChildAt(15), start4, start5, end4, end5)
    }

    private fun layout7Media() {
        // start1/end1 and start4/end4 are vertical offsets below the full-width square: with width
        // 300 and spacing 6, the second row spans 306 to 402 and the third 408 to 504. start2/end2
        // and start3/end3 are horizontal, 102 to 198 and 204 to 300.
        val start1 = childSizeFirstRow + itemSpacing
        val end1 = start1 + childSize

        val start2 = childSize + itemSpacing
        val end2 = start2 + childSize
        val start3 = end2 + itemSpacing
        val end3 = start3 + childSize

        // The first pair fills the full-width square at the top.
        layoutChild(getChildAt(0), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(1), 0, 0, childSizeFirstRow, childSizeFirstRow)

        layoutChild(getChildAt(2), 0, start1, childSize, end1)
        layoutChild(getChildAt(3), 0, start1, childSize, end1)
        layoutChild(getChildAt(4), start2, start1, end2, end1)
        layoutChild(getChildAt(5), start2, start1, end2, end1)
        layoutChild(getChildAt(6), start3, start1, end3, end1)
        layoutChild(getChildAt(7), start3, start1, end3, end1)

        val start4 = end1 + itemSpacing
        val end4 = start4 + childSize

        layoutChild(getChildAt(8), 0, start4, childSize, end4)
        layoutChild(getChildAt(9), 0, start4, childSize, end4)
        layoutChild(getChildAt(10), start2, start4, end2, end4)
        layoutChild(getChildAt(11), start2, start4, end2, end4)
        layoutChild(getChildAt(12), start3, start4, end3, end4)
        layoutChild(getChildAt(13), start3, start4, end3, end4)
    }

    private fun layout6Media() {
        val start1 = childSize + itemSpacing
        val end1 = start1 + childSize
        val start2 = end1 + itemSpacing
        val end2 = start2 + childSize

        layoutChild(getChildAt(0), 0, 0, childSize, childSize)
        layoutChild(getChildAt(1), 0, 0, childSize, childSize)
        layoutChild(getChildAt(2), start1, 0, end1, childSize)
        layoutChild(getChildAt(3), start1, 0, end1, childSize)
        layoutChild(getChildAt(4), start2, 0, end2, childSize)
        layoutChild(getChildAt(5), start2, 0, end2, childSize)
        layoutChild(getChildAt(6), 0, start1, childSize, end1)
        layoutChild(getChildAt(7), 0, start1, childSize, end1)
        layoutChild(getChildAt(8), start1, start1, end1, end1)
        layoutChild(getChildAt(9), start1, start1, end1, end1)
        layoutChild(getChildAt(10), start2, start1, end2, end1)
        layoutChild(getChildAt(11), start2, start1, end2, end1)
    }

    private fun layout5Media() {
        // start1 and start3 hold the same value but are used differently. start1 is the horizontal
        // start of the right half (153 for width 300 and spacing 6), and start3 is the top of the
        // second row (153, ending at end3 = 249).
        val start1 = childSizeFirstRow + itemSpacing
        val start2 = childSize + itemSpacing
        val start3 = childSizeFirstRow + itemSpacing

        val end1 = start1 + childSizeFirstRow
        val end2 = start2 + childSize
        val end3 = start3 + childSize

        layoutChild(getChildAt(0), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(1), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(2), start1, 0, end1, childSizeFirstRow)
        layoutChild(getChildAt(3), start1, 0, end1, childSizeFirstRow)
        layoutChild(getChildAt(4), 0, start3, childSize, end3)
        layoutChild(getChildAt(5), 0, start3, childSize, end3)
        layoutChild(getChildAt(6), start2, start3, end2, end3)
        layoutChild(getChildAt(7), start2, start3, end2, end3)
        // The third cell of the lower row starts one gap after the second: 198 + 6 = 204 in the
        // example.
        val start4 = end2 + itemSpacing
        val end4 = start4 + childSize
        layoutChild(getChildAt(8), start4, start3, end4, end3)
        layoutChild(getChildAt(9), start4, start3, end4, end3)
    }

    private fun layout4Media() {
        val start1 = childSize + itemSpacing
        // start1 is horizontal: the middle column, at 102. start2 is vertical: the top of the
        // lower row just under the full-width square, 306 for width 300 and spacing 6, so that row
        // ends at 402.
        val start2 = childSizeFirstRow + itemSpacing

        val end1 = start1 + childSize
        val end2 = start2 + childSize

        layoutChild(getChildAt(0), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(1), 0, 0, childSizeFirstRow, childSizeFirstRow)
        layoutChild(getChildAt(2), 0, start2, childSize, end2)
        layoutChild(getChildAt(3), 0, start2, childSize, end2)
        layoutChild(getChildAt(4), start1, start2, end1, end2)
        layoutChild(getChildAt(5), start1, start2, end1, end2)
        // Right column of the lower row, 204 to 300 in the example.
        val start3 = end1 + itemSpacing
        val end3 = start3 + childSize
        layoutChild(getChildAt(6), start3, start2, end3, end2)
        layoutChild(getChildAt(7), start3, start2, end3, end2)
    }

    private fun layout3Media() {
        val start1 = childSize + itemSpacing
        val end1 = start1 + childSize

        val start2 = end1 + itemSpacing
        val end2 = start2 + childSize

        layoutChild(getChildAt(0), 0, 0, childSize, childSize)
        layoutChild(getChildAt(1), 0, 0, childSize, childSize)
        layoutChild(getChildAt(2), start1, 0, end1, childSize)
        layoutChild(getChildAt(3), start1, 0, end1, childSize)
        layoutChild(getChildAt(4), start2, 0, end2, childSize)
        layoutChild(getChildAt(5), start2, 0, end2, childSize)
    }

    private fun layout2Media() {
        // The right cell ends after two cells and one gap: 147 + 6 + 147 = 300 for width 300 and
        // spacing 6.
        val end = childSize + itemSpacing + childSize
        layoutChild(getChildAt(0), 0, 0, childSize, childSize)
        layoutChild(getChildAt(1), 0, 0, childSize, childSize)
        val start2 = childSize + itemSpacing
        layoutChild(getChildAt(2), start2, 0, end, childSize)
        layoutChild(getChildAt(3), start2, 0, end, childSize)
    }

    /**
     * GONE children keep their previous bounds; every other child gets the given cell rectangle.
     */
    private fun layoutChild(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (child.visibility != GONE)
            child.layout(left, top, right, bottom)
    }

    /**
     * Outer corner radii of the whole grid, stored so that updateCorners can hand them out again
     * whenever the count changes. While the count is outside 2 to 9, they are only kept.
     */
    private var topLeft: Float = 0f
    private var topRight: Float = 0f
    private var bottomLeft: Float = 0f
    private var bottomRight: Float = 0f

    fun setCornerRadius(
        topLeft: Float = 0f,
        topRight: Float = 0f,
        bottomLeft: Float = 0f,
        bottomRight: Float = 0f,
    ) {
        // The radii are stored before being applied, so a call made before any count is set still
        // takes effect on the next changeMediaCount. Omitted arguments default to 0.
        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
        updateCorners()
    }

    private fun updateCorners() {
        // Counts outside 2 to 9 leave the children untouched.
        when (mediaCount) {
            2 -> update2MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            3 -> update3MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            4 -> update4MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            5 -> update5MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            6 -> update6MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            7 -> update7MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            8 -> update8MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
            9 -> update9MediaCornerRadius(topLeft, topRight, bottomLeft, bottomRight)
        }
    }

    private fun update9MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        // Only the preview view of each pair, at an even index, is given radii. Each cast throws
        // if that child is missing or is of another type.
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView
        val media4 = getChildAt(6) as MultimediaPreviewView
        val media5 = getChildAt(8) as MultimediaPreviewView
        val media6 = getChildAt(10) as MultimediaPreviewView
        val media7 = getChildAt(12) as MultimediaPreviewView
        val media8 = getChildAt(14) as MultimediaPreviewView
        val media9 = getChildAt(16) as MultimediaPreviewView

        // In a 3 by 3 grid the corners are items 1, 3, 7 and 9. The other five are called with no
        // arguments and so get that method's defaults.
        media1.setCornerRadius(topLeft = topLeft)
        media2.setCornerRadius()
        media3.setCornerRadius(topRight = topRight)
        media4.setCornerRadius()
        media5.setCornerRadius()
        media6.setCornerRadius()
        media7.setCornerRadius(bottomLeft = bottomLeft)
        media8.setCornerRadius()
        media9.setCornerRadius(bottomRight = bottomRight)
    }

    private fun update8MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView
        val media4 = getChildAt(6) as MultimediaPreviewView
        val media5 = getChildAt(8) as MultimediaPreviewView
        val media6 = getChildAt(10) as MultimediaPreviewView
        val media7 = getChildAt(12) as MultimediaPreviewView
        val media8 = getChildAt(14) as MultimediaPreviewView
        // Items 1 and 2 are the top halves; item 6 starts the bottom row and item 8 ends it.
        media1.setCornerRadius(topLeft = topLeft)
        media2.setCornerRadius(topRight = topRight)
        media3.setCornerRadius()
        media4.setCornerRadius()
        media5.setCornerRadius()
        media6.setCornerRadius(bottomLeft = bottomLeft)
        media7.setCornerRadius()
        media8.setCornerRadius(bottomRight = bottomRight)
    }

    private fun update7MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView
        val media4 = getChildAt(6) as MultimediaPreviewView
        val media5 = getChildAt(8) as MultimediaPreviewView
        val media6 = getChildAt(10) as MultimediaPreviewView
        val media7 = getChildAt(12) as MultimediaPreviewView
        // The full-width first item carries both top corners; items 5 and 7 are the ends of the
        // bottom row.
        media1.setCornerRadius(topLeft = topLeft, topRight = topRight)
        media2.setCornerRadius()
        media3.setCornerRadius()
        media4.setCornerRadius()
        media5.setCornerRadius(bottomLeft = bottomLeft)
        media6.setCornerRadius()
        media7.setCornerRadius(bottomRight = bottomRight)
    }

    private fun update6MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView
        val media4 = getChildAt(6) as MultimediaPreviewView
        val media5 = getChildAt(8) as MultimediaPreviewView
        val media6 = getChildAt(10) as MultimediaPreviewView
        // Two rows of three: items 1 and 3 end the top row, and items 4 and 6 end the bottom row.
        media1.setCornerRadius(topLeft = topLeft)
        media2.setCornerRadius()
        media3.setCornerRadius(topRight = topRight)
        media4.setCornerRadius(bottomLeft = bottomLeft)
        media5.setCornerRadius()
        media6.setCornerRadius(bottomRight = bottomRight)
    }

    private fun update5MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView
        val media4 = getChildAt(6) as MultimediaPreviewView
        val media5 = getChildAt(8) as MultimediaPreviewView
        // Items 1 and 2 are the top halves; items 3 and 5 are the ends of the row of three.
        media1.setCornerRadius(topLeft = topLeft)
        media2.setCornerRadius(topRight = topRight)
        media3.setCornerRadius(bottomLeft = bottomLeft)
        media4.setCornerRadius()
        media5.setCornerRadius(bottomRight = bottomRight)
    }

    private fun update4MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView
        val media4 = getChildAt(6) as MultimediaPreviewView
        // The full-width item carries both top corners; items 2 and 4 are the ends of the bottom
        // row.
        media1.setCornerRadius(topLeft = topLeft, topRight = topRight)
        media2.setCornerRadius(bottomLeft = bottomLeft)
        media3.setCornerRadius()
        media4.setCornerRadius(bottomRight = bottomRight)
    }

    private fun update3MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        val media3 = getChildAt(4) as MultimediaPreviewView

        // A single row, so each end item takes both corners on its side and the middle one gets
        // none.
        media1.setCornerRadius(topLeft = topLeft, bottomLeft = bottomLeft)
        media2.setCornerRadius()
        media3.setCornerRadius(topRight = topRight, bottomRight = bottomRight)
    }

    private fun update2MediaCornerRadius(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        val media1 = getChildAt(0) as MultimediaPreviewView
        val media2 = getChildAt(2) as MultimediaPreviewView
        // Each of the two halves takes both corners on its side.
        media1.setCornerRadius(topLeft = topLeft, bottomLeft = bottomLeft)
        media2.setCornerRadius(topRight = topRight, bottomRight = bottomRight)
    }
}
