/*
 * Draws a rounded pill that fills its bounds, with the count text at its centre. setNumber sets
 * the text and both colours in one call, then redraws. Its intrinsic width grows with the text, so
 * the host can size it before drawing.
 */
package com.selvevik.ui.chat.list.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getTextBaselineByCenter

/**
 * The unread counter of a chat row: a pill as high as its bounds, at least as wide as high, with the
 * number centred in it. Counts above 99 read "99+".
 */
class UnreadMessagesBadgeDrawable : Drawable() {

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textSize = 13f.dp
        textAlign = Paint.Align.CENTER
    }
    private val pill = RectF()
    private var text = ""

    fun setNumber(number: Long, @ColorInt badgeColor: Int, @ColorInt textColor: Int) {
        // Anything above MAX_NUMBER becomes "99+": 99 stays "99", while 100 and 5000 both read
        // "99+".
        text = if (number > MAX_NUMBER) "$MAX_NUMBER+" else number.toString()
        fillPaint.color = badgeColor
        textPaint.color = textColor
        invalidateSelf()
    }

    /**
     * The width is the text plus 8dp on each side, but never less than HEIGHT. A one-digit count
     * gives 24dp, a circle, and "99+" gives a wider pill.
     */
    override fun getIntrinsicWidth(): Int =
        maxOf(HEIGHT, (textPaint.measureText(text) + HORIZONTAL_PADDING * 2).toInt())

    override fun getIntrinsicHeight(): Int = HEIGHT

    override fun draw(canvas: Canvas) {
        pill.set(bounds)
        // Using half the height as the radius makes both ends semicircles.
        val radius = pill.height() / 2
        canvas.drawRoundRect(pill, radius, radius, fillPaint)
        canvas.drawText(text, pill.centerX(), textPaint.getTextBaselineByCenter(pill.centerY()), textPaint)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        const val MAX_NUMBER = 99
        val HEIGHT = 24.dp
        val HORIZONTAL_PADDING = 8.dp
    }
}
