/*
 * Draws month separators for a RecyclerView whose items expose a date through the getItem
 * callback. getItemOffsets reserves a DATE_BLOCK_SIZE strip above position 0 and above each item
 * whose month differs from the item before it. onDraw writes the date into that strip beneath the
 * items, and onDrawOver paints a sticky header at the top with the date of the first visible
 * child. All three use getDateToNeedShowInMillis, so they agree on which items get a strip. The
 * paint, bounds and calendar are mutable scratch state reused across items and calls.
 */
package com.selvevik.ui.chat.search.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.chat.search.R
import com.selvevik.ui.chat.search.model.DateProvider
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.getDp
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.ktx.basedOnLayoutDirection
import java.util.Calendar

/**
 * getItem maps the adapter and a position to the item's date; it is called with the non-null
 * adapter and with positions from getChildAdapterPosition or one less.
 */
class GroupByDateDecoration(
    private val context: Context,
    private val getItem: (RecyclerView.Adapter<*>, Int) -> DateProvider
) : RecyclerView.ItemDecoration() {

    /**
     * Scratch rect filled by onDraw or drawDateHeader and then read by drawDate, so it must be set
     * before each drawDate call.
     */
    private val bounds = Rect()
    private val dateTextBounds = Rect()
    private val paint = Paint().apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)

    private val backgroundColor = context.getColorFromAttr(R.attr.colorBackground01Base)

    /**
     * Reused for both month lookups in getDateToNeedShowInMillis instead of making a Calendar per
     * item.
     */
    private val calendar: Calendar by lazy {
        Calendar.getInstance()
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        parent.children.forEach { child ->
            getDateToNeedShowInMillis(parent, child)?.let { dateInMillis ->
                parent.getDecoratedBoundsWithMargins(child, bounds)
                // Only the top moves with translationY, and drawDate reads only bounds.top for y.
                // getDecoratedBoundsWithMargins includes the top offset, so bounds.top is the top
                // of the reserved strip.
                bounds.top += child.translationY.toInt()
                drawDate(dateInMillis, canvas)
            }
        }
        canvas.restore()
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Child 0 is the topmost laid-out view; with no children no header is drawn.
        val firstVisibleView = parent.getChildAt(0) ?: return
        val childAdapterPosition = parent.getChildAdapterPosition(firstVisibleView)

        // A child whose adapter position is unknown, for example one being removed, gives no
        // header date.
        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        canvas.save()
        val firstView2 = parent.getChildAt(1)
        val dy = calculateDyForHeader(firstView2, parent)
        // dy is zero or negative and moves the sticky header up; restore undoes the translation
        // for later drawing.
        canvas.translate(0f, dy)
        drawDateHeader(childAdapterPosition, parent, canvas)
        canvas.restore()
    }

    // Pushes the sticky header up when the next date block reaches it.
    private fun calculateDyForHeader(secondChild: View?, parent: RecyclerView): Float {
        if (secondChild == null) return 0f
        val nextMessageDateInMillis = getDateToNeedShowInMillis(parent, secondChild)
        if (nextMessageDateInMillis != null) {
            // Worked example with DATE_BLOCK_SIZE 120: a second child at top 200 has its strip at
            // 80..200. That gives dy -40, so the sticky header covers -40..80 and its bottom meets
            // the incoming strip. At top 240 or more, dy is 0.
            if (secondChild.top + secondChild.translationY <= 2 * DATE_BLOCK_SIZE) {
                return secondChild.top + secondChild.translationY - 2 * DATE_BLOCK_SIZE
            }
        }
        return 0f
    }

    private fun getHeaderDateInMillis(childAdapterPosition: Int, parent: RecyclerView): Long {
        return getDate(childAdapterPosition, parent)
    }

    private fun drawDateHeader(childAdapterPosition: Int, parent: RecyclerView, canvas: Canvas) {
        paint.color = backgroundColor
        // The sticky strip always sits at the canvas top. The same paint is used for the
        // background here and for the text in drawDate, so each sets its colour just before
        // drawing.
        bounds.set(0, 0, parent.right, DATE_BLOCK_SIZE)
        canvas.drawRect(bounds, paint)
        // The header shows the first visible item's own date, not the start of its month.
        val dateInMillis = getHeaderDateInMillis(childAdapterPosition, parent)
        drawDate(dateInMillis, canvas)
    }

    private fun drawDate(dateInMillis: Long, canvas: Canvas) {
        paint.color = textColor
        paint.textSize = DATE_TEXT_SIZE
        val dateString = formatDate(dateInMillis, context, DateFormatWay.ATTACHMENTS_DATE_DECORATION)
        // Text bounds are measured relative to the baseline, so top is negative for glyphs above
        // it.
        paint.getTextBounds(dateString, 0, dateString.length, dateTextBounds)
        // y puts the text's top DATE_TOP_OFFSET below bounds.top: for bounds.top 300, text top -30
        // and offset 36, the baseline is at 366. The two lambdas give a left-anchored and a
        // right-anchored x, each trimmed by the glyph bounds.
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
        // This strip is the space onDraw paints into; items without a month change get no extra
        // offset.
        getDateToNeedShowInMillis(parent, view)?.let { dateInMillis ->
            outRect.top = DATE_BLOCK_SIZE
        }
    }

    private fun getDateToNeedShowInMillis(parent: RecyclerView, child: View): Long? {
        val childPosition = parent.getChildAdapterPosition(child)
        // Position 0 always starts a group. NO_POSITION and the last adapter position return null
        // before any date lookup.
        return if (childPosition == 0) {
            getDate(childPosition, parent)
        } else if (isLastOrNoPosition(childPosition, parent)) {
            null
        } else {
            val currentDate = getDate(childPosition, parent)
            val previousDate = getDate(childPosition - 1, parent)
            calendar.timeInMillis = currentDate
            val currentMonth = calendar.get(Calendar.MONTH)
            calendar.timeInMillis = previousDate
            // Only Calendar.MONTH is compared.
            if (currentMonth != calendar.get((Calendar.MONTH))) {
                currentDate
            } else null
        }
    }

    private fun isLastOrNoPosition(childPosition: Int, parent: RecyclerView): Boolean {
        // With no adapter, itemCount minus 1 is null, so only NO_POSITION matches.
        return childPosition == RecyclerView.NO_POSITION || childPosition == parent.adapter?.itemCount?.minus(1)
    }

    private fun getDate(childPosition: Int, parent: RecyclerView): Long {
        // Throws if the RecyclerView has no adapter.
        return getItem(parent.adapter!!, childPosition).dateInMillis
    }

    companion object {
        val DATE_BLOCK_SIZE = 40.getDp()
        val DATE_TEXT_SIZE = 14f.getDp()
        val DATE_TOP_OFFSET = 12.getDp()
        val DATE_LEFT_OFFSET = 16.getDp()
    }
}
