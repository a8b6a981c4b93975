/*
 * Arranges two to nine child views as square tiles in fixed grid patterns chosen by the media
 * count, with a gap of itemSpacing between neighbouring tiles. changeMediaCount stores the count
 * and requests a new pass. onMeasure then picks a measureN method, which computes the tile sizes
 * into childSize and childSizeFirstRow, sizes each child exactly and sets this view's height from
 * the width. onLayout picks the matching layoutN method, which places children by index using
 * those same stored sizes, so layout depends on measure having run for the same count. After each
 * layout pass, any pending completion callback runs once.
 */
package com.selvevik.ui.pinned.messages.component.multimedia

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.selvevik.ui.common.ktx.getDp

/**
 * Children are placed by index in the order they were added, and a count of N reads children 0 to
 * N-1, so the view needs at least N children while the count is N.
 */
open class MultimediaLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Gap between neighbouring tiles, both across and down, used by every measure and layout
     * formula below.
     */
    private val itemSpacing = getDp(4)
    /**
     * Total gap in a row of three tiles, which has two gaps.
     */
    private val doubleItemSpacing = itemSpacing * 2

    /**
     * Side of the small square tiles, written by every measureN method and read by the layoutN
     * method of the same count.
     */
    private var childSize = 0
    /**
     * Side of the larger tiles in a top row of one or two; only the 4, 5, 7 and 8 layouts set and
     * read it, and for other counts it keeps a stale value that nothing reads.
     */
    private var childSizeFirstRow = 0
    /**
     * Starts at 0, which measures to zero height and places no children until a count of 2 to 9 is
     * set.
     */
    private var mediaCount = 0

    // Invoked once after the next layout pass, then cleared
    private var onLayoutComplete: (() -> Unit)? = null

    //#region MediaCount
    fun changeMediaCount(newValue: Int, onComplete: () -> Unit) {
        // An unchanged count needs no new pass, so the callback runs right away instead of waiting
        // for a layout that may not come.
        if (mediaCount == newValue) {
            onComplete()
            return
        } else {
            mediaCount = newValue
            requestLayout()
            // Stored to run at the end of the next onLayout; a second call before that pass
            // replaces it, so only the latest callback is kept.
            onLayoutComplete = onComplete
        }
    }
    //#endregion

    //#region Measure
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Only the width's size is used, whatever its mode. The height spec is ignored and the
        // height is derived from the width; a count outside 2..9 shows nothing and takes no height.
        val width = MeasureSpec.getSize(widthMeasureSpec)

        // Each branch fills childSize and, for the mixed-row counts, childSizeFirstRow, then sets
        // this view's measured size.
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
        // Three columns share the width minus two gaps: width 1000 and spacing 8 give (1000-16)/3
        // = 328, and 3*328+16 = 1000. Integer division can leave up to two pixels unused at the
        // right.
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)

        // Three rows of tiles plus two gaps add up to at most the width, so the width is reused as
        // the height, and any rounding leftover shows as space below.
        setMeasuredDimension(width, width)
    }

    private fun measure8Media(width: Int) {
        // Two tiles share the first row with one gap: (1000-8)/2 = 496 for width 1000 and spacing
        // 8.
        childSizeFirstRow = (width - itemSpacing) / 2
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(childSizeFirstRow, MeasureSpec.EXACTLY)
        val childHeightMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(childSizeFirstRow, MeasureSpec.EXACTLY)

        // Only children 0 and 1 get the larger size; the loop below gives every later child the
        // small size.
        getChildAt(0).measure(childWidthMeasureSpecFirstRow, childHeightMeasureSpecFirstRow)
        getChildAt(1).measure(childWidthMeasureSpecFirstRow, childHeightMeasureSpecFirstRow)

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        for (i in 2 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }

        // A row of two over two rows of three, with two gaps: 496 + 328 + 328 + 16 = 1168 for the
        // example width.
        setMeasuredDimension(width, (childSizeFirstRow + childSize + childSize) + doubleItemSpacing)
    }

    private fun measure7Media(width: Int) {
        // The first tile spans the full width as a square above two rows of three.
        childSizeFirstRow = width
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val childHeightMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)

        getChildAt(0).measure(childWidthMeasureSpecFirstRow, childHeightMeasureSpecFirstRow)

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        for (i in 1 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }

        // 1000 + 328 + 328 + 16 = 1672 for width 1000 and spacing 8.
        setMeasuredDimension(width, (childSizeFirstRow + childSize + childSize) + doubleItemSpacing)
    }

    private fun measure6Media(width: Int) {
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)

        // Two rows of three with one gap between them: 328 + 328 + 8 = 664.
        setMeasuredDimension(width, (childSize + childSize) + itemSpacing)
    }

    private fun measure5Media(width: Int) {
        childSizeFirstRow = (width - itemSpacing) / 2
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(childSizeFirstRow, MeasureSpec.EXACTLY)
        val childHeightMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(childSizeFirstRow, MeasureSpec.EXACTLY)

        getChildAt(0).measure(childWidthMeasureSpecFirstRow, childHeightMeasureSpecFirstRow)
        getChildAt(1).measure(childWidthMeasureSpecFirstRow, childHeightMeasureSpecFirstRow)

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        for (i in 2 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }

        // A row of two over a row of three: 496 + 328 + 8 = 832.
        setMeasuredDimension(width, (childSizeFirstRow + childSize) + itemSpacing)
    }

    private fun measure4Media(width: Int) {
        // One full-width square sits over a single row of three small tiles.
        childSizeFirstRow = width
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        val childHeightMeasureSpecFirstRow = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)

        getChildAt(0).measure(childWidthMeasureSpecFirstRow, childHeightMeasureSpecFirstRow)

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        for (i in 1 until childCount) {
            val child = getChildAt(i)
            child.measure(childWidthMeasureSpec, childHeightMeasureSpec)
        }

        // 1000 + 328 + 8 = 1336 for the example width.
        setMeasuredDimension(width, (childSizeFirstRow + childSize) + itemSpacing)
    }

    private fun measure3Media(width: Int) {
        childSize = (width - doubleItemSpacing) / 3

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)

        // A single row of three, so the height is one tile.
        setMeasuredDimension(width, childSize)
    }

    private fun measure2Media(width: Int) {
        // Two columns with one gap, and the height is one tile: (1000-8)/2 = 496.
        childSize = (width - itemSpacing) / 2

        val childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)
        val childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(childSize, MeasureSpec.EXACTLY)

        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec)

        setMeasuredDimension(width, childSize)
    }

    /**
     * Hands the given spec straight to the child instead of combining it with layout params and
     * padding as ViewGroup does by default, so each cell gets exactly the EXACTLY size built in
     * the measureN methods.
     */
    override fun measureChild(child: View, parentWidthMeasureSpec: Int, parentHeightMeasureSpec: Int) {
        if (child.visibility != GONE) {
            child.measure(parentWidthMeasureSpec, parentHeightMeasureSpec)
        }
    }
    //#endregion

    //#region Layout
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Counts outside 2 to 9 place no children here, matching the zero height set in onMeasure.
        when (mediaCount) {
            2 -> layout2Media()
            3 -> layout3Media()
            4 -> layout4Media()
            5 -> layout5Media()
            6 -> layout6Media()
            7 -> layout7Media()
            8 -> layout8Media()
            9 -> layout9Media()
        }

        // Cleared before the call so that a callback which calls changeMediaCount again can store
        // its own callback without it being wiped. It fires on whichever layout pass comes next,
        // whatever triggered it.
        onLayoutComplete?.let { callback ->
            onLayoutComplete = null
            callback()
        }
    }

    /**
     * Coordinates are relative to this view, starting at 0,0 with no padding applied.
     */
    private fun layout9Media() {
        val leftFirst = 0
        val top = 0
        // With leftFirst at 0, bottom equals childSize, so it also serves as the right edge of the
        // first column.
        val bottom = 0 + childSize
        // With childSize 328 and spacing 8, the columns start at 0, 336 and 672.
        val leftSecond = leftFirst + childSize + itemSpacing
        val rightSecond = leftSecond + childSize
        val leftThird = rightSecond + itemSpacing
        val rightThird = leftThird + childSize

        // Rows start at 0, 336 and 672 in the same way.
        val topSecond = top + childSize + itemSpacing
        val bottomSecond = topSecond + childSize

        val topThird = bottomSecond + itemSpacing
        val bottomThird = topThird + childSize

        layoutChild(getChildAt(0), leftFirst, top, bottom, bottom)
        layoutChild(getChildAt(1), leftSecond, top, rightSecond, bottom)
        layoutChild(getChildAt(2), leftThird, top, rightThird, bottom)

        layoutChild(getChildAt(3), leftFirst, topSecond, bottom, bottomSecond)
        layoutChild(getChildAt(4), leftSecond, topSecond, rightSecond, bottomSecond)
        layoutChild(getChildAt(5), leftThird, topSecond, rightThird, bottomSecond)

        layoutChild(getChildAt(6), leftFirst, topThird, bottom, bottomThird)
        layoutChild(getChildAt(7), leftSecond, topThird, rightSecond, bottomThird)
        layoutChild(getChildAt(8), leftThird, topThird, rightThird, bottomThird)
    }

    private fun layout8Media() {
        val leftFirst = 0
        val top = 0
        // With width 1000 and spacing 8, the two big tiles span 0..496 and 504..1000.
        val bottom = 0 + childSizeFirstRow
        val rightFirst = leftFirst + childSizeFirstRow
        val leftSecond = leftFirst + childSizeFirstRow + itemSpacing
        val rightSecond = leftSecond + childSizeFirstRow

        // The small columns under the big row come from childSize instead: 0..328, 336..664 and
        // 672..1000.
        val rightFirstSmall = leftFirst + childSize
        val leftSecondSmall = rightFirstSmall + itemSpacing
        val rightSecondSmall = leftSecondSmall + childSize
        val leftThirdSmall = rightSecondSmall + itemSpacing
        val rightThirdSmall = leftThirdSmall + childSize

        // Small rows start below the big row, at 504 and 840 for the example.
        val topSecond = top + childSizeFirstRow + itemSpacing
        val bottomSecond = topSecond + childSize
        val topThird = bottomSecond + itemSpacing
        val bottomThird = topThird + childSize

        layoutChild(getChildAt(0), leftFirst, top, rightFirst, bottom)
        layoutChild(getChildAt(1), leftSecond, top, rightSecond, bottom)

        layoutChild(getChildAt(2), leftFirst, topSecond, rightFirstSmall, bottomSecond)
        layoutChild(getChildAt(3), leftSecondSmall, topSecond, rightSecondSmall, bottomSecond)
        layoutChild(getChildAt(4), leftThirdSmall, topSecond, rightThirdSmall, bottomSecond)

        layoutChild(getChildAt(5), leftFirst, topThird, rightFirstSmall, bottomThird)
        layoutChild(getChildAt(6), leftSecondSmall, topThird, rightSecondSmall, bottomThird)
        layoutChild(getChildAt(7), leftThirdSmall, topThird, rightThirdSmall, bottomThird)
    }

    private fun layout7Media() {
        val leftFirst = 0
        val top = 0
        // The first tile is a full-width square, so its bottom equals the width and also serves as
        // its right edge.
        val bottom = 0 + childSizeFirstRow
        val leftSecond = 0
        val rightSecond = 0 + childSize
        val leftThird = rightSecond + itemSpacing
        val rightThird = leftThird + childSize
        val leftFourth = rightThird + itemSpacing
        val rightFourth = leftFourth + childSize
        // Small rows start at 1008 and 1344 for width 1000 and spacing 8.
        val topSecond = top + childSizeFirstRow + itemSpacing
        val bottomSecond = topSecond + childSize
        val topThird = bottomSecond + itemSpacing
        val bottomThird = topThird + childSize

        layoutChild(getChildAt(0), leftFirst, top, bottom, bottom)

        layoutChild(getChildAt(1), leftSecond, topSecond, rightSecond, bottomSecond)
        layoutChild(getChildAt(2), leftThird, topSecond, rightThird, bottomSecond)
        layoutChild(getChildAt(3), leftFourth, topSecond, rightFourth, bottomSecond)

        layoutChild(getChildAt(4), leftSecond, topThird, rightSecond, bottomThird)
        layoutChild(getChildAt(5), leftThird, topThird, rightThird, bottomThird)
        layoutChild(getChildAt(6), leftFourth, topThird, rightFourth, bottomThird)
    }

    private fun layout6Media() {
        val leftFirst = 0
        val top = 0
        val bottom = 0 + childSize
        val leftSecond = leftFirst + childSize + itemSpacing
        val rightSecond = leftSecond + childSize
        val leftThird = rightSecond + itemSpacing
        val rightThird = leftThird + childSize
        val topSecond = top + childSize + itemSpacing
        val bottomSecond = topSecond + childSize

        layoutChild(getChildAt(0), leftFirst, top, bottom, bottom)
        layoutChild(getChildAt(1), leftSecond, top, rightSecond, bottom)
        layoutChild(getChildAt(2), leftThird, top, rightThird, bottom)

        layoutChild(getChildAt(3), leftFirst, topSecond, bottom, bottomSecond)
        layoutChild(getChildAt(4), leftSecond, topSecond, rightSecond, bottomSecond)
        layoutChild(getChildAt(5), leftThird, topSecond, rightThird, bottomSecond)
    }

    private fun layout5Media() {
        val leftFirst = 0
        val top = 0
        val bottom = 0 + childSizeFirstRow
        val rightFirst = leftFirst + childSizeFirstRow
        val leftSecond = leftFirst + childSizeFirstRow + itemSpacing
        // Here bottom holds childSizeFirstRow, so the second big tile is as wide as the first:
        // 504..1000.
        val rightSecond = leftSecond + bottom
        // The small row starts one gap below the pair, at 504 for the example.
        val topBottomFirst = top + childSizeFirstRow + itemSpacing
        val bottomFirst = topBottomFirst + childSize
        val leftThird = 0
        val rightThird = 0 + childSize
        val leftFourth = rightThird + itemSpacing
        val rightFourth = leftFourth + childSize
        // The fifth tile starts one gap after the fourth and is one tile wide: 672..1000.
        val rightFifth = rightFourth + childSize + itemSpacing

        layoutChild(getChildAt(0), leftFirst, top, rightFirst, bottom)
        layoutChild(getChildAt(1), leftSecond, top, rightSecond, bottom)

        layoutChild(getChildAt(2), leftThird, topBottomFirst, rightThird, bottomFirst)
        layoutChild(getChildAt(3), leftFourth, topBottomFirst, rightFourth, bottomFirst)
        layoutChild(getChildAt(4), rightFourth + itemSpacing, topBottomFirst, rightFifth, bottomFirst)
    }

    private fun layout4Media() {
        val leftFirst = 0
        val top = 0
        val bottom = 0 + childSizeFirstRow
        val leftSecond = 0
        val rightSecond = 0 + childSize
        // The row of three starts one gap below the full-width square: 1008 for width 1000.
        val topBottomSecond = bottom + itemSpacing
        val bottomSecond = topBottomSecond + childSize
        val leftThird = rightSecond + itemSpacing
        val rightThird = leftThird + childSize
        val leftFourth = rightThird + itemSpacing
        val rightFourth = leftFourth + childSize

        // Here bottom is the full width, so tile 0 spans width by width.
        layoutChild(getChildAt(0), leftFirst, top, bottom, bottom)
        layoutChild(getChildAt(1), leftSecond, topBottomSecond, rightSecond, bottomSecond)

        layoutChild(getChildAt(2), leftThird, topBottomSecond, rightThird, bottomSecond)
        layoutChild(getChildAt(3), leftFourth, topBottomSecond, rightFourth, bottomSecond)
    }

    private fun layout3Media() {
        val leftFirst = 0
        val top = 0
        val bottom = 0 + childSize
        val leftSecond = leftFirst + childSize + itemSpacing
        val rightSecond = leftSecond + childSize
        val leftThird = rightSecond + itemSpacing
        val rightThird = leftThird + childSize

        layoutChild(getChildAt(0), leftFirst, top, bottom, bottom)
        layoutChild(getChildAt(1), leftSecond, top, rightSecond, bottom)
        layoutChild(getChildAt(2), leftThird, top, rightThird, bottom)
    }

    private fun layout2Media() {
        val leftFirst = 0
        val top = 0
        val bottom = 0 + childSize
        val leftSecond = leftFirst + childSize + itemSpacing

        layoutChild(getChildAt(0), leftFirst, top, bottom, bottom)
        layoutChild(getChildAt(1), leftSecond, top, leftSecond + childSize, bottom)
    }

    /**
     * Skips GONE children and leaves their cell empty instead of shifting later tiles into it.
     */
    private fun layoutChild(child: View, l: Int, t: Int, r: Int, b: Int) {
        if (child.visibility != GONE) {
            child.layout(l, t, r, b)
        }
    }
    //#endregion
}
