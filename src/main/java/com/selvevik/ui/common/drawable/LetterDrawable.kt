/*
 * Draws uppercased text centered over a rectangle filled with a vertical two-color gradient.
 * onBoundsChange rebuilds the gradient shader, so the background depends on bounds having been set
 * before draw. The text paint's color, size and alignment are set again on every draw. Alpha and
 * color filters are ignored.
 */
package com.selvevik.ui.common.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.selvevik.ui.common.ktx.getTextBaselineByCenter
import java.util.Locale

class LetterDrawable(
    letter: String,
    @ColorInt private val textColor: Int,
    @ColorInt private val backgroundColorStart: Int,
    @ColorInt private val backgroundColorEnd: Int,
    private val textSize: Float,
) : Drawable() {

    private val paint = Paint().apply {
        isAntiAlias = true
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    private val backgroundColors: IntArray
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        style = Paint.Style.FILL
    }
    /**
     * Locale.ROOT keeps the casing the same whatever the device locale is; the whole string is
     * uppercased and drawn, not only its first character.
     */
    private val letter: String = letter.uppercase(Locale.ROOT)

    init {
        backgroundColors = intArrayOf(backgroundColorStart, backgroundColorEnd)
    }

    override fun draw(canvas: Canvas) {
        canvas.save()
        canvas.drawRect(bounds, backgroundPaint)
        paint.color = textColor
        paint.textSize = textSize
        // With center alignment, the x given is the horizontal middle of the text; the baseline is
        // derived from the vertical center of the bounds.
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            letter,
            (bounds.left + bounds.width() / 2f),
            paint.getTextBaselineByCenter(bounds.top + bounds.height() / 2f),
            paint
        )
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

    @Suppress("MagicNumber")
    override fun onBoundsChange(bounds: Rect) {
        // The gradient runs from y 0 to height/1.3, and CLAMP fills the rest with the end color:
        // for a height of 130, the color reaches backgroundColorEnd at y 100.
        backgroundPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            bounds.height() / 1.3f,
            backgroundColors,
            null,
            Shader.TileMode.CLAMP
        )
    }
}
