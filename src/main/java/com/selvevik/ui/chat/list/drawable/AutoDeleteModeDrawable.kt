/*
 * Draws one filled circle and centred text into the lower right of its bounds. setText joins the
 * number and unit and asks for a redraw. Alpha and colour filter calls leave the drawing
 * unchanged.
 */
package com.selvevik.ui.chat.list.drawable

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.selvevik.ui.common.ktx.dp
import com.selvevik.ui.common.ktx.getTextBaselineByCenter

/**
 * The auto-delete badge on a chat avatar: a circle at the bottom right of the avatar with the
 * message lifetime in it, its number followed by its unit ("3" and "d" read "3d"). The bounds are
 * the avatar's block, the avatar ending SPACING_RIGHT from their right and SPACING_BOTTOM from their
 * bottom.
 */
class AutoDeleteModeDrawable(
    @Suppress("UNUSED_PARAMETER") context: Context,
    @ColorInt textColor: Int,
    @ColorInt backgroundColor: Int,
) : Drawable() {

    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = backgroundColor
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        textSize = 9f.dp
        textAlign = Paint.Align.CENTER
        color = textColor
    }
    private var text = ""

    fun setText(number: String, unit: String) {
        text = number + unit
        // invalidateSelf asks the drawable's callback to redraw with the new text.
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // The centre sits SPACING_RIGHT plus half of RADIUS in from the right edge, and
        // SPACING_BOTTOM plus half of RADIUS up from the bottom. With a 10dp radius, 16dp right
        // spacing and 10dp bottom spacing, the centre is 21dp from the right and 15dp from the
        // bottom. The circle then reaches 11dp from the right edge and 5dp from the bottom edge.
        val centerX = bounds.right - SPACING_RIGHT - RADIUS / 2
        val centerY = bounds.bottom - SPACING_BOTTOM - RADIUS / 2
        canvas.drawCircle(centerX, centerY, RADIUS, circlePaint)
        canvas.drawText(text, centerX, textPaint.getTextBaselineByCenter(centerY), textPaint)
    }

    override fun setAlpha(alpha: Int) = Unit

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    private companion object {
        val RADIUS = 10f.dp
        val SPACING_RIGHT = 16f.dp
        val SPACING_BOTTOM = 10f.dp
    }
}
