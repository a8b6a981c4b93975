/*
 * Groups a paged search list by calendar day. Every item that falls on a different day from the
 * item above it, and also the first item, gets a top gap of DATE_BLOCK_SIZE, and onDraw writes the
 * formatted date into that gap. onDrawOver also paints a sticky header with the date of the
 * topmost visible item, and the header slides up as the next separator approaches. getItemOffsets,
 * onDraw and onDrawOver all use getDateToNeedShowInMillis, which reads dates through the
 * PagingDataDelegationAdapter. Each caller fills the shared bounds rect before drawDate reads its
 * left and top.
 */
package com.selvevik.ui.global.search.adapter.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.global.search.R
import com.selvevik.ui.kit.DateFormatWay
import com.selvevik.ui.kit.formatDate
import com.selvevik.ui.kit.ktx.basedOnLayoutDirection
import java.util.Calendar

internal class GroupByDateDecoration(
    private val context: Context
) : RecyclerView.ItemDecoration() {
    
    companion object {
        /**
         * DATE_BLOCK_SIZE is both the gap reserved above a new-day item and the height of the
         * sticky header.
         */
        val DATE_BLOCK_SIZE = 40.dp
        val DATE_TEXT_SIZE = 14f.dp
        val DATE_TOP_OFFSET = 12.dp
        val DATE_LEFT_OFFSET = 16.dp
    }
    
    //text color
    private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)
    
    //bg color
    private val backgroundColor = context.getColorFromAttr(R.attr.colorBackground01Base)
    /**
     * Scratch rect shared by the draw calls; its left and top decide where drawDate puts the text.
     */
    private val bounds = Rect()
    private val dateTextBounds = Rect()
    
    private val paint = Paint().apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    
    /**
     * One Calendar, created on first use with the default time zone and locale, is reused for
     * every day comparison.
     */
    private val calendar by lazy { Calendar.getInstance() }
    
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        parent.children.forEach { child ->
            val dateToNeedShowInMillis = getDateToNeedShowInMillis(parent, child) ?: return@forEach
            parent.getDecoratedBoundsWithMargins(child, bounds)
            // Adding translationY keeps the date attached to its item while the item animates.
            bounds.top += child.translationY.toInt()
            
            drawDate(dateInMillis = dateToNeedShowInMillis, parent, canvas)
        }
        canvas.restore()
    }
    
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Child 0 is the topmost laid-out child; the header shows its date whether or not that
        // item starts a new day.
        val topChild = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(topChild)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        canvas.save()
        
        val dateInMillis = getDate(position, parent)
        if (dateInMillis != null) {
            // A negative dy lifts the whole header, so the next separator appears to push it out.
            canvas.translate(0f, calculateDyForHeader(parent.getChildAt(1), parent))
            drawDateHeader(dateInMillis, parent, canvas)
        }
        canvas.restore()
    }
    
    // shifts the sticky header up while the next date block pushes it out
    private fun calculateDyForHeader(secondChild: View?, parent: RecyclerView): Float {
        if (secondChild == null) return 0f
        val secondChildDateInMillis = getDateToNeedShowInMillis(parent, secondChild)
        // Example: if DATE_BLOCK_SIZE were 40 px, the header moves only once the second child's
        // top is at or above 80 px; a top of 60 px gives dy = 60 - 80 = -20, which lifts the
        // header by 20 px.
        return if (secondChildDateInMillis == null || secondChild.top + secondChild.translationY > DATE_BLOCK_SIZE * 2.0f)
            0f
        else secondChild.top + secondChild.translationY - DATE_BLOCK_SIZE * 2.0f
    }
    
    private fun drawDateHeader(dateInMillis: Long, parent: RecyclerView, canvas: Canvas) {
        paint.color = backgroundColor
        // The header background starts at the canvas top and spans the list width, so it covers
        // the rows scrolled under it.
        bounds.set(0, 0, parent.right, DATE_BLOCK_SIZE)
        canvas.drawRect(bounds, paint)
        
        drawDate(dateInMillis, parent, canvas)
    }
    
    private fun drawDate(dateInMillis: Long, parent: RecyclerView, canvas: Canvas) {
        paint.color = textColor
        paint.textSize = DATE_TEXT_SIZE
    
        val dateString = formatDate(dateInMillis, parent.context, DateFormatWay.SEARCH_DECORATION)
        paint.getTextBounds(dateString, 0, dateString.length, dateTextBounds)
    
        // In LTR the text starts DATE_LEFT_OFFSET after bounds.left; in RTL it ends
        // DATE_LEFT_OFFSET before the list's right edge.
        val dateX = context.basedOnLayoutDirection(
            forLTR = { bounds.left + dateTextBounds.left + DATE_LEFT_OFFSET.toFloat() },
            forRTL = { parent.right - dateTextBounds.right - DATE_LEFT_OFFSET.toFloat() }
        )
        // dateTextBounds.top is measured from the baseline and is negative for text above it, so
        // subtracting it puts the text's top DATE_TOP_OFFSET below bounds.top.
        canvas.drawText(
            dateString,
            dateX,
            bounds.top - dateTextBounds.top + DATE_TOP_OFFSET.toFloat(),
            paint
        )
    }
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only items that start a new day get the gap, which matches where onDraw draws dates.
        val dateOfPosition = getDateToNeedShowInMillis(parent, view)
        if (dateOfPosition != null) {
            outRect.top = DATE_BLOCK_SIZE
        }
    }
    
    private fun getDateToNeedShowInMillis(parent: RecyclerView, child: View): Long? {
        val position = parent.getChildAdapterPosition(child)
        // Position 0 has no item above it, so it shows its date whenever it has one.
        if (position == 0) {
            //draw on top item first date
            return getDate(position, parent)
        }
        if (position == RecyclerView.NO_POSITION) {
            return null
        }
        val currentDate = getDate(position, parent)
        // Compares the item with the one at the previous position, which sits above it in the
        // list.
        val nextDate = getDate(position - 1, parent)
        // If either item supplies no DateProvider date, no separator is shown.
        if (currentDate != null && nextDate != null) {
            calendar.timeInMillis = currentDate
            val currItemYear = calendar[Calendar.YEAR]
            val currItemDayOfYear = calendar[Calendar.DAY_OF_YEAR]
            calendar.timeInMillis = nextDate
            val nextItemYear = calendar[Calendar.YEAR]
            val nextItemDayOfYear = calendar[Calendar.DAY_OF_YEAR]
            
            // Example: items at 23:50 and 00:10 on consecutive days differ in DAY_OF_YEAR, so the
            // later one gets a separator; the same day in different years differs in YEAR.
            return if (currItemYear != nextItemYear || currItemDayOfYear != nextItemDayOfYear) {
                //items from different day
                currentDate
            } else null
        }
        return null
    }
    
    private fun getDate(position: Int, parent: RecyclerView): Long? {
        return (getAdapter(parent).getItemByPosition(position) as? DateProvider)?.dateInMillis
    }
    
    @Suppress("UNCHECKED_CAST")
    private fun getAdapter(parent: RecyclerView): PagingDataDelegationAdapter<DisplayableItem> {
        // The list's adapter must be a PagingDataDelegationAdapter; any other adapter makes this
        // cast throw.
        return parent.adapter as PagingDataDelegationAdapter<DisplayableItem>
    }
}
