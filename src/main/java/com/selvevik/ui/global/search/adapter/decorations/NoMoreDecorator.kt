/*
 * Reserves a fixed block of space below the last adapter item and draws a centred, wrapped
 * no-results message there. getItemOffsets adds BLOCK_SIZE under the item at position itemCount -
 * 1. onDraw takes the last laid-out child, writes its decorated bounds into the shared bounds
 * rect, and draws the message BACKGROUND_VERTICAL_PADDING below that child's bottom edge.
 */
package com.selvevik.ui.global.search.adapter.decorations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.StaticLayout
import android.text.TextPaint
import android.view.View
import androidx.core.graphics.withTranslation
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getColorFromAttr
import com.selvevik.ui.common.ktx.sp
import com.selvevik.ui.global.search.R

internal class NoMoreDecorator(
    context: Context
) : RecyclerView.ItemDecoration() {
    
    companion object {
        private val BLOCK_SIZE = 64.dp
        private val TEXT_SIZE = 13f.sp
        private val BACKGROUND_VERTICAL_PADDING = 8f.dp
    }
    
    private val bounds = Rect()
    
    //text color
    private val textColor = context.getColorFromAttr(R.attr.colorTextSecond)
    private val noMoreText = context.getString(R.string.mobile_global_cross_search_no_results)
    private val dataTextBounds = Rect()
    
    private val paint = TextPaint().apply {
        textAlign = Paint.Align.CENTER
        textSize = TEXT_SIZE
        color = textColor
    }
    
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()
        // An empty list has no children, so nothing is drawn.
        val lastChild = parent.children.lastOrNull()
        if (lastChild != null) {
            parent.getDecoratedBoundsWithMargins(lastChild, bounds)
            // The bottom comes from the child itself plus translationY, so the text follows the
            // item while it animates.
            bounds.bottom = lastChild.bottom + lastChild.translationY.toInt()
        
            drawNoMoreBlock(canvas, noMoreText)
        }
        canvas.restore()
    }
    
    private fun drawNoMoreBlock(canvas: Canvas, text: String) {
        paint.getTextBounds(text, 0, text.length, dataTextBounds)
        // The layout is as wide as the child's decorated bounds, so long text wraps at that width.
        val layout =
            StaticLayout.Builder.obtain(text, 0, text.length, paint, bounds.width())
                .build()
        
        // Example: a decorated width of 1080 px gives x = 540, the centre of that width measured
        // from the canvas left.
        val dateX = bounds.width() / 2.0f
        val dateY = bounds.bottom + BACKGROUND_VERTICAL_PADDING
        canvas.withTranslation(dateX, dateY) {
            layout.draw(this)
        }
    }
    
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the final adapter position gets the bottom gap; every other item falls back to the
        // default offsets.
        if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
            outRect.bottom = BLOCK_SIZE
        } else super.getItemOffsets(outRect, view, parent, state)
    }
}
