package com.selvevik.ui.kit.user.avatar

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.DrawableCompat
import com.selvevik.ui.kit.user.R

/**
 * A bot's avatar without a picture: the bot icon, tinted with colorForeground, over a vertical
 * gradient like the letters placeholder's.
 */
class BotPlaceholderDrawable(
    context: Context,
    @ColorInt colorForeground: Int,
    @ColorInt private val backgroundColorStart: Int,
    @ColorInt private val backgroundColorEnd: Int,
    isVerified: Boolean,
) : Drawable() {

    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val icon: Drawable = requireNotNull(
        AppCompatResources.getDrawable(context, if (isVerified) R.drawable.ic_bot_verified else R.drawable.ic_bot),
    ).mutate().also { DrawableCompat.setTint(it, colorForeground) }

    override fun draw(canvas: Canvas) {
        canvas.drawRect(bounds, backgroundPaint)
        icon.draw(canvas)
    }

    /**
     * The icon takes the middle 60% of the bounds; the gradient reaches its end colour at 1/1.3 of
     * the height, as in LetterDrawable.
     */
    @Suppress("MagicNumber")
    override fun onBoundsChange(bounds: Rect) {
        backgroundPaint.shader = LinearGradient(
            0f,
            0f,
            0f,
            bounds.height() / 1.3f,
            intArrayOf(backgroundColorStart, backgroundColorEnd),
            null,
            Shader.TileMode.CLAMP,
        )
        val insetX = bounds.width() / 5
        val insetY = bounds.height() / 5
        icon.setBounds(bounds.left + insetX, bounds.top + insetY, bounds.right - insetX, bounds.bottom - insetY)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.UNKNOWN
}
