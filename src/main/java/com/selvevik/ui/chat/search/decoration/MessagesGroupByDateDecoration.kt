/*
 * Draws day separators for a list of found messages held in a PagingDataDelegationAdapter. Each
 * message's creation time becomes a local day index. getItemOffsets reserves a DATE_BLOCK_SIZE
 * strip above position 0 and above each message whose day index differs from the one before it.
 * onDraw writes the day into that strip, and onDrawOver paints a sticky header for the first
 * visible message that slides up when the next strip reaches it. Day indices pass between methods
 * as Long and are turned back into milliseconds only for formatting. The bounds, text bounds and
 * paint are shared scratch state reused by every draw.
 */
package com.selvevik.ui.chat.search.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.format.DateUtils
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.model.FoundMessageUIModel
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.ktx.basedOnLayoutDirection
import java.util.Calendar
import java.util.TimeZone

class MessagesGroupByDateDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rect filled by onDraw or drawDateHeader and then read by drawDate; it must be set
     * before each drawDate call.
     */
    private val bounds = Rect()
    private val dateTextBounds = Rect()
    private val paint = Paint().apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)

    private val backgroundColor = context.getColorFromAttr(R.attr.colorBackground01Base)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        parent.children.forEach { child ->
            getDateToNeedShowInDays(parent, child)?.let { dateInDays ->
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Only the top follows translationY, and drawDate reads only bounds.top for y.
                // bounds.top already includes the reserved strip from getItemOffsets.
                bounds.top += child.translationY.toInt()
                drawDate(dateInDays, parent, canvas)
            }
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Child 0 is the topmost laid-out view; with no children nothing is drawn.
        val firstVisibleView = parent.getChildAt(0) ?: return
        val childAdapterPosition = parent.getChildAdapterPosition(firstVisibleView)

        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        canvas.save()
        val firstView2 = parent.getChildAt(1)
        val dy = calculateDyForHeader(firstView2, parent)
        // dy is zero or negative and moves the header up; restore drops the translation
        // afterwards.
        canvas.translate(0f, dy)
        drawDateHeader(childAdapterPosition, parent, canvas)
        canvas.restore()
    }

    // Pushes the sticky header up when the next date block reaches it.
    private fun calculateDyForHeader(secondChild: View?, parent: RecyclerView): Float {
        if (secondChild == null) return 0f
        val dateInDays = getDateToNeedShowInDays(parent, secondChild)
        if (dateInDays != null) {
            // Worked example with DATE_BLOCK_SIZE 90: a second child at top 150 has its strip at
            // 60..150. That gives dy -30, so the sticky header spans -30..60 and touches the
            // incoming strip.
            if (secondChild.top + secondChild.translationY <= 2 * DATE_BLOCK_SIZE) {
                return secondChild.top + secondChild.translationY - 2 * DATE_BLOCK_SIZE
            }
        }
        return 0f
    }

    private fun getHeaderDateInDays(childAdapterPosition: Int, parent: RecyclerView): Long {
        return getMessageDateInDays(childAdapterPosition, parent)
    }

    private fun drawDateHeader(childAdapterPosition: Int, parent: RecyclerView, canvas: Canvas) {
        paint.color = backgroundColor
        bounds.set(0, 0, parent.right, DATE_BLOCK_SIZE)
        canvas.drawRect(bounds, paint)
        // drawDateHeader first sets bounds to the top strip and the paint to the background
        // colour. drawDate then switches the same paint to the text colour.
        drawDate(getHeaderDateInDays(childAdapterPosition, parent), parent, canvas)
    }

    private fun drawDate(dateInDays: Long, parent: RecyclerView, canvas: Canvas) {
        paint.color = textColor
        paint.textSize = DATE_TEXT_SIZE
        // Turns the day index back into milliseconds at about noon local time of that day. For
        // example, in UTC, day 1 becomes 129_600_000.
        val localNoon = dateInDays * DateUtils.DAY_IN_MILLIS + DateUtils.DAY_IN_MILLIS / 2
        // The offset is looked up at localNoon, not at the exact instant. Starting from noon
        // leaves hours of margin to either day edge, so the result stays on the same local day. In
        // UTC+2, day 1 gives 129_600_000 - 7_200_000 = 122_400_000, which is noon local time.
        val dateMillis = localNoon - TimeZone.getDefault().getOffset(localNoon)
        // Formatting uses the RecyclerView's context, while the x choice below uses the
        // constructor's context.
        val dateString = formatDate(dateMillis, parent.context, DateFormatWay.SEARCH_DECORATION)
        paint.getTextBounds(dateString, 0, dateString.length, dateTextBounds)
        // y puts the text's top DATE_TOP_OFFSET below bounds.top. Text bounds are relative to the
        // baseline, so dateTextBounds.top is negative.
        canvas.drawText(
            dateString,
            context.basedOnLayoutDirection({
                bounds.left.toFloat() + dateTextBounds.left + DATE_LEFT_OFFSET
            }, {
                bounds.right.toFloat() - dateTextBounds.right - DATE_LEFT_OFFSET
            }),
            bounds.top - dateTextBounds.top + DATE_TOP_OFFSET.toFloat(),
            paint
        )
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only items starting a new day get the strip that onDraw fills.
        getDateToNeedShowInDays(parent, view)?.let {
            outRect.top = DATE_BLOCK_SIZE
        }
    }

    private fun getDateToNeedShowInDays(parent: RecyclerView, child: View): Long? {
        val childPosition = parent.getChildAdapterPosition(child)
        // Position 0 always starts a group. NO_POSITION and the last adapter position return null
        // without reading any item.
        return if (childPosition == 0) {
            getMessageDateInDays(childPosition, parent)
        } else if (isLastOrNoPosition(childPosition, parent)) {
            null
        } else {
            val currentDate = getMessageDateInDays(childPosition, parent)
            val previousDate = getMessageDateInDays(childPosition - 1, parent)
            // Whole day indices are compared, so any calendar-day change, across months or years
            // too, starts a new group.
            if (currentDate != previousDate) currentDate else null
        }
    }

    private fun isLastOrNoPosition(childPosition: Int, parent: RecyclerView): Boolean {
        // With no adapter the right side is null, so only NO_POSITION matches.
        return childPosition == RecyclerView.NO_POSITION || childPosition == parent.adapter?.itemCount?.minus(1)
    }

    private fun getMessageDateInDays(childPosition: Int, parent: RecyclerView): Long {
        // The cast throws if the adapter item is null or is not a FoundMessageUIModel.
        val item = getAdapter(parent).getItemByPosition(childPosition) as FoundMessageUIModel
        // Adding the zone offset before integer division gives whole days since the epoch in local
        // time. For example, in UTC, 90_000_000 ms gives day 1.
        val millis = item.message.createdDateInMillis
        // In UTC+3, 79_200_000 ms (22:00 UTC on day 0) plus 10_800_000 gives 90_000_000, which is
        // day 1, since locally it is already past midnight.
        return (millis + TimeZone.getDefault().getOffset(millis)) / DateUtils.DAY_IN_MILLIS
    }

    /**
     * Unchecked cast; an adapter of another class fails here.
     */
    private fun getAdapter(parent: RecyclerView) = parent.adapter as PagingDataDelegationAdapter<DisplayableItem>

    private fun isSameDay(cal1: Calendar, cal2: Calendar): Boolean {
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
            cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
            cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    companion object {
        val DATE_BLOCK_SIZE = 40.getDp()
        val DATE_TEXT_SIZE = 14.getDp().toFloat()
        val DATE_TOP_OFFSET = 12.getDp()
        val DATE_LEFT_OFFSET = 16.getDp()
    }
}
