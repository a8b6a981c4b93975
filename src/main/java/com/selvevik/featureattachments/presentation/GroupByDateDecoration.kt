/*
 * Groups RecyclerView items by month, drawing a date label above the first item of each month and
 * a sticky header at the top. getItemOffsets reserves DATE_BLOCK_SIZE above any item for which
 * getDateToNeedShowInMillis returns a date, and onDraw writes that date into the gap. onDrawOver
 * paints a background strip with the first visible child's date and slides it up as the next
 * month's label approaches. The bounds rect is shared scratch state: each draw step sets it before
 * drawDate reads it.
 */
package com.selvevik.featureattachments.presentation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.featureattachments.R
import com.selvevik.featureattachments.presentation.model.DateProvider
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.ktx.basedOnLayoutDirection
import java.util.Calendar

class GroupByDateDecoration(
    private val context: Context,
    private val getItem: (RecyclerView.Adapter<*>, position: Int) -> DateProvider
) : RecyclerView.ItemDecoration() {

    companion object {
        val DATE_BLOCK_SIZE = 40.dp
        val DATE_TEXT_SIZE = 14f.dp
        val DATE_TOP_OFFSET = 12.dp
        val DATE_LEFT_OFFSET = 16.dp
    }

    private val bounds = Rect()
    private val dateTextBounds = Rect()
    private val paint = Paint().apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)
    private val backgroundColor = context.getColorFromAttr(R.attr.colorBackground01Base)
    /**
     * One instance is reused for every month lookup, and each lookup overwrites its time first.
     */
    private val calendar by lazy { Calendar.getInstance() }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        parent.children.forEach { childView ->
            getDateToNeedShowInMillis(parent, childView)?.let { date ->
                parent.getDecoratedBoundsWithMargins(childView, bounds)
                // Shifts the label by the child's translation so it follows item animations.
                bounds.top += childView.translationY.toInt()
                drawDate(dateInMillis = date, canvas)
            }
        }

        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Nothing sticky is drawn when there are no children or the first child has no adapter
        // position.
        val firstVisibleView = parent.getChildAt(0) ?: return
        val adapterPosition = parent.getChildAdapterPosition(firstVisibleView)
        if (adapterPosition == RecyclerView.NO_POSITION) return

        canvas.save()
        val overDy = calculateDyForHeader(secondVisibleView = parent.getChildAt(1), parent)
        canvas.translate(0f, overDy)
        drawDateHeader(position = adapterPosition, parent, canvas)
        canvas.restore()
    }

    private fun calculateDyForHeader(secondVisibleView: View?, parent: RecyclerView): Float {
        if (secondVisibleView == null) return 0F

        val dateToNeedShowInMillis = getDateToNeedShowInMillis(parent, secondVisibleView)

        // Example with DATE_BLOCK_SIZE of 40dp: the second child starts a new month and its top is
        // at 60dp, which is at most 80dp. The result is 60 - 80 = -20dp, so the header moves up
        // until its bottom meets the top of that child's 40dp label gap. At 80dp or more, the
        // offset is 0.
        if (dateToNeedShowInMillis != null && secondVisibleView.top + secondVisibleView.translationY <= DATE_BLOCK_SIZE * 2) {
            return secondVisibleView.top + secondVisibleView.translationY - DATE_BLOCK_SIZE * 2
        }

        return 0F
    }

    private fun getHeaderDateInMillis(position: Int, parent: RecyclerView): Long {
        return getDate(position, parent)
    }

    private fun drawDateHeader(position: Int, parent: RecyclerView, canvas: Canvas) {
        paint.color = backgroundColor
        // Strip spans the full width at the top. drawDate then positions its text from these same
        // bounds.
        bounds.set(0, 0, parent.right, DATE_BLOCK_SIZE)
        canvas.drawRect(bounds, paint)

        val dateInMillis = getHeaderDateInMillis(position, parent)
        drawDate(dateInMillis, canvas)
    }

    private fun drawDate(dateInMillis: Long, canvas: Canvas) {
        paint.color = textColor
        paint.textSize = DATE_TEXT_SIZE

        val date = formatDate(
            dateInMillis = dateInMillis,
            context = context,
            dateFormatWay = DateFormatWay.ATTACHMENTS_DATE_DECORATION
        )

        paint.getTextBounds(date, 0, date.length, dateTextBounds)
        // In LTR, x is measured from the left edge; in RTL, from the right edge. Because
        // dateTextBounds.top is negative above the baseline, y places the glyph tops
        // DATE_TOP_OFFSET below bounds.top.
        canvas.drawText(
            date,
            context.basedOnLayoutDirection(
                forLTR = { bounds.left + dateTextBounds.left + DATE_LEFT_OFFSET.toFloat() },
                forRTL = { bounds.right - dateTextBounds.right - DATE_LEFT_OFFSET.toFloat() }
            ),
            bounds.top - dateTextBounds.top + DATE_TOP_OFFSET.toFloat(),
            paint
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (getDateToNeedShowInMillis(parent, view) != null) {
            outRect.top = DATE_BLOCK_SIZE
        }
    }

    /**
     * Возвращает дату, которую нужно отобразить, если она нужна. Возвращает null - если даты не нужно показывать.
     */
    private fun getDateToNeedShowInMillis(parent: RecyclerView, child: View): Long? {
        val position = parent.getChildAdapterPosition(child)

        // The first item always carries a label.
        if (position == 0) {
            return getDate(position, parent)
        }

        // Views with no adapter position, and the final adapter item, never get a label.
        if (isLastOrNoPosition(position, parent)) return null

        val thisDate = getDate(position, parent)
        // Compares with the preceding item. Example: March 31 followed by April 1 gives differing
        // months, so April 1's date is returned. Only the month field is compared, so January
        // followed by January of another year gives null.
        val nextDate = getDate(position - 1, parent)

        calendar.timeInMillis = thisDate
        val thisMonth = calendar[Calendar.MONTH]
        calendar.timeInMillis = nextDate

        return if (thisMonth != calendar[Calendar.MONTH]) thisDate else null
    }

    private fun isLastOrNoPosition(position: Int, parent: RecyclerView): Boolean {
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    private fun getDate(position: Int, parent: RecyclerView): Long {
        // Needs an attached adapter; getItem maps the position to the DateProvider that supplies
        // the millis.
        return getItem(parent.adapter!!, position).dateInMillis
    }
}
