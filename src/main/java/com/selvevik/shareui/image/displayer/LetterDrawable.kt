/*
 * A Drawable that fills its bounds with one solid color and draws an uppercased string centered on
 * it, serving as a text placeholder.
 */
package com.selvevik.shareui.image.displayer

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable

@Deprecated("use from common module")
class LetterDrawable(
    letter: String,
    private val textColor: Int,
    private val backgroundColor: Int,
    private val textSize: Float
) : Drawable() {

    private val paint = Paint().apply {
        typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    private val textBounds = Rect()
    private val letter = letter.uppercase()

    override fun draw(canvas: Canvas) {
        // Save and restore keep the canvas state unchanged for whoever draws next.
        canvas.save()

        paint.color = backgroundColor
        canvas.drawRect(bounds, paint)

        paint.color = textColor
        paint.textSize = textSize
        paint.textAlign = Paint.Align.CENTER
        // The measured glyph height is needed to center the text vertically around its baseline.
        paint.getTextBounds(letter, 0, letter.length, textBounds)

        // The x coordinate is the horizontal center because textAlign is CENTER; the baseline sits
        // half the glyph height below the vertical center, e.g. bounds 0..40 and a 13 px glyph
        // give 20 + 6 = 26, integer division dropping the half pixel.
        canvas.drawText(
            letter,
            bounds.left + bounds.width() / 2f,
            ((bounds.top + bounds.height() / 2f) + (textBounds.height() / 2)),
            paint
        )

        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {

    }

    override fun setColorFilter(colorFilter: ColorFilter?) {

    }

    override fun getOpacity(): Int {
        return PixelFormat.UNKNOWN
    }

}
