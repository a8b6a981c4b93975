/*
 * Draws uppercased text centered in a filled circle. onBoundsChange caches the circle's center and
 * radius. draw uses one paint for both the circle and the text, so the color is set before each
 * shape. Until bounds are set, the radius stays 0.
 */
package com.selvevik.ui.common.drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.selvevik.ui.common.ktx.getTextBaselineByCenter
import java.util.Locale

class RoundLetterDrawable(
    letter: String,
    @ColorInt private val textColor: Int,
    @ColorInt private val backgroundColor: Int,
    private val textSize: Float
) : Drawable() {

    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private val paint = Paint().apply {
        isAntiAlias = true
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }
    private val letter: String = letter.uppercase(Locale.ROOT)

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // The radius comes from the width alone: bounds (10, 20, 110, 120) give radius 50 and
        // center (60, 70). A height that differs from the width only moves centerY.
        radius = bounds.width() / 2f
        centerX = bounds.left + radius
        centerY = bounds.top + bounds.height() / 2f
    }

    override fun draw(canvas: Canvas) {
        canvas.save()

        // The color must be set again here because the previous draw left the shared paint at
        // textColor.
        paint.color = backgroundColor
        canvas.drawCircle(
            centerX,
            centerY,
            radius,
            paint
        )

        paint.color = textColor
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        canvas.drawText(
            letter,
            centerX,
            paint.getTextBaselineByCenter(centerY),
            paint
        )

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }
}
